/*
 * Wraps one private SharedPreferences file behind a single shared instance with typed set and get
 * overloads; getInstance ties that instance to the application context and builds a new one if the
 * application context changes.
 */
package com.evvevia.mutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class MPreferencesUtil {

    private static final String PREFERENCES_NAME = "m_preferences";
    private static MPreferencesUtil instance;

    /**
     * Kept only to compare with the caller's application context in getInstance.
     */
    private final Context appContext;
    private final SharedPreferences preferences;

    private MPreferencesUtil(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * For an attached context the application context is used; if it differs from the stored one a
     * new instance replaces the old, and a caller still holding the old instance keeps using its
     * preferences object.
     */
    public static synchronized MPreferencesUtil getInstance(Context context) {
        if (context instanceof android.content.ContextWrapper
                && ((android.content.ContextWrapper) context).getBaseContext() == null) {
            // 界面尚未 attach(创建时的字段初始化就来取): 应用的 preferences 是同一个; 进程里第一次取时用进程的 Application
            if (instance != null) {
                return instance;
            }
            // Reached only when no instance exists yet and the context is not attached.
            context = currentApplication();
        }
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new MPreferencesUtil(app);
        }
        return instance;
    }

    private static Context currentApplication() {
        try {
            // Reads the process's Application by reflection; any reflection failure becomes an
            // IllegalStateException.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setValue(String key, String value) {
        // apply updates the in-memory values at once and writes to disk asynchronously, so a
        // following getValue already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void setValue(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public String getValue(String key, String defValue) {
        // Returns defValue when the key is absent; SharedPreferences throws ClassCastException if
        // the key holds another type.
        return preferences.getString(key, defValue);
    }

    public boolean getValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getValue(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public float getValue(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }
}
