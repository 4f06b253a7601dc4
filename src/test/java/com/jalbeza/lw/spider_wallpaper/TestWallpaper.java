package com.jalbeza.lw.spider_wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.jalbeza.lw.opengllw.OpenGLWallpaper;
import com.jalbeza.lw.spider_wallpaper.wallpaper.VideoWallpaperService;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the wallpaper service and its engine as Android does, and drives frames and touches. */
public class TestWallpaper {

    public final VideoWallpaperService service;
    public final WallpaperService.Engine engine;
    public final OpenGLWallpaper wallpaper;

    /** Stores settings before the start: String or Boolean values by key. */
    public static void prefs(Object... keysAndValues) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("wallpaper-prefs", Context.MODE_MULTI_PROCESS).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value instanceof Boolean) {
                editor.putBoolean((String) keysAndValues[i], (Boolean) value);
            } else {
                editor.putString((String) keysAndValues[i], (String) value);
            }
        }
        editor.commit();
    }

    /** Starts at 1080x1920 (all tests share it: Const computes its ratios once) and draws the first frames. */
    public TestWallpaper() throws Exception {
        OpenGLWallpaper.changesListener = false;
        service = Robolectric.setupService(VideoWallpaperService.class);
        engine = service.onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceChanged(null, 0, 1080, 1920);
        engine.onVisibilityChanged(true);
        wallpaper = (OpenGLWallpaper) field(service, "listener");
        frames(100);
    }

    public void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A touch event in screen pixels through the engine, with no frame after it. */
    public void event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A touch event, then one frame. */
    public void touch(int action, float x, float y) {
        event(action, x, y);
        frames(16);
    }

    /** The wallpaper's own field of that name. */
    public Object get(String name) throws Exception {
        return field(wallpaper, name);
    }

    /** Reads a private field, looking through the superclasses. */
    public static Object field(Object target, String name) throws Exception {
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
