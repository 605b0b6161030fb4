package app.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies the language chosen on the language screen (pref "data"/"KEY_LANGUAGE") to the context's
 * resources.
 */
object LocaleHelper {
    @JvmStatic
    fun applyLanguage(context: Context) {
        val language = context.getSharedPreferences("data", Context.MODE_PRIVATE)
            .getString("KEY_LANGUAGE", "en") ?: "en"
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
