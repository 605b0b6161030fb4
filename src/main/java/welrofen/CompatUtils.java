/*
 * Static helpers for four jobs: integer division and base-2 logarithm under a chosen RoundingMode,
 * loading a themed drawable through one of several resource APIs, and finding a class loader held
 * by a parked helper thread. The drawable path keeps one process-wide flag, which turns the first
 * loader off for good after a NoClassDefFoundError. The class loader lookup caches both the thread
 * and its loader in static fields. The synchronized getter's class lock guards those fields.
 */
package welrofen;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.util.UtilityHelpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Log;

import java.math.RoundingMode;

public abstract class CompatUtils {
    /**
     * Cached by getDynamiteClassLoader, and stays null until a non-null loader has been read.
     */
    public static ClassLoader dynamiteClassLoader;
    /**
     * The thread found or created on the first lookup; it is kept even while its loader is still
     * null.
     */
    public static Thread dynamiteThread;
    /**
     * Volatile, so once one thread clears it, every thread skips loadGlideDrawable.
     */
    public static volatile boolean glideEnabled = true;

    /**
     * Rounds numerator/denominator per mode. Example -7/2: quotient -3, remainder -1, sign -1, so
     * FLOOR and UP give -4 while DOWN and CEILING give -3.
     */
    public static int divideRounded(int numerator, int denominator, RoundingMode mode) {
        if (mode == null) {
            throw new NullPointerException();
        } else if (denominator == 0) {
            throw new ArithmeticException("/ by zero");
        } else {
            // Java truncates toward zero and the remainder takes the numerator's sign.
            // Integer.MIN_VALUE / -1 overflows to Integer.MIN_VALUE with remainder 0 and is
            // returned as is.
            int quotient = numerator / denominator;
            int remainder = numerator - denominator * quotient;
            if (remainder == 0) {
                return quotient;
            }
            // +1 when numerator and denominator have the same sign, -1 otherwise
            int sign = 1 | (numerator ^ denominator) >> 31;
            // Cases that break round away from zero by adding sign after the switch; cases that
            // return keep the truncated quotient.
            switch (mode) {
                // This case is reached only with a nonzero remainder, so it always throws.
                case UNNECESSARY:
                    if (remainder != 0) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    return quotient;
                case DOWN:
                    return quotient;
                case FLOOR:
                    if (sign < 0) {
                        break;
                    }
                    return quotient;
                case UP:
                    break;
                case CEILING:
                    if (sign > 0) {
                        break;
                    }
                    return quotient;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN: {
                    boolean needsIncrement;
                    // Compares the remainder with the distance to the next multiple. For 7/2 this
                    // gives 1-(2-1)=0, a tie; for 8/3 it gives 2-1=1, above half, so 8/3 rounds up
                    // to 3.
                    int difference = Math.abs(remainder) - (Math.abs(denominator) - Math.abs(remainder));
                    if (difference == 0) {
                        // On a tie, HALF_UP rounds away, HALF_EVEN rounds away only from an odd
                        // quotient (7/2 gives 4, 5/2 gives 2), and HALF_DOWN never rounds away.
                        needsIncrement = mode == RoundingMode.HALF_UP ||
                                (mode == RoundingMode.HALF_EVEN) & ((quotient & 1) != 0);
                    } else {
                        needsIncrement = difference > 0;
                    }
                    if (needsIncrement) {
                        break;
                    }
                    return quotient;
                }
                default:
                    throw new AssertionError();
            }
            quotient += sign;
            return quotient;
        }
    }

