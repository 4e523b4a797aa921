/*
 * Robolectric only records started intents without running them. The loop therefore builds each
 * next activity from its intent until the one on top starts nothing. It then draws that activity's
 * window into a PNG named after its class.
 */
package com.garnero.android.allinonecart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garnero.android.allinonecart.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, run by the README's command: launches MainActivity as the launcher does, builds each
 * activity that the one on top starts next (Robolectric does not), and saves the screen on top.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // A launcher intent carries no ACTION_SEND or text, so MainActivity never takes its
        // shared-text path here.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity top = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent next;
        while ((next = shadowOf(top).getNextStartedActivity()) != null) {
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(type, next).setup().get();
        }

        View screen = top.getWindow().getDecorView();
        // The qualifiers give 360 by 640 dp at xhdpi's 2x density, a 720 by 1280 pixel screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Resolved against the working directory; FileOutputStream throws if target does not
        // exist.
        File png = new File("target/" + top.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(top.getClass().getSimpleName() + " on top, saved as " + png.getAbsolutePath());
    }
}
