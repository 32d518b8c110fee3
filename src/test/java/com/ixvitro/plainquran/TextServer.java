package com.ixvitro.plainquran;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: small Tanzil files, the stand-in text server (stubs/text_server.py) serving them on
 * port 443, and waiting for the app's worker threads.
 */
public final class TextServer {

    public final File folder;
    public Process process;

    public TextServer() throws Exception {
        folder = Files.createTempDirectory("texts").toFile();
    }

    /** Writes a Tanzil file with the first chapters, each verse reading "prefix chapter:verse". */
    public void write(String fileName, int chapters, String prefix) throws Exception {
        List<String> facts = Files.readAllLines(Paths.get("src/main/assets/chapters.txt"));
        try (PrintWriter out = new PrintWriter(new File(folder, fileName), "UTF-8")) {
            out.println("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<quran>");
            for (int c = 1; c <= chapters; c++) {
                out.println("<sura index=\"" + c + "\" name=\"s" + c + "\">");
                for (int v = 1; v <= Integer.parseInt(facts.get(c - 1).split("\t")[3]); v++) {
                    out.println("<aya index=\"" + v + "\" text=\"" + prefix + " " + c + ":" + v + "\"/>");
                }
                out.println("</sura>");
            }
            out.println("</quran>");
        }
    }

    public TextServer start() throws Exception {
        String tls = System.getProperty("tls.dir");
        process = new ProcessBuilder("python3", "stubs/text_server.py", folder.getPath(),
                tls + "/server.crt", tls + "/server.key").redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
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
            process.waitFor();
        }
    }

    /** Lets the main looper run until the condition holds, for at most 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
