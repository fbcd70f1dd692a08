/*
 * Reports a file deletion's result and path to the request's callback, or to its client's
 * AfterFileDelete when the callback is null.
 */
package com.google.appinventor.components.runtime;

/**
 * The deleted flag is fixed when constructed, but callback, client and path are read from the
 * request only when run executes.
 */
class FileDeleteResultNotifier implements Runnable { FileDeleteResultNotifier(DeleteFileTask request, final boolean deleted) { this.holder = request; this.deleted = deleted; } @Override public void run() { if (holder.callback == null) { holder.client.AfterFileDelete(deleted, holder.path); } else { holder.callback.call(deleted, holder.path); } } final DeleteFileTask holder; final boolean deleted; }