    /**
     * Tries loadGlideDrawable while glideEnabled, otherwise falls back to ResourcesCompat, using
     * dstContext's theme when theme is null. srcContext is used only for its package name.
     */
    public static Drawable loadDrawable(Context srcContext, Context dstContext, int resId, Resources.Theme theme) {
        try {
            if (glideEnabled) {
                return loadGlideDrawable(dstContext, resId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // The flag is cleared for the whole process, and this call falls through to the
            // fallback below.
            glideEnabled = false;
        } catch (IllegalStateException e) {
            // The exception is rethrown when both contexts share a package; for another package,
            // the drawable comes from dstContext without the theme.
            if (srcContext.getPackageName().equals(dstContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(dstContext, resId);
        } catch (Resources.NotFoundException ex) {
        }
        if (theme == null) {
            theme = dstContext.getTheme();
        }
        Resources resources = dstContext.getResources();
        return ResourcesCompat.getDrawable(resources, resId, theme);
    }

    public static Drawable loadGlideDrawable(Context srcContext, int resId, Resources.Theme theme) {
        if (theme != null) {
            // The wrapper takes the theme and its resources' configuration, so the drawable
            // resolves as it would under that theme.
            ContextThemeWrapper themedContext = new ContextThemeWrapper(srcContext, theme);
            // This must come before any read of the wrapper's resources, because
            // ContextThemeWrapper throws IllegalStateException otherwise, and loadDrawable catches
            // that exception.
            themedContext.applyOverrideConfiguration(theme.getResources().getConfiguration());
            srcContext = themedContext;
        }
        return AppCompatResources.getDrawable(srcContext, resId);
    }

    /**
     * Examples: for i=10, FLOOR and DOWN give 3, CEILING and UP give 4, and UNNECESSARY throws;
     * i=8 gives 3 in every mode. A null mode throws NullPointerException at the switch, after the
     * range check.
     */
    public static int log2Rounded(int i, RoundingMode mode) {
        if (i <= 0) {
            throw new IllegalArgumentException(UtilityHelpers.concatWithIntAndString("x (", i, ") must be > 0"));
        }
        int leadingZeros;
        switch (mode) {
            case UNNECESSARY:
                // i - 1 & i clears the lowest set bit, so it is zero only for a power of two; for
                // example 7 & 8 = 0.
                boolean isPowerOfTwo = (i > 0) & ((i - 1 & i) == 0);
                if (isPowerOfTwo) {
                    return 31 - Integer.numberOfLeadingZeros(i);
                }
                throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
            case DOWN:
            case FLOOR:
                return 31 - Integer.numberOfLeadingZeros(i);
            case UP:
            case CEILING:
                // Using i - 1 keeps exact powers in place: i=8 gives 32-29=3, while i=9 gives
                // 32-28=4.
                return 32 - Integer.numberOfLeadingZeros(i - 1);
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                leadingZeros = Integer.numberOfLeadingZeros(i);
                // rounds up when i is above the square root of two times the lower power of two
                return (31 - leadingZeros) + (~~((-1257966797 >>> leadingZeros) - i) >>> 31);
            default:
                throw new AssertionError();
        }
    }

    /**
     * Finds or creates a "GmsDynamite" thread in a "welroFen" group under the main thread's
     * group and caches its context class loader. A null loader is not cached, so later calls read
     * the thread again.
     */
    public static synchronized ClassLoader getDynamiteClassLoader() {
        // Returns at once when a loader is cached. The method holds the class lock, so only one
        // caller of this method at a time reads or writes the static fields.
        if (dynamiteClassLoader == null) {
            Thread thread = dynamiteThread;
            ClassLoader loader = null;
            if (thread == null) {
                // The helper group is searched for, or created, under the main thread's own thread
                // group.
                ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (mainGroup != null) {
                    // Serializes the search-and-create on Void.class, so any other code locking
                    // Void.class waits on it as well.
                    synchronized (Void.class) {
                        try {
                            int groupCount = mainGroup.activeGroupCount();
                            ThreadGroup[] groups = new ThreadGroup[groupCount];
                            // enumerate recurses into subgroups, so a welroFen group nested deeper
                            // is also found.
                            mainGroup.enumerate(groups);
                            ThreadGroup loaderGroup = null;
                            for (int index = 0; index < groupCount; index++) {
                                if ("welroFen".equals(groups[index].getName())) {
                                    loaderGroup = groups[index];
                                    break;
                                }
                            }
                            if (loaderGroup == null) {
                                // The group is created only when none with that name exists, so
                                // repeated calls share one group.
                                loaderGroup = new ThreadGroup(mainGroup, "welroFen");
                            }
                            int threadCount = loaderGroup.activeCount();
                            Thread[] threads = new Thread[threadCount];
                            loaderGroup.enumerate(threads);
                            for (int index = 0; index < threadCount; index++) {
                                if ("GmsDynamite".equals(threads[index].getName())) {
                                    thread = threads[index];
                                    break;
                                }
                            }
                            if (thread == null) {
                                thread = new ParkedThread(loaderGroup, "GmsDynamite");
                                // A new thread holds a null context loader, so the call that
                                // creates the thread reads null and caches nothing.
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException securityexception) {
                            // thread keeps whatever was found so far, possibly null, and is stored
                            // below; if it is null, the next call repeats the search.
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + securityexception.getMessage());
                        }
                    }
                }
                dynamiteThread = thread;
            }
            if (thread != null) {
                synchronized (thread) {
                    try {
                        // Read under the thread's monitor, which ParkedThread releases while it
                        // waits.
                        loader = dynamiteThread.getContextClassLoader();
                    } catch (SecurityException securityexception) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + securityexception.getMessage());
                    }
                }
            }
            dynamiteClassLoader = loader;
        }
        return dynamiteClassLoader;
    }
}
