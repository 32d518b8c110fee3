/*
 * Gathers small static helpers: list and map values stored as JSON strings in
 * App.instance.preferences through Gson, null-tolerant collection checks, locale digits and
 * android.util.Log wrappers. The preference helpers need App.onCreate to have run.
 */
package com.ixvitro.plainquran;

import android.content.Context;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Static helpers: values kept in App.instance.preferences, collections, digits and logging.
 */
public class Preferences {

    /**
     * The context that dialogs are built on, in the app's theme.
     */
    public static Context getThemedContext(Context context) {
        // Returns a new wrapper on each call; the context passed in is not changed.
        return new ContextThemeWrapper(context, R.style.AppTheme);
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Writes the ASCII digits of a number in the digits of the default locale.
     */
    public static String toLocalDigits(String number) {
        // Read on every call, so a change of default locale shows at once.
        char zero = DecimalFormatSymbols.getInstance().getZeroDigit();
        StringBuilder builder = new StringBuilder(number);
        for (int i = 0; i < builder.length(); i++) {
            char c = builder.charAt(i);
            if (c >= '0' && c <= '9') {
                // Shifts each ASCII digit by its distance from '0'. For example, with zero digit
                // U+0660, '7' becomes U+0667; other characters stay as they are.
                builder.setCharAt(i, (char) (zero + c - '0'));
            }
        }
        return builder.toString();
    }

    /**
     * The list stored under key as JSON, or null when none is stored.
     */
    public static List<String> getStringList(String key) {
        String json = App.instance.preferences.getString(key, null);
        // The anonymous TypeToken subclass keeps List<String> at runtime despite erasure.
        // Malformed JSON makes Gson throw JsonSyntaxException.
        return json == null ? null : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {}.getType());
    }

    public static void putStringList(String key, List<String> list) {
        // apply() writes in the background. A null list is stored as the JSON null, which
        // getStringList reads back as null.
        App.instance.preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * The JSON map stored under key, as ChapterActivity.onBackPressed writes it, or null.
     */
    public static Map<Integer, Integer> getIntegerMap(String key) {
        String json = App.instance.preferences.getString(key, null);
        // Gson turns the JSON object's string keys into Integer through the TypeToken.
        return json == null ? null : new Gson().<Map<Integer, Integer>>fromJson(json, new TypeToken<Map<Integer, Integer>>() {}.getType());
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
