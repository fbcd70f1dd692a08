package com.google.appinventor.components.runtime;

import java.util.LinkedList;
import java.util.Queue;

/**
 * First in, first out: each reply is matched to the oldest pending request, so replies must come
 * back in the order the requests were enqueued.
 */
public class RequestQueue {
    private Queue queue = new LinkedList();

    /**
     * Returns the number of outstanding requests in the queue.
     *
     * @return the number of requests in the queue
     */
    protected int size() {
        return queue.size();
    }

    /**
     * Tests whether the queue is empty.
     *
     * @return true if there are no requests in the queue
     */
    protected boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * Enqueues a new request with designated return type converter.
     *
     * @param converter Used to convert the response value.
     * @return The enqueued request.
     */
    protected DeferredResponse enqueue(ValueConverter converter) {
        DeferredResponse response = new DeferredResponse(converter);
        queue.add(response);
        return response;
    }

    /**
     * Dequeue an element from the queue. The given return value
     * will be assigned to the response.
     *
     * @param ret The return value to be converted to the proper type.
     * @return The response that was dequeued.
     */
    protected DeferredResponse dequeue(Object ret) {
        // On an empty queue poll gives null; the reply value is then dropped and null is returned.
        DeferredResponse response = (DeferredResponse) queue.poll();
        if (response != null)
            response.setValue(ret);
        return response;
    }

    /**
     * Pending responses are discarded without a value being set.
     */
    protected void clear() {
        queue.clear();
    }
}
