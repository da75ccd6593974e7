/**
 * Stand-in for Firebase's messaging service: there is no push server here; a message is handed in
 * as the extras of an intent that starts the service.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.d.b.p.u;

public class FirebaseMessagingService extends Service {

    /** onMessageReceived. */
    public void e(u message) {
    }

    /** onNewToken. */
    public void g(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        e(new u(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
