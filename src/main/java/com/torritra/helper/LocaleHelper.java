package com.torritra.helper;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Puts the language the user chose (selected_language_code, else the event's base_language_code)
 * in place for a context.
 */
public class LocaleHelper {

    /**
     * Sets the stored language on the context's resources and returns a context built with it;
     * with no stored language the context is returned as it is.
     */
    public static Context applyLocale(Context context) {
        GeneralHelper helper = new GeneralHelper(context);
        String code = helper.getPreference("selected_language_code");
        if (code.isEmpty()) {
            code = helper.getPreference("base_language_code");
        }
        if (code.isEmpty()) {
            return context;
        }
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
