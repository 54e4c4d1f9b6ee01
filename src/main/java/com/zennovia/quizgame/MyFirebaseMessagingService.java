package com.zennovia.quizgame;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Only token refresh is handled here; incoming messages are left to the base class.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String firebasetoken) {
        // the token itself is not written to the log
        Log.d(TAG, "Refreshed token received");
    }

}
