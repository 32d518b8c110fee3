/*
 * Renders the app's first screen to an image from a folder of texts given on the command line, and
 * is run by hand, not as a check. AppDriver serves the folder and launches MainActivity through
 * the launcher intent, then waits until loading ends. The window's decor view is then drawn into a
 * bitmap at the size fixed by the Config qualifiers and saved as a PNG. The server is stopped in
 * all cases.
 */
package com.ixvitro.plainquran;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixvitro.plainquran.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Runs the app in its host, Robolectric, as a user starts it: the stand-in text server serves the
 * folder named by -Dtexts, the launcher intent starts App and MainActivity, and once the load has
 * ended the screen is saved to target/start.png. Not a test; run it with
 * mvn test -Dtest=Start -Dtexts=FOLDER
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Without -Dtexts the property is null and building the File throws before any server
        // starts.
        AppDriver driver = new AppDriver(new File(System.getProperty("texts"))).start();
        try {
            MainActivity activity = AppDriver.startMain();
            // The decor view covers the whole window, toolbar included, and native graphics mode
            // makes the drawing produce real pixels.
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to target/start.png");
        } finally {
            // Stopping in finally frees the server and port 443 even when loading or saving fails.
            driver.stop();
        }
    }
}
