/*
 * Wraps a configuration's LocaleList in a Locales holder; Configuration.getLocales needs API level
 * 24.
 */
package locales

import android.content.res.Configuration
import android.os.LocaleList

object LocaleHelper {
    fun getLocales(configuration: Configuration) = Locales(configuration.locales)
}

class Locales(val localeList: LocaleList)
