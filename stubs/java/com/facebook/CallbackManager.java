// Stand-in for the Facebook SDK's CallbackManager: the Facebook sign-in service is not reachable
// here. Holds the callbacks registered with it per request code. The login outcome itself is
// delivered by LoginManager on the main looper, so onActivityResult only says whether the result
// belongs to a callback registered here (the Facebook login request code).
package com.facebook;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManager {

    private final Map<Integer, FacebookCallback<?>> callbacks = new HashMap<>();

    private CallbackManager() {
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Used by LoginManager.registerCallback. */
    public synchronized void registerCallback(int requestCode, FacebookCallback<?> callback) {
        callbacks.put(requestCode, callback);
    }

    /** The callback registered for requestCode, or null. */
    public synchronized FacebookCallback<?> getCallback(int requestCode) {
        return callbacks.get(requestCode);
    }

    public synchronized boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return callbacks.containsKey(requestCode);
    }
}
