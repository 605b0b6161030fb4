// Stand-in for the task of the private ad wrapper com.nlbn.ads (not served) that skips the splash ad and
// hands on to the next step.
package com.nlbn.ads.util;

import callbacks.AdCallback;

public final class SplashSkipTask implements Runnable {
    private final AdCallback callback;

    public SplashSkipTask(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onNextAction();
    }
}
