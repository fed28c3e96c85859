// Stand-in for Firebase: the app's start-up (nothing to start without a server).
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static void initializeApp(Context context) {
    }
}
