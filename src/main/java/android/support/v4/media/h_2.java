/*
 * Bundles many unrelated background tasks into one Runnable, with the integer kind b choosing the
 * task run by run(). The three Object fields f, c and d are cast differently in each branch, so
 * every constructor call must place the right objects for its kind. Some branches create or repost
 * runnables of this class: kind 3 posts a kind-2 instance to a handler to deliver its result, and
 * kind 20 reposts itself on each animation frame. Several branches coordinate with other threads
 * through locks or futures, or block the running thread.
 */
package android.support.v4.media;

import U.e0_2;

import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.o0_2;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.common.api.internal.A0_2;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.z0_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzad;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.measurement.zzfj;
import com.google.android.gms.tasks.TaskCompletionSource;

import j4.B_2;
import j4.D2_2;
import j4.N1_2;
import j4.N2_2;
import j4.T1_2;
import j4.V1_2;
import j4.b4_2;
import j4.g4_2;
import j4.h2_2;
import j4.j2_2;
import j4.k4_2;
import j4.l4_2;
import j4.n2_2;
import j4.w2_2;
import j4.y3_2;
import j4.z2;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

// The field b selects which of the tasks in run() is executed.
public final class h_2 implements Runnable {
    /**
     * Only kinds 0 through 20 have their own case; any other value, such as the 21 set by the
     * report constructor, runs the default branch.
     */
    public int b;
    public final Object f;
    public final Object c;
    public final Object d;

    /**
     * What owner, payload and argument mean depends entirely on kind; see the matching case in
     * run().
     */
    public h_2(int kind, Object owner, Object payload, Object argument) {
        this.b = kind;
        this.f = owner;
        this.c = payload;
        this.d = argument;
    }

    public h_2(H5.c_2 batchSender, B5.u_2 report, TaskCompletionSource taskCompletionSource) {
        this(21, batchSender, report, taskCompletionSource);
    }

    /**
     * This constructor uses a different slot order: listener in c, id in d and the future in f.
     * That is the order case 6 reads them in.
     */
    public h_2(b1.b_2 executionListener, String s, l1.j_2 future) {
        this.b = 6;
        this.c = executionListener;
        this.d = s;
        this.f = future;
    }

    private void removeFragment() {
        // The operation is handled only while list c still holds it, so a second run does nothing.
        // It is then removed, and its field a is applied to the view operation.c.H.
        if (((List) this.c).contains((o0_2) this.d)) {
            ((List) this.c).remove((o0_2) this.d);
            androidx.fragment.app.j_2 controller = (androidx.fragment.app.j_2) this.f;
            o0_2 operation = (o0_2) this.d;
            controller.getClass();
            View view = operation.c.H;
            app.util.UtilityHelpers.INSTANCE.applyVisibility(operation.a, view);
        }
    }

    private void onServiceConnected() {
        if (MediaBrowserCompat.DEBUG) {
            // In debug mode the name (c) and the binder (d) are logged.
            Log.d("MediaBrowserCompat", "MediaServiceConnection.onServiceConnected name=" + this.c + " binder=" + this.d);
            ((j_2) this.f).getClass();
            throw new NullPointerException();
        } else if (((j_2) this.f).a("onServiceConnected")) {
            ((j_2) this.f).getClass();
            throw new NullPointerException();
        }
    }

    // Runs the callable and hands its result to the consumer on the handler's thread.
    private void callAndPost() {
        Object value = null;
        try {
            // If the callable throws, value stays null and the consumer receives null.
            value = ((Callable) this.c).call();
        } catch (Exception ignored) {
        }

        Handler handler = (Handler) this.f;
        Consumer consumer = (Consumer) this.d;

        // Kind 2 puts the consumer in c and the value in d, so accept runs on the handler's thread
        // rather than on this one.
        handler.post(new h_2(2, this, consumer, value));
    }

