/*
 * Builds a Context whose resources use Chinese or English, chosen by a static language setting or,
 * when that is empty, by the system language. wrap reads the current locale and sets the JVM
 * default locale. It then applies the new locale to a Configuration with the API-specific setter
 * and wraps the resulting context. The static get and set helpers hide the API 24 split between
 * the locale list and the deprecated locale field.
 */
package cn.org.bjca.sdk.core.v3.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {
    /**
     * The one-argument wrap uses this process-wide default, and setLanguage only ever changes it
     * to "zh" or "en".
     */
    public static String language = "zh";

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    /**
     * 获取当前语言场景
     */
    public static Locale getLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        Locale sLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0
            sLocale = getLocaleN(config);
        } else {
            sLocale = getLocaleLegacy(config);
        }
        return sLocale;
    }

    public static ContextWrapper wrap(Context context) {
        return wrap(context, language);
    }

    /**
     * 按指定语言包装上下文，语言为空时按系统语言选择
     */
    public static ContextWrapper wrap(Context context, String language) {
        Configuration config = context.getResources().getConfiguration();

        Locale sysLocale = getLocale(context);
        if (TextUtils.isEmpty(language)) {
            // Only an English system locale maps to "en"; any other system language, Japanese for
            // example, falls back to "zh". This assigns the parameter, not the static field.
            if (TextUtils.equals(sysLocale.getLanguage(), "en")) {
                language = "en";
            } else {
                language = "zh";
            }
        }
        Locale sLocale = new Locale(language);
        // Locale.setDefault changes the default for the whole process, not only for the returned
        // context.
        Locale.setDefault(sLocale);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setLocaleN(config, sLocale);
        } else {
            setLocaleLegacy(config, sLocale);
        }

        // From API 17 a new configuration context is created; older versions update the given
        // context's resources in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            context = context.createConfigurationContext(config);
        } else {
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }

        return new LocaleContextWrapper(context);
    }

    @SuppressWarnings("deprecation")
    public static Locale getLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getLocaleN(Configuration config) {
        // On API 24 and above, only the first, highest-priority locale in the list is used.
        return config.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    public static void setLocaleLegacy(Configuration config, Locale locale) {
        config.locale = locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static void setLocaleN(Configuration config, Locale locale) {
        config.setLocale(locale);
    }

    public static void setLanguage(String language) {
        // Any other value, including null or an empty string, is ignored, and the previous setting
        // stays.
        if (TextUtils.equals(language, "zh") || TextUtils.equals(language, "en")) {
            LocaleContextWrapper.language = language;
        }
    }

}
