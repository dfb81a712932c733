/*
 * Drives the app through Robolectric from the splash screen onward. StartTest's helpers open each
 * screen from the intent the previous one started, the loop keeps going while new intents appear,
 * and the final screen's decor view is drawn into a bitmap and written out as a PNG.
 */
package org.elviro.rastreamentoveicular.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: bash start.sh), not a test: Robolectric is the app's host. With the portal stand-in answering,
 * it launches SplashScreenActivity as Android would, follows each screen the app opens, prints its class and saves
 * a PNG of the last one. Left out of `mvn test` by the pom; start.sh runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StartTest.processoNovo();
        Activity tela = StartTest.abrir(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        System.out.println("screen: " + tela.getClass().getName());
        while (true) {
            // Waits up to 40 rounds of 100 ms of looper time, about 4 s, for a new intent; the
            // short real sleep in each round gives background threads time to post their results.
            for (int i = 0; i < 40 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            // No intent after the wait means the app has settled on its current screen.
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) break;
            tela = StartTest.seguir(tela);
            System.out.println("screen: " + tela.getClass().getName());
        }
        View view = tela.getWindow().getDecorView();
        // The view must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path can be overridden with the start.png system property; mkdirs creates any
        // missing folders.
        File png = new File(System.getProperty("start.png", "target/start/last-screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen saved to " + png);
    }
}
