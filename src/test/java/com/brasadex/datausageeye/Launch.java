/*
 * Renders the splash screen and then the main screen under Robolectric with native graphics, and
 * writes each one's picture and visible texts to files for inspection, asserting nothing. Traffic
 * samples and period preferences are set after the splash is saved and before MainActivity is
 * built, so the main screen starts from them. save() lays out and draws a window at a fixed 1080
 * by 1920 pixels, and texts() walks its visible views depth-first.
 */
package com.brasadex.datausageeye;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * Starts the app in its host: SplashActivity (the launcher), then MainActivity with a few
 * recorded traffic samples, and saves what each shows under target/launch/ (a PNG screenshot
 * and the visible texts). Run: mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNetworkStatsManager.class, ShadowNetworkStatsManager.ShadowNetworkStats.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        ShadowNetworkStatsManager.install();
        File out = new File("target/launch");
        out.mkdirs();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the main looper's tasks due within 1.6 s of simulated time, so work the splash
        // posts with a delay up to that runs before it is drawn.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        save(splash, new File(out, "splash"));

        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // Both samples are a minute old and belong to this app's uid. On mobile (type 0) they are
        // 1024 MiB received and 512 MiB sent; on Wi-Fi (type 1) they are 300 MiB and 50 MiB.
        ShadowNetworkStatsManager.addSample(now - 60000, 0, context.getApplicationInfo().uid, 1024L * 1048576, 512L * 1048576);
        ShadowNetworkStatsManager.addSample(now - 60000, 1, context.getApplicationInfo().uid, 300L * 1048576, 50L * 1048576);
        // A limit of 10 × 1073741824 = 10737418240 bytes, with the period starting on day 1.
        context.getSharedPreferences("preference", Context.MODE_PRIVATE).edit()
                .putLong("period.limit", 10L * 1073741824L).putInt("period.start", 1).apply();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks that setup posted to the main looper before the screen is drawn.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        save(main, new File(out, "main"));
        System.out.println("Launch: wrote " + out.getAbsolutePath() + "/{splash,main}.{png,txt}");
    }

    private static void save(Activity activity, File base) throws Exception {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force 1080 by 1920 pixels whatever the views would ask for. Layout must
        // follow measure before draw sees any positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(base.getPath() + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(base.getPath() + ".txt")) {
            texts(root, txt);
        }
    }

    private static void texts(View view, PrintWriter out) {
        // An invisible or gone view is skipped along with all its children, so only texts on
        // screen are written.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and each text is printed on its own line in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
