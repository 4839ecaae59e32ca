package com.caltetix.schoolbus.util.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * Wraps a base context so that its resources use a chosen language. Activities wrap their base
 * context with it in attachBaseContext.
 */
public class ContextWrapper extends android.content.ContextWrapper {

    public ContextWrapper(Context base) {
        super(base);
    }

    /**
     * Returns a context whose configuration carries lang's locale and layout direction, e.g. "ar"
     * gives Arabic strings laid out right to left. An empty lang leaves the context's own
     * configuration.
     */
    public static ContextWrapper wrap(Context context, String lang) {
        if (lang == null || lang.isEmpty()) {
            return new ContextWrapper(context);
        }
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        configuration.setLayoutDirection(locale);
        context = context.createConfigurationContext(configuration);
        return new ContextWrapper(context);
    }
}
