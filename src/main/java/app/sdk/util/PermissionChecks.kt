/*
 * Gathers helpers that check permissions and system settings on a Context, suspend until a Play
 * services Task or a group of coroutines finishes, route coroutine exceptions, score runs in a QR
 * matrix, pulse a TextView's alpha and save Cloud Bridge settings to private preferences. The
 * helpers share no state: none of them reads or writes the three top-level fields, and none needs
 * to be called in a set order.
 */
@file:JvmName("PermissionChecks")

package app.sdk.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Animatable
import android.os.Build
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.sdk.listener.ViewFaderListener
import app.sdk.listener.ViewMoreClickListener
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.google.android.gms.tasks.Task
import com.google.zxing.qrcode.encoder.ByteMatrix
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Volatile so that a write from one thread is seen by readers on other threads without extra
 * locking.
 */
@Volatile
@JvmField
public var primaryInstance: ViewMoreClickListener? = null

@Volatile
@JvmField
public var secondaryInstance: ViewFaderListener? = null

@JvmField
public var initialized: Boolean = false

/**
 * Stops at the first running item and returns true; with no items, or none running, it returns
 * false.
 */
public fun isAnyRunning(vararg items: Animatable): Boolean {
    for (item in items) {
        if (item.isRunning()) {
            return true
        }
    }
    return false
}

// Penalty for runs of five or more equal cells along rows (horizontal) or columns.
public fun calculateRunPenalty(matrix: ByteMatrix, horizontal: Boolean): Int {
    // For columns the roles swap, so height counts the lines to scan and width counts the cells
    // along each line.
    val height = if (horizontal) matrix.height else matrix.width
    val width = if (horizontal) matrix.width else matrix.height
    var penalty = 0
    for (line in 0 until height) {
        // Because runLength starts at 0, the first cell of each line always leaves the run at
        // length 1, even if that cell holds -1.
        var previous: Byte = -1
        var runLength = 0
        for (index in 0 until width) {
            val grid = matrix.array
            val cell = if (horizontal) grid[line][index] else grid[index][line]
            if (cell == previous) {
                runLength++
            } else {
                if (runLength >= 5) {
                    // A run has just ended: six equal cells followed by a different one add 6 - 2
                    // = 4, five add 3, and four add nothing.
                    penalty += runLength - 2
                }
                runLength = 1
                previous = cell
            }
        }
        // A run that reaches the end of the line never hits the else branch, so it is scored here
        // before the next line resets the counters.
        if (runLength >= 5) {
            penalty += runLength - 2
        }
    }
    return penalty
}

public suspend fun <T> awaitTask(task: Task<T>): T {
    // Fast path: a finished task returns or throws without suspending, and a stored exception wins
    // over the cancelled flag.
    if (task.isComplete) {
        val exception = task.exception
        if (exception != null) {
            throw exception
        }
        if (task.isCanceled) {
            throw CancellationException("Task " + task + " was cancelled normally.")
        }
        return task.result
    }
    // Otherwise the coroutine suspends until the listener fires, which maps cancellation, failure
    // and success the same way as the fast path.
    return suspendCancellableCoroutine { continuation ->
        // Runs the callback directly on the thread that completes the task.
        task.addOnCompleteListener(Executor { it.run() }) { completed ->
            if (completed.isCanceled) {
                // Cancelling the continuation makes the awaiting caller see a
                // CancellationException.
                continuation.cancel()
                return@addOnCompleteListener
            }
            val exception = completed.exception
            if (exception != null) {
                continuation.resumeWithException(exception)
                return@addOnCompleteListener
            }
            continuation.resume(completed.result)
        }
    }
}

public suspend fun awaitAll(vararg deferreds: Deferred<*>): List<Any?> {
    // With no arguments this returns an empty list at once; otherwise results come back in
    // argument order, and the first failure makes the whole call throw.
    if (deferreds.isEmpty()) {
        return emptyList()
    }
    return kotlinx.coroutines.awaitAll(*deferreds)
}

