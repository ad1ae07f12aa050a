/*
 * Runs the app from launch to the home screen. It starts the backend, builds SplashActivity from a
 * launcher intent and waits until it finishes. It then builds MainActivity from the intent the
 * splash started and waits for news in its adapter. Finally it lays the window out at 1080 by
 * 1920, prints the visible texts and draws the screen into a PNG. Native graphics mode is what
 * lets draw produce real pixels for the picture.
 */
package com.melrivex.ysy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivex.ysy.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the backend stand-in, launches the launcher activity with
 * the Application as Android would, lets the splash run to the home screen, then prints the
 * screen it reached and saves a picture of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp") // the window is the size of the picture
public class Launch {

    @Test
    public void start() throws Exception {
        Backend.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.melrivex.ysy", SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Polls until the splash finishes, failing after Backend.await's 10-second limit.
        Backend.await("the splash's 5 s countdown", splash::isFinishing);
        // Robolectric records the started intent instead of launching it, so the home activity is
        // built here from that intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // A non-empty adapter means the news reply from the backend has been shown.
        Backend.await("the home screen's news", () -> home.getCurrentAdapter().getCount() > 0);

        View screen = home.getWindow().getDecorView();
        // An exact measure and layout give the decor view the same 1080 by 1920 size as the
        // configured window and the bitmap, so the drawing fills the picture.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        System.out.println("Screen reached: " + home.getClass().getName());
        System.out.println("Visible texts: " + texts);

        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/start-screen.png");
        // Creates the target directory if it is missing, so the stream can open.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first in child order. A view that is not VISIBLE skips its whole
     * subtree, including visible children, and TextViews with empty text add nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
