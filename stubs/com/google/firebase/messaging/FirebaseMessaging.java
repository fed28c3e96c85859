// Stand-in for Firebase Cloud Messaging: topic subscription (no server, so nothing is sent).
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
    }
}