public fun TextView.pulseAlpha() {
    val fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f)
    // Each half lasts 500 ms, so one fade out and back in takes one second in total and starts at
    // once.
    val duration = 1000L / 2
    fadeOut.setDuration(duration)
    val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f)
    fadeIn.setDuration(duration)
    val animatorSet = AnimatorSet()
    animatorSet.playSequentially(fadeOut, fadeIn)
    animatorSet.setStartDelay(0)
    animatorSet.start()
}

public fun Context.hasActivityRecognitionPermission(): Boolean {
    // Before Android 10 (API 29) this permission is not requested at runtime, so it counts as
    // held.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        return true
    }
    return ContextCompat.checkSelfPermission(this, "android.permission.ACTIVITY_RECOGNITION") == PackageManager.PERMISSION_GRANTED
}

public fun Context.areNotificationsEnabled(): Boolean {
    val manager = NotificationManagerCompat.from(this)
    return manager.areNotificationsEnabled()
}

public fun Context.hasLocationPermission(): Boolean {
    // Either precise or approximate location is enough to return true.
    if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
        return true
    }
    return false
}

public fun Context.hasStoragePermission(): Boolean {
    // From API 33 on, the check is skipped and access is reported as held; up to API 32, both read
    // and write must be granted.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
        return true
    }
    return ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
}

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
public fun handleCoroutineException(exception: Throwable, context: CoroutineContext) {
    // Held in a var so that a failing handler can replace it with a wrapper.
    var error = exception
    try {
        // A handler installed in the context takes the exception, and nothing else runs.
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, error)
            return
        }
    } catch (handlerError: Throwable) {
        // If the handler rethrew the same exception, that exception goes on unchanged; otherwise
        // the handler's error becomes the cause and the original is kept as suppressed.
        if (error !== handlerError) {
            val wrapped = RuntimeException("Exception while trying to handle coroutine exception", handlerError)
            wrapped.addSuppressed(error)
            error = wrapped
        }
        // Either way the exception then goes to the coroutines library's global uncaught-exception
        // handling.
        kotlinx.coroutines.internal.handleUncaughtCoroutineException(context, error)
        return
    }
    // Reached when the context holds no handler.
    kotlinx.coroutines.internal.handleUncaughtCoroutineException(context, error)
}

public suspend fun awaitEach(list: List<Job>) {
    // Joins one job at a time, so this returns once the slowest job is done; join does not rethrow
    // a job's failure.
    val iterator = list.iterator()
    while (iterator.hasNext()) {
        iterator.next().join()
    }
}

public fun saveCloudBridgeCredentials(hashMap: HashMap<String, Any>) {
    // Settings are kept in app-private preferences of the SDK's application context.
    val sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE)
    if (sharedPreferences == null) {
        return
    }
    val datasetId = hashMap["dataset_id"]
    val endpoint = hashMap["endpoint"]
    val accessKey = hashMap["access_key"]
    // Writes only when all three keys have non-null values; otherwise nothing is stored or logged,
    // and values saved earlier stay.
    if (datasetId != null && endpoint != null && accessKey != null) {
        val editor = sharedPreferences.edit()
        // Each value is stored through toString, whatever its type in the map.
        editor.putString("dataset_id", datasetId.toString())
        editor.putString("endpoint", endpoint.toString())
        editor.putString("access_key", accessKey.toString())
        // apply updates memory at once and writes to disk in the background.
        editor.apply()
        // The access key is a credential, so only a mask goes to the log.
        Logger.log(LoggingBehavior.APP_EVENTS, "e2.f", " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ", datasetId, endpoint, "****")
    }
}

/** Whether location services are on: the GPS or the network provider is enabled. */
public fun Context.isLocationEnabled(): Boolean =
    androidx.core.location.LocationManagerCompat.isLocationEnabled(getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager)
