/*
 * Runs once per process before any activity. It publishes itself in the static instance, opens the
 * preferences file that Preferences reads and writes, and caches the Arabic typeface under
 * quran_font.
 */
package com.ixvitro.plainquran;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * The application: holds the preferences, the folder that texts are downloaded to and the typeface
 * of the Arabic texts.
 */
public class App extends Application {

    public static App instance;

    public SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // packageName + "_preferences" is the same file that the platform's default shared
        // preferences use.
        preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);

        QuranResources.typefaces = new HashMap<>();
        QuranResources.typefaces.put("quran_font", Typeface.createFromAsset(getAssets(), "quran_font.ttf"));
    }

    /**
     * The folder that Quran texts and translations are downloaded to, ending in "/".
     */
    public String getDataDirPath() {
        // TextLoader appends a bare file name to this, so the trailing slash is needed.
        return getFilesDir().getAbsolutePath() + "/";
    }
}
