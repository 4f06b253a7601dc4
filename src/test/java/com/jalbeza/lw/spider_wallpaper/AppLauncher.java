/*
 * Prints a walk through the app: the wallpaper at 1080x1920 with its stored settings, sprite draw
 * counts over three steps of frames(1000), a tap and leftward drag with the water position after,
 * then a hide and service destroy before the settings activity is built, its preference tree
 * printed and back pressed.
 */
package com.jalbeza.lw.spider_wallpaper;

import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalbeza.lw.spider_wallpaper.wallpaper.WallpaperPreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the wallpaper and then its settings screen under Robolectric and prints what each
 * did. Not a test (surefire's patterns skip it): mvn -q test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        TestWallpaper w = new TestWallpaper();
        SpriteBatch batch = (SpriteBatch) w.get("spriteBatch");
        // Reads the wallpaper-prefs file in mode 0, private.
        System.out.println("Wallpaper started at 1080x1920, prefs: " + w.service.getSharedPreferences("wallpaper-prefs", 0).getAll());
        for (int second = 1; second <= 3; second++) {
            w.frames(1000);
            System.out.println("after " + second + " s: sprites drawn last frame = " + batch.drawsLastFrame);
        }
        w.touch(MotionEvent.ACTION_DOWN, 540, 960);
        // Twelve moves from x 520 down to 300 in steps of 20, then a lift at 300.
        for (int x = 520; x >= 300; x -= 20) {
            w.touch(MotionEvent.ACTION_MOVE, x, 960);
        }
        w.touch(MotionEvent.ACTION_UP, 300, 960);
        System.out.println("tapped and dragged left: water background x = " + TestWallpaper.field(w.get("waterRipples"), "posx"));
        w.frames(1000);
        System.out.println("sprites drawn last frame = " + batch.drawsLastFrame);
        w.engine.onVisibilityChanged(false);
        w.service.onDestroy();

        // setup drives the activity to its resumed, visible state.
        WallpaperPreferenceActivity activity = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get();
        System.out.println("Settings screen opened: " + activity.getTitle());
        print(activity.getPreferenceScreen(), "  ");
        activity.onBackPressed();
        System.out.println("Back pressed: settings screen finishing = " + activity.isFinishing());
    }

    /**
     * Walks the tree depth first, indenting two more spaces per nested group; a summary follows
     * the title only when not null.
     */
    private static void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            System.out.println(indent + preference.getTitle() + (preference.getSummary() != null ? ": " + preference.getSummary() : ""));
            if (preference instanceof PreferenceGroup) {
                print((PreferenceGroup) preference, indent + "  ");
            }
        }
    }
}
