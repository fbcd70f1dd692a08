/*
 * Each Object override casts and forwards to its typed method, which calls ObjectPool's version
 * through super, so the calls never loop back into the overrides.
 */
package com.google.appinventor.components.runtime;

/**
 * Typed wrapper over ObjectPool. The Object overrides cast to RedisCommandClient, so passing
 * any other type throws ClassCastException.
 */
public class CommandClientPool extends ObjectPool {
    protected void returnClient(RedisCommandClient client) {
        super.returnObject(client);
    }

    @Override
    protected void dropObject(Object object) {
        dropClient((RedisCommandClient) object);
    }

    protected void dropClient(RedisCommandClient client) {
        super.dropObject(client);
    }

    @Override
    protected void returnObject(Object object) {
        returnClient((RedisCommandClient) object);
    }
}
