/*
 * Launches whichever activity the manifest marks as launcher, through the full Robolectric
 * lifecycle, and waits for any first-start seeding. It then renders the window's decor view into a
 * bitmap and writes it as a PNG under target/. Finally it prints the file's path and the texts on
 * screen.
 */
package com.ringtone.iringtone.ringtoneforos12.ringtonex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The README's start command, not part of the test run: starts the manifest's launcher activity
 * under Robolectric, saves a screenshot and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity is resolved through the package manager rather than named in code, so the
        // run follows the manifest.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        MainActivityTest.awaitSeeding();

        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // A relative path, resolved against the working directory. The target directory must
        // exist, or FileOutputStream throws.
        File file = new File("target/start-app.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        System.out.println("On screen: " + MainActivityTest.texts(screen, new ArrayList<>()));
    }
}
