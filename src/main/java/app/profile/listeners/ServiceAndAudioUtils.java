/*
 * Static wrappers, each forwarding its arguments unchanged to a single platform method that exists
 * only on newer API levels: audio focus requests, receiver registration with an export flag, and
 * foreground service starts.
 */
package app.profile.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.norbefen.steptracker.stepcounter.calorieburner.activity.MainActivity;
import com.norbefen.steptracker.stepcounter.calorieburner.activity.PermissionActivity;
import com.norbefen.steptracker.stepcounter.calorieburner.activity.RunningAndBikingActivity;

import common.ActionReceiver;

public abstract class ServiceAndAudioUtils {
    /**
     * The int is the focus gain type given to AudioFocusRequest.Builder, such as
     * AudioManager.AUDIOFOCUS_GAIN.
     */
    public static AudioFocusRequest.Builder newFocusRequestBuilder(int i) {
        return new AudioFocusRequest.Builder(i);
    }

    /**
     * Pass the same AudioFocusRequest that was given to requestAudioFocus, since the platform
     * matches the release to that request.
     */
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest request) {
        audioManager.abandonAudioFocusRequest(request);
    }

    /**
     * Starts a builder from an existing request's settings, so one setting can change while the
     * rest carry over.
     */
    public static AudioFocusRequest.Builder copyFocusRequestBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    public static void doNothing() {}

    /**
     * RECEIVER_EXPORTED is passed as the receiver export flag on the three-argument overload, which
     * needs API level 33.
     */
    public static void registerReceiverCompat(Context context, ActionReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * startForegroundService obliges the started service to call startForeground within a short
     * time limit, or the system stops it and reports an error.
     */
    public static void startMainService(MainActivity mainActivity, Intent intent) {
        mainActivity.startForegroundService(intent);
    }

    public static void startPermissionService(PermissionActivity permissionActivity, Intent intent) {
        permissionActivity.startForegroundService(intent);
    }

    public static void startRunningService(RunningAndBikingActivity runningAndBikingActivity, Intent intent) {
        runningAndBikingActivity.startForegroundService(intent);
    }

    public static void startServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
