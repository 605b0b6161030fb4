/*
 * Static helpers for signing-certificate hashes, reflection lookups and calls guarded by
 * CrashShieldHandler, a network check, boolean flags in the "data" shared preferences, and banner
 * ads. showBannerAd relies on the network check and the is_load_banner flag before it hands an
 * inflated banner to BannerAdLoader. The reflection helpers share one rule: a missing class or
 * method gives null rather than an exception.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.util.Base64
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.banner.BannerAdConfig
import app.banner.BannerAdLoader
import app.banner.BannerSize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AdsConsentManager
import com.norbefen.steptracker.stepcounter.calorieburner.R
import com.norbefen.steptracker.stepcounter.calorieburner.activity.SplashActivity
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppUtils {
    // Base64 SHA-1 digest of each signing certificate, joined with ':'
    @SuppressLint("PackageManagerGetSignatures")
    fun getSignatureHash(ctx: Context): String {
        // Any lookup or digest failure yields an empty string, which callers cannot tell apart
        // from a package with no signatures.
        return try {
            val signatures = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES).signatures
            val result = StringBuilder()

            MessageDigest.getInstance("SHA1").apply {
                for (signature in signatures) {
                    update(signature.toByteArray())
                    // digest() also resets the MessageDigest, so each certificate is hashed on its
                    // own rather than cumulatively; two certificates give two Base64 entries.
                    val digest = this.digest()
                    result.append(Base64.encodeToString(digest, 0)).append(":")
                }
            }
            // Drops the ':' left after the last entry, so "A:B:" becomes "A:B"; an empty builder
            // is left as is.
            if (result.isNotEmpty()) result.setLength(result.length - 1)
            result.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }


    fun loadClass(className: String): Class<*>? {
        // Once CrashShieldHandler reports AppUtils as crashing, each guarded helper here returns
        // null without trying.
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) return null
        return try {
            // The inner catch turns a missing class into null; any other throwable reaches the
            // outer handler, is reported to CrashShieldHandler and also gives null.
            try {
                Class.forName(className)
            } catch (_: ClassNotFoundException) {
                null
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AppUtils::class.java)
            null
        }
    }

    fun findDeclaredMethod(
        clazz: Class<*>,
        methodName: String,
        vararg parameterTypes: Class<*>
    ): Method? {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) return null
        return try {
            try {
                // getDeclaredMethod finds methods of any visibility declared on clazz itself, but
                // not inherited ones.
                clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (_: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AppUtils::class.java)
            null
        }
    }

    fun findMethod(
        clazz: Class<*>,
        methodName: String,
        vararg parameterTypes: Class<*>
    ): Method? {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) return null
        return try {
            try {
                // Unlike findDeclaredMethod, getMethod finds only public methods, inherited ones
                // included.
                clazz.getMethod(methodName, *parameterTypes)
            } catch (_: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AppUtils::class.java)
            null
        }
    }

    fun isWifiOrMobileConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var wifiConnected = false
        var mobileConnected = false

        // A network counts if its type name is WIFI or MOBILE, ignoring case, and it reports
        // connected; other type names are ignored.
        val allNetworks = cm.allNetworkInfo
        for (info in allNetworks) {
            if (info.typeName.equals("WIFI", ignoreCase = true) && info.isConnected) {
                wifiConnected = true
            }
            if (info.typeName.equals("MOBILE", ignoreCase = true) && info.isConnected) {
                mobileConnected = true
            }
        }

        return wifiConnected || mobileConnected
    }

    fun invokeMethod(
        clazz: Class<*>,
        method: Method,
        instance: Any?,
        vararg args: Any?
    ): Any? {
        if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) return null
        return try {
            // A non-null instance that is not a clazz makes cast throw ClassCastException, which
            // the outer catch reports and turns into null; a null instance is passed through for
            // static methods.
            val target = if (instance != null) clazz.cast(instance) else instance
            try {
                // Access and invocation failures also give null, so a null result does not tell a
                // failure from a method that returns null.
                method.invoke(target, *args)
            } catch (_: IllegalAccessException) {
                null
            } catch (_: InvocationTargetException) {
                null
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AppUtils::class.java)
            null
        }
    }

    fun getBooleanPreference(context: Context, key: String): Boolean {
        val sharedPrefs = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        // A key that was never stored reads as true, so banners load by default.
        return sharedPrefs.getBoolean(key, true)
    }

    fun putBooleanPreference(context: SplashActivity, key: String, value: Boolean) {
        val sharedPrefs = context.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }



    fun showBannerAd(context: Context, activity: Activity, frameLayout: FrameLayout) {
        // Ad consent and a connected WIFI or MOBILE network are both needed; without either, the
        // container is just cleared.
        val canShow = AdsConsentManager.getInstance(context).consentInformation.canRequestAds() && isWifiOrMobileConnected(context)

        if (canShow) {

            if (getBooleanPreference(context, "is_load_banner")) {

                val adsView = LayoutInflater.from(context).inflate(R.layout.banner_layout_with_media, null)
                val rl = adsView as RelativeLayout

                frameLayout.removeAllViews()
                frameLayout.addView(rl)

                val adConfig = BannerAdConfig()
                adConfig.adUnitId = context.getString(R.string.banner)
                adConfig.bannerType = BannerSize.Adaptive

                // One remote-config value sets both the fetch interval and the refresh rate;
                // toInt() truncates a Long outside the Int range.
                val interval = FirebaseRemoteConfig.getInstance().getLong("cb_fetch_interval").toInt()
                adConfig.cbFetchIntervalSec = interval
                adConfig.refreshRateSec = interval

                Admob.getInstance()
                BannerAdLoader(activity, frameLayout, rl, adConfig)

            } else {
                frameLayout.removeAllViews()
            }

        } else {
            frameLayout.removeAllViews()
        }
    }

}
