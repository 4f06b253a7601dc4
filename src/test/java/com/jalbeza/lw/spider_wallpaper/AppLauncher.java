package com.jalbeza.lw.spider_wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.jalbeza.lw.spider_wallpaper.wallpaper.VideoWallpaperService;
import com.jalbeza.lw.spider_wallpaper.wallpaper.WallpaperPreferenceActivity;

import java.lang.reflect.Field;
import java.time.Duration;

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
        VideoWallpaperService service = Robolectric.setupService(VideoWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceChanged(null, 0, 1080, 1920);
        engine.onVisibilityChanged(true);
        Object wallpaper = field(service, "listener");
        k_2 batch = (k_2) field(wallpaper, "spriteBatch");
        System.out.println("Wallpaper started at 1080x1920, prefs: " + service.getSharedPreferences("wallpaper-prefs", 0).getAll());
        for (int second = 1; second <= 3; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("after " + second + " s: sprites drawn last frame = " + batch.drawsLastFrame);
        }
        touch(engine, MotionEvent.ACTION_DOWN, 540, 960);
        for (int x = 520; x >= 300; x -= 20) {
            touch(engine, MotionEvent.ACTION_MOVE, x, 960);
        }
        touch(engine, MotionEvent.ACTION_UP, 300, 960);
        Object water = field(wallpaper, "waterRipples");
        System.out.println("tapped and dragged left: water background x = " + field(water, "posx"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("sprites drawn last frame = " + batch.drawsLastFrame);
        engine.onVisibilityChanged(false);
        service.onDestroy();

        WallpaperPreferenceActivity activity = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get();
        System.out.println("Settings screen opened: " + activity.getTitle());
        print(activity.getPreferenceScreen(), "  ");
        activity.onBackPressed();
        System.out.println("Back pressed: settings screen finishing = " + activity.isFinishing());
    }

    private static void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            System.out.println(indent + preference.getTitle() + (preference.getSummary() != null ? ": " + preference.getSummary() : ""));
            if (preference instanceof PreferenceGroup) {
                print((PreferenceGroup) preference, indent + "  ");
            }
        }
    }

    private static void touch(WallpaperService.Engine engine, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private static Object field(Object target, String name) throws Exception {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
