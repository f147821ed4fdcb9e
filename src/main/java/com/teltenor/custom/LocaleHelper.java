package com.teltenor.custom;

import android.content.Context;
import android.content.res.Configuration;

import com.teltenor.utils.AppPreferences;

import java.util.Locale;

/**
 * Wraps an Activity's base context with the language saved in the preferences ("Language", a
 * language tag such as "en-US"), so resources load in the chosen language.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static Context onAttach(Context context) {
        Locale locale = Locale.forLanguageTag(new AppPreferences(context).getLanguage());
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
