/*
 * Runs one activity under Robolectric as if on a phone, for looking at a screen rather than
 * testing it. The activity is named by a system property, and its intent is built from further
 * properties. MoreApps also gets a local server whose URL is stored first. When the screen has
 * settled, the texts of the visible views are printed and the window is drawn into a PNG file.
 */
package com.zenroro.caller.screen.sprite.calllog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;

import moreapps.MoreAppsServer;
import phone.PhoneStandIn;

/**
 * The app's start under Robolectric, which stands in for the phone:
 * {@code mvn -q test -Dtest=StartApp [-Dactivity=SpeedDialActivity]}. Fills the phone's stand-in from
 * stubs/phone/seed.txt, starts Starting_Activity (or the named activity; for MoreApps also the
 * more-apps server stand-in, which more_apps_url then names), prints
 * the texts of the visible views and writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "Starting_Activity");
        // A name without a dot is taken from this test's package; asSubclass fails at once if the
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(name.contains(".") ? name : getClass().getPackage().getName() + "." + name)
                .asSubclass(Activity.class);
        PhoneStandIn.install();
        // The server URL must be in the preferences before the activity is built, since the build
        // runs its create and resume.
        MoreAppsServer server = type == MoreApps.class ? MoreAppsServer.start(0) : null;
        if (server != null) RuntimeEnvironment.getApplication().getSharedPreferences("settings", Activity.MODE_PRIVATE)
                .edit().putString("more_apps_url", server.url()).commit();
        // -Ddata=<uri> and -Dextra.<key>=<text> give a screen what its starter sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Properties named "extra.<key>" become string extras: substring(6) drops the six
        // characters of "extra.", so -Dextra.number=5 puts "5" under "number".
        if (System.getProperty("data") != null) intent.setData(Uri.parse(System.getProperty("data")));
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) intent.putExtra(key.substring(6), System.getProperty(key));
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The list comes on Volley's threads, which post it to the main thread: wait for it, or until 30 s pass without a post.
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // Unlike the test's loop, 30 s with no post ends the wait instead of failing, so the
        // screenshot is still written.
        while (server != null && ((MoreApps) activity).adapter == null) {
            main.poll(30000);
            if (main.isIdle()) break;
            main.idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, set by the 360 by 640 dp xhdpi
        // qualifiers; native graphics mode makes draw produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File(System.getProperty("screenshot", "target/screenshot.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        if (server != null) server.stop();
    }

    /**
     * Walks the view tree depth first and skips any view that is not VISIBLE together with its
     * whole subtree; buttons are TextViews too, so their labels are printed as well.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
