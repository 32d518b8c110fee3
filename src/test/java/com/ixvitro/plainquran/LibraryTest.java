/*
 * Unit tests of the app's small helper classes, each exercised directly against Android and
 * library objects. Robolectric supplies the application, shadows record the effects, and
 * assertions check the values returned. The last test checks that QuranResources' lists and maps
 * agree in size, key set, link form and sort order. No server and no activity are involved.
 */
package com.ixvitro.plainquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.util.Pair;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.InterruptedIOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void accessibleClickableSpanPerformsHostActionWithSpanId() {
        // A real node is wrapped so that the shadow can record the action the host performs on it.
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        AccessibilityNodeHost host = new AccessibilityNodeHost(AccessibilityNodeInfoCompat.wrap(node));
        // The clicked view is passed as null, so the span relies only on its id, host and action.
        new AccessibleClickableSpan(7, host, AccessibilityNodeInfo.ACTION_CLICK).onClick(null);
        Pair<Integer, Bundle> performed = shadowOf(node).getPerformedActionsWithArgs().get(0);
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, (int) performed.first);
        // The span's id travels in the action's argument bundle under this key.
        assertEquals(7, performed.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void compatUtilsPermissionStatus() {
        // Camera was never granted, so the status is denied.
        assertEquals(PackageManager.PERMISSION_DENIED,
                CompatUtils.getPermissionStatus(app, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(PackageManager.PERMISSION_GRANTED,
                CompatUtils.getPermissionStatus(app, Manifest.permission.INTERNET));
        // Even with the permission granted, an ignored app op makes the status -2 rather than
        // granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_FINE_LOCATION, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_IGNORED);
        assertEquals(-2, CompatUtils.getPermissionStatus(app, Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void compatUtilsDateFormatAndCheckArgument() {
        assertEquals("MMM d, yyyy h:mm a", pattern(DateFormat.MEDIUM, DateFormat.SHORT));
        // A LONG time style gives the same pattern as FULL.
        assertEquals(pattern(DateFormat.SHORT, DateFormat.FULL), pattern(DateFormat.SHORT, DateFormat.LONG));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> CompatUtils.createDateFormat(99, 98));
        assertEquals("Unknown DateFormat style: 99", e.getMessage());
        assertThrows(IllegalArgumentException.class, () -> CompatUtils.checkArgument(false));
    }

    private static String pattern(int dateStyle, int timeStyle) {
        // The cast assumes createDateFormat always builds a SimpleDateFormat.
        return ((SimpleDateFormat) CompatUtils.createDateFormat(dateStyle, timeStyle)).toPattern();
    }

    @Test
    public void compatUtilsEditorHintComesFromNearestHintLayout() {
        // Two nested HintLayouts with a plain FrameLayout between the inner one and the EditText
        // show that the nearest HintLayout ancestor wins.
        HintLayout outer = new HintLayout(app, "outer");
        HintLayout near = new HintLayout(app, "near");
        FrameLayout frame = new FrameLayout(app);
        EditText edit = new EditText(app);
        outer.addView(near);
        near.addView(frame);
        frame.addView(edit);
        BaseInputConnection connection = new BaseInputConnection(edit, false);
        EditorInfo info = new EditorInfo();
        // The connection passes through unchanged; only the EditorInfo is changed.
        assertSame(connection, CompatUtils.applyEditorHint(connection, info, edit));
        assertEquals("near", info.hintText);
        // A hint already set on the EditorInfo is kept, not replaced by the layout's.
        info.hintText = "own";
        CompatUtils.applyEditorHint(connection, info, edit);
        assertEquals("own", info.hintText);
    }

    /**
     * A public no-argument constructor that always throws, used to check how construction failures
     * are reported.
     */
    public static class Boom {
        public Boom() {
            throw new IllegalStateException("boom");
        }
    }

    @Test
    public void constructorInstantiator() throws Exception {
        // The first constructor argument is null, so construction does not depend on it.
        Object made = new ConstructorInstantiator(null, StringBuilder.class.getConstructor()).construct();
        assertTrue(made instanceof StringBuilder);
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> new ConstructorInstantiator(null, Boom.class.getConstructor()).construct());
        // The failure is rethrown as a RuntimeException whose cause is the constructor's own
        // exception, message intact.
        assertTrue(e.getCause() instanceof IllegalStateException);
        assertEquals("boom", e.getCause().getMessage());
    }

    @Test
    public void displayCutoutCompatFollowsWrappedValue() {
        DisplayCutoutCompat x = new DisplayCutoutCompat("x");
        // Equality follows the wrapped value, not identity: a distinct String with the same
        // contents is equal.
        assertEquals(x, new DisplayCutoutCompat(new String("x")));
        assertEquals("x".hashCode(), x.hashCode());
        assertEquals("DisplayCutoutCompat{x}", x.toString());
        assertNotEquals(x, new DisplayCutoutCompat("y"));
        // A wrapper never equals its bare value.
        assertNotEquals(x, "x");
        // A null value is allowed: two null wrappers are equal, a null one differs from a non-null
        // one either way round, and its hash is 0.
        DisplayCutoutCompat none = new DisplayCutoutCompat(null);
        assertEquals(none, new DisplayCutoutCompat(null));
        assertNotEquals(none, x);
        assertNotEquals(x, none);
        assertEquals(0, none.hashCode());
    }

    @Test
    public void extendedBaseKeepsFirstThreeValues() {
        // The fourth value is accepted but not exposed.
        ExtendedBase b = new ExtendedBase(1, 2, 3, 4);
        assertEquals(1, b.first);
        assertEquals(2, b.second);
        assertEquals(3, b.third);
    }

    @Test
    public void forwardingTimeoutForwardsToDelegate() {
        Timeout delegate = new Timeout();
        ForwardingTimeout fwd = new ForwardingTimeout(delegate);
        // Setters return the delegate itself, not the wrapper, and getters read through to the
        // delegate.
        assertSame(delegate, fwd.timeout(5, TimeUnit.SECONDS));
        assertEquals(TimeUnit.SECONDS.toNanos(5), fwd.timeoutNanos());
        // A deadline 1 ns in the past makes throwIfReached throw at once.
        long past = System.nanoTime() - 1;
        assertSame(delegate, fwd.deadlineNanoTime(past));
        assertTrue(fwd.hasDeadline());
        assertEquals(past, fwd.deadlineNanoTime());
        assertThrows(InterruptedIOException.class, fwd::throwIfReached);
        assertSame(delegate, fwd.clearDeadline());
        // Clearing through the wrapper is checked on the delegate itself.
        assertFalse(delegate.hasDeadline());
        assertSame(delegate, fwd.clearTimeout());
        assertEquals(0, fwd.timeoutNanos());
        // A null delegate is rejected when the wrapper is built.
        assertThrows(IllegalArgumentException.class, () -> new ForwardingTimeout(null));
    }

    @Test
    public void longTypeAdapterReadsNumbersWritesStrings() throws Exception {
        LongTypeAdapter adapter = new LongTypeAdapter();
        assertEquals(12L, adapter.read(new JsonReader(new StringReader("12"))));
        JsonReader nullReader = new JsonReader(new StringReader("null"));
        assertNull(adapter.read(nullReader));
        // Reading null consumes the null token, so the reader is left at the end of the document.
        assertEquals(JsonToken.END_DOCUMENT, nullReader.peek());
        // Longs are written as JSON strings, for example 5 becomes "5" with quotes, while null
        // stays a bare null.
        assertEquals("\"5\"", write(adapter, 5L));
        assertEquals("null", write(adapter, null));
    }

    @SuppressWarnings("unchecked")
    private static String write(LongTypeAdapter adapter, Long value) throws Exception {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        adapter.write(writer, value);
        // JsonWriter buffers its output, so it is flushed before the text is read back.
        writer.flush();
        return out.toString();
    }

    @Test
    public void popupWindowCompatSettingsTakeEffect() {
        PopupWindow popup = new PopupWindow(app);
        PopupWindowCompat.setOverlapAnchor(popup, true);
        // The settings are read back from the PopupWindow itself.
        assertTrue(popup.getOverlapAnchor());
        PopupWindowCompat.setWindowLayoutType(popup, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, popup.getWindowLayoutType());
    }

    @Test
    public void quranResourcesCatalogue() {
        // Six Quran texts, each with a description and a download link.
        assertEquals(6, QuranResources.fileNames.size());
        assertEquals(6, QuranResources.descriptions.size());
        for (String name : QuranResources.fileNames) {
            assertNotNull(name, QuranResources.downloadUrls.get(name));
        }
        assertEquals(113, QuranResources.translationUrls.size());
        // Every translation with a link also has its info, and the reverse.
        assertEquals(QuranResources.translationUrls.keySet(), QuranResources.translationInfo.keySet());
        for (Map.Entry<String, String> e : QuranResources.translationUrls.entrySet()) {
            // The translation id is the file name without ".xml", and it reappears in the link's
            // query.
            String id = e.getKey().substring(0, e.getKey().length() - ".xml".length());
            assertEquals("https://tanzil.net/trans/?transID=" + id + "&type=xml", e.getValue());
        }
        List<String> labels = QuranResources.translationLabels;
        List<String> sorted = new ArrayList<>(labels);
        Collections.sort(sorted);
        // Labels must already be in sorted order.
        assertEquals(sorted, labels);
        assertEquals(113, labels.size());
        assertEquals(113, QuranResources.translationFiles.size());
        for (int i = 0; i < labels.size(); i++) {
            // Position i of the labels belongs to position i of translationFiles, and its label is
            // language, " - ", then name.
            TranslationInfo info = QuranResources.translationInfo.get(QuranResources.translationFiles.get(i));
            assertEquals(labels.get(i), info.language + " - " + info.name);
        }
    }
}
