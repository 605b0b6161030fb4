// Stands in for firebase-messaging's service bind request (R8 name): the intent and the task finished with it.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class K_2 {
    public final Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public K_2(Intent intent) {
        this.a = intent;
    }
}