    private void runFutureWork() {
        String str = (String) this.d;
        b1.r_2 worker = (b1.r_2) this.f;

        try {
            // get() blocks until future c completes. A null result is logged as a failure and
            // leaves worker.j unchanged; a non-null result is stored in worker.j.
            a1.s_2 workResult = (a1.s_2) ((l1.j_2) this.c).get();
            if (workResult == null) {
                a1.u_2.c().b(b1.r_2.v, worker.g.c + " returned a null result. Treating it as a failure.");
            } else {
                a1.u_2.c().a(b1.r_2.v, String.format("%s returned a %s result.", worker.g.c, workResult));
                worker.j = workResult;
            }
        } catch (CancellationException e) {
            a1.u_2.c().d(b1.r_2.v, str + " was cancelled", e);
        } catch (InterruptedException | ExecutionException e) {
            a1.u_2.c().b(b1.r_2.v, str + " failed because it threw an exception/error", e);
        } finally {
            // worker.c() runs after every outcome: a result, a null, a cancellation or a failure.
            worker.c();
        }
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                onServiceConnected();
                return;
            case 1: {
                ((ResourcesCompat.FontCallback) this.c).onFontRetrieved((Typeface) this.d);
                return;
            }
            case 2: {
                ((Consumer) this.c).accept(this.d);
                return;
            }
            case 3: {
                callAndPost();
                return;
            }
            case 4: {
                removeFragment();
                return;
            }
            case 5: {
                ((androidx.fragment.app.i_2) this.c).b();
                boolean loggable = Log.isLoggable("FragmentManager", 2);
                if (loggable) {
                    Log.v("FragmentManager", "Transition for operation " + (o0_2) this.d + "has completed");
                    return;
                }
                return;
            }
            case 6: {
                // The default is true, so if the get on future f is interrupted or fails, the
                // listener is still told true for id d.
                boolean val = true;
                try {
                    val = ((Boolean) ((h5.a_2) this.f).get()).booleanValue();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                ((b1.b_2) this.c).b((String) this.d, val);
                return;
            }
            case 7: {
                try {
                    ((h5.a_2) this.c).get();
                    a1.u_2.c().a(b1.r_2.v, "Starting work for " + ((b1.r_2) this.f).g.c);
                    ((b1.r_2) this.f).t = ((b1.r_2) this.f).h.startWork();
                    ((l1.j_2) this.d).k(((b1.r_2) this.f).t);
                } catch (Throwable th) {
                    ((l1.j_2) this.d).j(th);
                }
                return;
            }
            case 8: {
                runFutureWork();
                return;
            }
            case 9: {
                // Kind 9 looks up the entry for id d in database c. Only a non-null entry whose
                // b() returns true is tracked.
                j1.p_2 spec = ((WorkDatabase) this.c).u().i((String) this.d);
                if ((spec != null) && (spec.b())) {
                    Object lock = ((i1.c_2) this.f).d;
                    // Holding tracker lock d makes the map insert, the add to collection i and the
                    // hand-off of the whole of i to j happen as one step relative to other holders
                    // of that lock.
                    synchronized (lock) {
                        ((i1.c_2) this.f).h.put((String) this.d, spec);
                        ((i1.c_2) this.f).i.add(spec);
                        ((i1.c_2) this.f).j.b(((i1.c_2) this.f).i);
                        return;
                    }
                }
                return;
            }
            case 10: {
                // Kind 10 replays the lifecycle stages already reached, as given by counter c. For
                // example, c = 3 calls onCreate, onStart and onResume; c = 5 also calls onStop and
                // onDestroy; c = 0 calls nothing. onCreate receives the saved bundle stored under
                // key d, or null when no state was saved.
                if (((z0_2) this.f).c > 0) {
                    ((LifecycleCallback) this.c).onCreate((Bundle) (((z0_2) this.f).d != null ? ((z0_2) this.f).d.getBundle((String) this.d) : null));
                }
                if (((z0_2) this.f).c >= 2) {
                    ((LifecycleCallback) this.c).onStart();
                }
                if (((z0_2) this.f).c >= 3) {
                    ((LifecycleCallback) this.c).onResume();
                }
                if (((z0_2) this.f).c < 4) {
                    return;
                }
                ((LifecycleCallback) this.c).onStop();
                if (((z0_2) this.f).c < 5) {
                    return;
                }
                ((LifecycleCallback) this.c).onDestroy();
                return;
            }
            case 11: {
                // Kind 11 is the same replay, driven by counter a0 and saved state b0.
                if (((A0_2) this.f).a0 > 0) {
                    ((LifecycleCallback) this.c).onCreate((Bundle) (((A0_2) this.f).b0 != null ? ((A0_2) this.f).b0.getBundle((String) this.d) : null));
                }
                if (((A0_2) this.f).a0 >= 2) {
                    ((LifecycleCallback) this.c).onStart();
                }
                if (((A0_2) this.f).a0 >= 3) {
                    ((LifecycleCallback) this.c).onResume();
                }
                if (((A0_2) this.f).a0 < 4) {
                    return;
                }
                ((LifecycleCallback) this.c).onStop();
                if (((A0_2) this.f).a0 < 5) {
                    return;
                }
                ((LifecycleCallback) this.c).onDestroy();
                return;
            }
            case 12: {
                j2_2 task = (j2_2) this.f;
                h2_2 referrer = task.c;
                String packageName = task.b;
                zzbz referrerService = (zzbz) this.c;
                z2 measurement = referrer.a;
                w2_2 scheduler = measurement.j;
                z2.d(scheduler);
                scheduler.m();
                T1_2 logger = measurement.i;
                // The service is asked with the package name. A null response or an exception is
                // logged rather than rethrown, and a missing service is logged as uninitialized.
                if (referrerService != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", packageName);
                    try {
                        if (referrerService.zza(bundle) == null) {
                            z2.d(logger);
                            logger.g.c("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        z2.d(logger);
                        String message = e.getMessage();
                        logger.g.d("Exception occurred while retrieving the Install Referrer", message);
                    }
                } else {
                    z2.d(logger);
                    logger.j.c("Attempting to use Install Referrer Service while it is not initialized");
                }
                w2_2 clientScheduler = referrer.a.j;
                z2.d(clientScheduler);
                clientScheduler.m();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 13: {
                ((D2_2) this.f).b.V();
                // Kind 13 calls V() first, then uses l when c.d.e() is null and E otherwise.
                if (((j4.e_2) this.c).d.e() == null) {
                    ((D2_2) this.f).b.l((j4.e_2) this.c, (b4_2) this.d);
                } else {
                    ((D2_2) this.f).b.E((j4.e_2) this.c, (b4_2) this.d);
                }
                return;
            }
            case 14: {
                D2_2 service = (D2_2) this.f;
                B_2 event = (B_2) this.c;
                service.getClass();
                // Campaign events that came from the install referrer are renamed so they are not counted twice.
                if ("_cmp".equals(event.b)) {
                    j4.x_2 params = event.c;
                    if (params != null) {
                        BaseBundle paramsBundle = params.b;
                        if (paramsBundle.size() != 0) {
                            String source = paramsBundle.getString("_cis");
                            // Only these two source values trigger the rename. Any other _cmp
                            // event passes unchanged, and the renamed event keeps fields c, d and
                            // f.
                            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                                T1_2 filterLogger = service.b.zzj();
                                String description = event.toString();
                                filterLogger.m.d("Event has been filtered ", description);
                                event = new B_2("_cmpx", event.c, event.d, event.f);
                            }
                        }
                    }
                }
                String eventName = event.b;
                D2_2 owner = (D2_2) this.f;
                b4_2 appInfo = (b4_2) this.d;
                g4_2 processor = owner.b;
                n2_2 configStore = processor.a;
                l4_2 factory = processor.g;
                g4_2.o(configStore);
                String appId = appInfo.b;
                // An event whose app id is empty, or that has no config or a config whose zza() is
                // 0, goes straight to n0 unchanged.
                if (!TextUtils.isEmpty(appId)) {
                    zzfj.zzd config = (zzfj.zzd) configStore.i.getOrDefault(appId, null);
                    if (config != null && config.zza() != 0) {
                        V1_2 eesLogger = processor.zzj().o;
                        String id = appInfo.b;
                        eesLogger.d("EES config found for", id);
                        n2_2 store = processor.a;
                        g4_2.o(store);
                        zzb engine = null;
                        // The engine is looked up only for a non-empty id; a missing engine sends
                        // the event on unchanged.
                        if (!TextUtils.isEmpty(id)) {
                            engine = (zzb) store.k.get(id);
                        }
                        if (engine == null) {
                            processor.zzj().o.d("EES not loaded for", id);
                            owner.n0(event, appInfo);
                            return;
                        }
                        // applied stays false when zza throws zzc, so that error also sends the
                        // original event on.
                        boolean applied = false;
                        try {
                            g4_2.o(factory);
                            HashMap map = l4_2.F(event.c.f(), true);
                            String mappedName = V4.d_2.W(eventName, j4.p_2.c, j4.p_2.a);
                            // The name mapped by W is used when it exists; otherwise the original
                            // event name is kept.
                            String name = mappedName == null ? eventName : mappedName;
                            applied = engine.zza(new zzad(name, event.f, map));
                        } catch (zzc e) {
                            processor.zzj().g.a(appInfo.c, "EES error. appId, eventName", eventName);
                        }
                        if (!applied) {
                            processor.zzj().o.d("EES was not applied to event", eventName);
                            owner.n0(event, appInfo);
                            return;
                        }
                        // If the engine reports an edit, the edited event built from zza().zzb()
                        // is forwarded in place of the original.
                        if (engine.zzd()) {
                            processor.zzj().o.d("EES edited event", eventName);
                            g4_2.o(factory);
                            owner.n0(l4_2.A(engine.zza().zzb()), appInfo);
                        } else {
                            owner.n0(event, appInfo);
                        }
                        if (engine.zzc()) {
                            // Each created event is forwarded after the main one, in the order the
                            // engine returns them.
                            for (zzad created : engine.zza().zzc()) {
                                T1_2 createdLogger = processor.zzj();
                                String createdName = created.zzb();
                                createdLogger.o.d("EES logging created event", createdName);
                                g4_2.o(factory);
                                owner.n0(l4_2.A(created), appInfo);
                            }
                        }
                        return;
                    }
                }
                owner.n0(event, appInfo);
                return;
            }
            case 15: {
                ((D2_2) this.f).b.V();
                ((D2_2) this.f).b.n((B_2) this.c, (String) this.d);
                return;
            }
            case 16: {
                ((D2_2) this.f).b.V();
                // Kind 16 calls V() first, then uses u with c.c when c.e() is null and p
                // otherwise.
                if (((k4_2) this.c).e() == null) {
                    ((D2_2) this.f).b.u(((k4_2) this.c).c, (b4_2) this.d);
                } else {
                    ((D2_2) this.f).b.p((k4_2) this.c, (b4_2) this.d);
                }
                return;
            }
            case 17: {
                AtomicReference lock = (AtomicReference) this.c;
                // The monitor of reference c is held so that notify() in the finally block is
                // allowed and wakes a thread waiting on c. The finally block also runs on the
                // early return. c ends up holding the id, or null when consent is denied; it keeps
                // its old value when the service is missing or the call fails.
                synchronized (lock) {
                    try {
                        if (((y3_2) this.f).k().y().i(N2_2.ANALYTICS_STORAGE)) {
                            N1_2 service = ((y3_2) this.f).e;
                            if (service == null) {
                                ((y3_2) this.f).zzj().g.c("Failed to get app instance id");
                                return;
                            }
                            Preconditions.checkNotNull((b4_2) this.d);
                            ((AtomicReference) this.c).set(service.M((b4_2) this.d));
                            String appInstanceId = (String) ((AtomicReference) this.c).get();
                            if (appInstanceId != null) {
                                ((y3_2) this.f).p().T(appInstanceId);
                                ((y3_2) this.f).k().i.b(appInstanceId);
                            }
                            ((y3_2) this.f).H();
                            return;
                        }
                        ((y3_2) this.f).zzj().l.c("Analytics storage consent denied; will not get app instance id");
                        ((y3_2) this.f).p().T(null);
                        ((y3_2) this.f).k().i.b(null);
                        ((AtomicReference) this.c).set(null);
                    } catch (RemoteException remoteException) {
                        ((y3_2) this.f).zzj().g.d("Failed to get app instance id", remoteException);
                    } finally {
                        // Wake up the thread waiting for the result.
                        ((AtomicReference) this.c).notify();
                    }
                }
                return;
            }
            case 18: {
                // Kind 18 follows kind 17, but the result goes to l().O together with d in the
                // finally block. That call happens on every path, with null when there is no id.
                String appInstanceId = null;
                try {
                    if (((y3_2) this.f).k().y().i(N2_2.ANALYTICS_STORAGE)) {
                        N1_2 service = ((y3_2) this.f).e;
                        if (service == null) {
                            ((y3_2) this.f).zzj().g.c("Failed to get app instance id");
                            return;
                        }
                        Preconditions.checkNotNull((b4_2) this.c);
                        appInstanceId = service.M((b4_2) this.c);
                        if (appInstanceId != null) {
                            ((y3_2) this.f).p().T(appInstanceId);
                            ((y3_2) this.f).k().i.b(appInstanceId);
                        }
                        ((y3_2) this.f).H();
                        return;
                    }
                    ((y3_2) this.f).zzj().l.c("Analytics storage consent denied; will not get app instance id");
                    ((y3_2) this.f).p().T(null);
                    ((y3_2) this.f).k().i.b(null);
                } catch (RemoteException remoteException) {
                    ((y3_2) this.f).zzj().g.d("Failed to get app instance id", remoteException);
                } finally {
                    ((y3_2) this.f).l().O(appInstanceId, (zzdd) this.d);
                }
                return;
            }
            case 19: {
                // Kind 19 sends bundle d along with app info c; a missing service or a remote
                // failure is only logged.
                y3_2 runner = (y3_2) this.f;
                N1_2 service = runner.e;
                if (service == null) {
                    runner.zzj().g.c("Failed to send default event parameters to service");
                } else {
                    try {
                        Preconditions.checkNotNull((b4_2) this.c);
                        service.a((Bundle) this.d, (b4_2) this.c);
                    } catch (RemoteException remoteException) {
                        ((y3_2) this.f).zzj().g.d("Failed to send default event parameters to service", remoteException);
                    }
                }
                return;
            }
            case 20: {
                // Kind 20 advances a scroll animation. computeScrollOffset is true while the
                // scroll is still running: the current Y is then applied through E and the
                // runnable reposts itself for the next frame. Once the scroll ends, C is called. A
                // null view or scroller ends the task silently.
                View view = (View) this.d;
                if (view != null) {
                    OverScroller overScroller = ((q4.i_2) this.f).f;
                    if (overScroller != null) {
                        boolean done = overScroller.computeScrollOffset();
                        if (done) {
                            int y = ((q4.i_2) this.f).f.getCurrY();
                            ((q4.i_2) this.f).E((CoordinatorLayout) this.c, (View) this.d, y);
                            WeakHashMap viewMap = e0_2.a;
                            ((View) this.d).postOnAnimation(this);
                        } else {
                            ((q4.i_2) this.f).C((View) this.d, (CoordinatorLayout) this.c);
                        }
                    }
                }
                return;
            }
            default: {
                ((H5.c_2) this.f).b((B5.u_2) this.c, (TaskCompletionSource) this.d);
                ((H5.c_2) this.f).i.b.set(0);
                double d = ((H5.c_2) this.f).a;
                double baseDelay = 60000.0d;
                // The delay in ms is 60000 / a times b raised to a(), capped at 3600000. For
                // example, a = 1, b = 2 and a() = 3 give 60000 × 8 = 480000 ms; a = 2, b = 2 and
                // a() = 10 give 30720000, which is capped to 3600000.
                d = baseDelay / d;
                double sender = ((H5.c_2) this.f).a();
                double d2 = ((H5.c_2) this.f).b;
                double pow = Math.pow(d2, sender);
                double min = Math.min(d * pow, 3600000.0d);
                String sbStr = "Delay for: ";
                // The delay is shown in seconds with two decimals, and Locale.US fixes the decimal
                // point; 480000 ms prints as 480.00.
                sbStr += String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(min / 1000.0d)});
                sbStr += " s for report: ";
                sbStr += ((B5.u_2) this.c).c();
                y5.e_2 reportLogger = y5.e_2.c;
                reportLogger.b(sbStr, null);
                try {
                    // The sleep comes after the send and holds the running thread for the delay;
                    // an interrupt ends it early without any error.
                    Thread.sleep((long) min);
                    return;
                } catch (InterruptedException value) {
                    return;
                }
            }
        }
    }
}
