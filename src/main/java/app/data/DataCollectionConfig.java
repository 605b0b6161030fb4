/*
 * Works out, once at construction, whether data collection is on by default. A value saved in
 * shared preferences named after persistenceKey wins; if none is saved, the app manifest's
 * meta-data entry is used; if neither exists, it is on.
 */
package app.data;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the default data collection setting from shared preferences or the app manifest.
 */
public final class DataCollectionConfig {

  public final boolean dataCollectionEnabled;

  public DataCollectionConfig(Context c, String persistenceKey, Publisher moduleRegistrar) {
    // Device-protected storage can be read before the user unlocks the device, so the setting is
    // available early in boot.
    Context prefsContext = ContextCompat.createDeviceProtectedStorageContext(c);
    // Mode 0 is Context.MODE_PRIVATE; appending persistenceKey gives each key its own preferences
    // file.
    SharedPreferences prefs = prefsContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);

    boolean enabled;
    if (prefs.contains("firebase_data_collection_default_enabled")) {
      // Read stored value.
      enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      // No value is saved, read from the manifest.
      enabled = readManifestValue(prefsContext);
    }

    this.dataCollectionEnabled = enabled;
  }

  /**
   * Reads the same key from the manifest's application meta-data and returns true unless that
   * entry exists and holds false.
   */
  private static boolean readManifestValue(Context context) {
    try {
      PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
        ApplicationInfo applicationInfo =
            packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (applicationInfo != null
            && applicationInfo.metaData != null
            && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
          return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      // Do nothing, fall through to return true.
    }
    // A missing package manager, missing meta-data or missing key also ends here, so the default
    // is enabled.
    return true;
  }
}
