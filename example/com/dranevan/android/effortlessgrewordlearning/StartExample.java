/*
 * Renders the app's first two launches under Robolectric with native graphics, saves each screen
 * as a PNG and prints every visible non-empty text. The first launch passes the splash's decor
 * view and the latest dialog to show. The second launch builds a fresh splash, takes the intent it
 * started and builds ActivityMain from it. It then waits for queued background work before
 * drawing. show paints the screen into a bitmap and, when given a dialog, dims it and centres the
 * dialog's window on top; print walks the view tree depth first.
 */
package com.dranevan.android.effortlessgrewordlearning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The start: plays Android's part for a new user's first two launches, taps nothing, and saves
 * what the screen shows under target/ as PNG files while printing its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // First launch: the splash shows the welcome dialog.
        View splash = Robolectric.buildActivity(ActivitySplash.class).setup().get().getWindow().getDecorView();
        show("first launch", "target/start-1-welcome.png", splash, ShadowDialog.getLatestDialog());

        // Second launch: the splash starts ActivityMain, which is launched from its intent.
        ActivitySplash second = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // getNextStartedActivity reads the intent the second splash started, so ActivityMain is
        // built with whatever extras the splash put on it.
        Intent intent = shadowOf(second).getNextStartedActivity();
        View main = Robolectric.buildActivity(ActivityMain.class, intent).setup().get().getWindow().getDecorView();
        // The serial executor runs one task at a time in order, so this empty task finishes only
        // after every task queued before it; get gives up with a TimeoutException after 30
        // seconds, and the idle then runs what those tasks posted to the main thread.
        FutureTask<Void> loaded = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(loaded);
        loaded.get(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        show("second launch", "target/start-2-main.png", main, null);
    }

    private static void show(String title, String png, View screen, Dialog dialog) throws Exception {
        // The bitmap takes the decor view's laid-out size; for a view filling the 360dp by 640dp
        // xhdpi screen, at twice mdpi density, that is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("== " + title + " (" + png + ")");
        print(screen);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // Alpha 128 of 255 paints half-opaque black over the activity already drawn, and it
            // must come before window.draw so the dialog itself stays undimmed.
            canvas.drawARGB(128, 0, 0, 0);
            // Shifts the origin so the dialog is centred, e.g. a 600-pixel-wide window on a
            // 720-pixel screen moves right by 60; dividing by 2f keeps half pixels.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            print(window);
        }
        // The target folder must already exist, since FileOutputStream throws
        // FileNotFoundException otherwise; try-with-resources closes the file even if compress
        // fails.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // An INVISIBLE or GONE view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so blank labels print no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Children are visited in index order, so texts print in layout tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
