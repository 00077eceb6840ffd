/*
 * Runs the app's main activity inside Robolectric as a single test, so it can be started and
 * looked at without a device. The activity is built and taken through setup, and pending
 * main-looper work is run. Its window's root view is then drawn into a bitmap and saved as a PNG,
 * and the fragment in the container is printed.
 */
package es.pelvarex.CENLOMVANDROID;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import es.pelvarex.CENLOMVANDROID.activities.MainActivity;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app as its host, Robolectric, runs it: MainActivity set up, and a screenshot of its
 * window written to target/screenshot.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup, so the drawing shows the screen as it stands
        // afterwards.
        shadowOf(getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // Native graphics mode makes drawing produce real pixels. createBitmap throws if the
        // window has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so the target directory must already exist.
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity started: " + activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                + " in fragmentContainer; screenshot in target/screenshot.png");
    }
}
