/*
 * Checks that launching the app opens MainActivity and, with no text server reachable, ends with
 * null data and the error toast. The test resolves the launcher intent, builds the activity
 * through Robolectric, and waits for the non-cancelable loading dialog to close. setUp clears the
 * static quranData before each test, so a value left by an earlier test cannot hide a failed load.
 */
package com.ixvitro.plainquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.ixvitro.plainquran.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        MainActivity.quranData = null;
    }

    @Test
    public void launcherStartsAppThenMainActivityWithLoadingDialogAndErrorWhenServerIsUnreachable() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's application before the test body runs, so
        // App.instance and the loaded fonts should already exist here.
        assertSame(app, App.instance);
        assertNotNull(QuranResources.typefaces.get("quran_font"));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume in order, so the loading dialog has been shown
        // before the checks below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // the toolbar is the action bar
        activity.getSupportActionBar().setTitle("title");
        assertEquals("title", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // the worker may already be done: the dialog was shown, and could not be cancelled
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));
        assertFalse(shadowOf(loading).isCancelable());

        // no text server runs: the load fails, the dialog closes and the error shows
        AppDriver.waitFor(() -> !loading.isShowing());
        assertNull(MainActivity.quranData);
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }
}
