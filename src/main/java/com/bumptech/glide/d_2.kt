package com.bumptech.glide

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Not Glide: the app's own step, kept under the name its callers use, that applies the language
 * chosen on the language screen (pref "data"/"KEY_LANGUAGE") to the context's resources.
 */
object d_2 {
    @JvmStatic
    fun k(context: Context) {
        val language = context.getSharedPreferences("data", Context.MODE_PRIVATE)
            .getString("KEY_LANGUAGE", "en") ?: "en"
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
