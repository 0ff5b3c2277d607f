// Stand-in for Firebase Messaging (not available here): keeps the subscribed topics.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Set<String> topics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Records the topic at once. Firebase returns a Task and subscribes asynchronously.
     */
    public void subscribeToTopic(String topic) {
        synchronized (topics) {
            topics.add(topic);
        }
    }
}
