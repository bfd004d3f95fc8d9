/*
 * Resolves the language in three steps: the id picked through setLanguage, then the default
 * locale's language if Language knows it, then English. A pick lasts for the life of the process,
 * because nothing clears it.
 */
package locale

import android.app.Activity
import com.bravirex.sdk_components.common.models.clean.Language
import java.util.Locale

/**
 * The language the verification screens are shown in: the one the user picked on the language
 * screen, otherwise the device language when the SDK supports it, otherwise English.
 */
object LocaleManager {

    /**
     * Volatile, so a pick made on one thread is seen by reads on others. It is null until
     * setLanguage is first called.
     */
    @Volatile
    private var selectedLanguageId: String? = null

    /** Id (ISO 639-1 code) of the current language, e.g. "en". */
    @JvmStatic
    fun currentLanguage(): String =
        selectedLanguageId
            ?: Language.fromId(Locale.getDefault().language)?.id
            ?: Language.ENGLISH.id

    /** Remembers the picked language and applies it to the activity's resources. */
    @JvmStatic
    fun setLanguage(activity: Activity, languageId: String) {
        // Stored before the resources are updated, so currentLanguage already returns the new id
        // while they change.
        selectedLanguageId = languageId
        LanguageUpdater.updateLanguage(activity, languageId)
    }
}
