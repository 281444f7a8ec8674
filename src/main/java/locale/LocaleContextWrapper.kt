package locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/** Gives a context whose resources use another language. */
class LocaleContextWrapper(base: Context) : ContextWrapper(base) {

    /** [context] with its configuration set to [language], a code such as "fr". */
    fun wrap(context: Context, language: String): ContextWrapper {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(language))
        return LocaleContextWrapper(context.createConfigurationContext(configuration))
    }
}
