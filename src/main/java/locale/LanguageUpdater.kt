/*
 * Applies a language by building a Locale from the id and making it the JVM default. It then
 * rewrites the locale in the resource configuration of the given context and, when it is a
 * different object, of the application context.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Switches the resources of a context (and of its application) to a language, so strings loaded
 * afterwards come in that language; it also becomes the default locale of the process.
 */
object LanguageUpdater {

    @JvmStatic
    fun updateLanguage(context: Context, languageId: String) {
        // The whole id is taken as the language code, with no country part.
        val locale = Locale(languageId)
        Locale.setDefault(locale)
        apply(context, locale)
        val appContext = context.applicationContext
        // The identity check avoids applying twice when the given context is the application
        // itself.
        if (appContext != null && appContext !== context) {
            apply(appContext, locale)
        }
    }

    @Suppress("DEPRECATION")
    private fun apply(context: Context, locale: Locale) {
        val resources = context.resources
        // The current configuration is copied so that only the locale changes. updateConfiguration
        // is deprecated, hence the suppression.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
