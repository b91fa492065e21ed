package com.google.firebase.messaging.cpp;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Firebase C++ SDK's service, which would fetch the push token for the engine;
 * here it logs that registration was asked for.
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i("RegistrationIntentService", "registration asked for");
    }
}
