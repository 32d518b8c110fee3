/*
 * Test helper that writes small Quran text files into a temporary folder and serves them from a
 * Python HTTPS server on port 443. It then starts MainActivity from the launcher intent and opens
 * chapters by tapping rows. The order is write, then start, then startMain, then stop in teardown.
 * The static helpers share one polling loop, waitFor, which sleeps and drains the main looper so
 * that results posted by the app's worker threads reach the UI. MainActivity.quranData is static
 * and shared between tests, so startMain clears it first.
 */
package com.ixvitro.plainquran;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.ixvitro.plainquran.activity.ChapterActivity;
import com.ixvitro.plainquran.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would: small Tanzil files, the stand-in text server
 * (stubs/text_server.py) serving them on port 443, the launcher start, a tap on a chapter, and
 * waiting for the app's worker threads.
 */
public final class AppDriver {

    public final File folder;
    /**
     * Null until start runs; stop checks for null, so tests that never start the server can still
     * call it.
     */
    public Process process;

    public AppDriver() throws Exception {
        // A fresh temporary folder per driver keeps files written by one test out of the next.
        this(Files.createTempDirectory("texts").toFile());
    }

    public AppDriver(File folder) {
        this.folder = folder;
    }

    /** Writes a Tanzil file with the first chapters, each verse reading "prefix chapter:verse". */
    public void write(String fileName, int chapters, String prefix) throws Exception {
        // The chapter facts that the app itself ships are read here, so the written files have
        // exactly the verse counts the app expects.
        List<String> facts = Files.readAllLines(Paths.get("src/main/assets/chapters.txt"));
        // UTF-8 matches the encoding named in the XML header written below.
        try (PrintWriter out = new PrintWriter(new File(folder, fileName), "UTF-8")) {
            out.println("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<quran>");
            for (int c = 1; c <= chapters; c++) {
                out.println("<sura index=\"" + c + "\" name=\"s" + c + "\">");
                // The fourth tab-separated column bounds the verse loop. For example, chapter 2
                // gets 286 verses, the count LoadTest reads back from the chapter row.
                for (int v = 1; v <= Integer.parseInt(facts.get(c - 1).split("\t")[3]); v++) {
                    // The prefix goes into the attribute as given, so callers must escape markup
                    // themselves, as ChapterMenuTest does with its entity-escaped transliteration
                    // prefix.
                    out.println("<aya index=\"" + v + "\" text=\"" + prefix + " " + c + ":" + v + "\"/>");
                }
                out.println("</sura>");
            }
            out.println("</quran>");
        }
    }

    public AppDriver start() throws Exception {
        String tls = System.getProperty("tls.dir");
        // The server gets the folder to serve and the certificate and key found under the tls.dir
        // system property; its output is discarded so it cannot fill the pipe and block.
        process = new ProcessBuilder("python3", "stubs/text_server.py", folder.getPath(),
                tls + "/server.crt", tls + "/server.key").redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // The process starting is not enough; requests fail until the port accepts connections, so
        // this polls for up to the 20 seconds of waitFor and then fails the test.
        waitFor(() -> {
            try (Socket ignored = new Socket("127.0.0.1", 443)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        return this;
    }

    public void stop() throws Exception {
        if (process != null) {
            process.destroy();
            // Waiting for the exit frees port 443 before the next test starts another server on
            // it.
            process.waitFor();
        }
    }

    /** MainActivity as the launcher starts it, once its load has ended. */
    public static MainActivity startMain() {
        // Clearing the static data forces a real load; otherwise data left by an earlier test
        // would skip the download path.
        MainActivity.quranData = null;
        Intent launch = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The latest dialog right after setup is taken to be the loading dialog; the method
        // returns only once it has been hidden, meaning the load has finished.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        return activity;
    }

    /** Taps a chapter's row and starts the activity that the tap asked for. */
    public static ChapterActivity openChapter(MainActivity main, int row) {
        // Rows off screen have no view holder, so the list is scrolled and the looper drained to
        // lay the row out before the lookup below.
        main.chapter_list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        main.chapter_list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Under Robolectric a click only records the intent it starts, so the ChapterActivity is
        // built from that intent by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
    }

    /** Lets the main looper run until the condition holds, for at most 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // 400 rounds of 50 ms give the 20-second limit. The condition is checked before each
        // sleep, so a condition that already holds costs no wait.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Draining the main looper runs the callbacks that worker threads posted, which are
            // what usually make the condition true.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop so a timeout fails the test instead of returning
        // silently.
        assertTrue(condition.getAsBoolean());
    }
}
