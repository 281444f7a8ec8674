/*
 * Returns the language part of a Locale built from the string, so "EN" gives "en".
 */
package battery.notification;

import java.util.Locale;

public final class LocaleUtil {
   public static String getLocaleCode(String localeString) {
      Locale locale = new Locale(localeString);
      return locale.getLanguage();
   }
}
