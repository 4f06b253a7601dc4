/*
 * Runs the whole wallpaper under Robolectric at 1080x1920 and checks its effects, scrolling, life
 * cycle and camera from outside. Each test builds a TestWallpaper, after storing any setting it
 * needs, and reads the wallpaper's fields by name through TestWallpaper.field. The helpers convert
 * world points to screen pixels, drive drags and tilts, and snapshot spider vectors before they
 * change in place.
 */
package com.jalbeza.lw.opengllw;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.raindrops.RainDropManager;
import com.jalbeza.lw.opengllw.tools.Tools;
import com.jalbeza.lw.spider_wallpaper.TestWallpaper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The wallpaper as the service runs it at 1080x1920: water grid 60 cells wide on a 40-cell camera, sprites in 720x1280. */
@RunWith(RobolectricTestRunner.class)
public class OpenGLWallpaperTest {

    private static Object f(Object target, String name) throws Exception {
        return TestWallpaper.field(target, name);
    }

    /**
     * Maps a world point to screen pixels as x * 1.5 and (1280 - y) * 1.5, then sends one
     * ACTION_DOWN through event rather than touch.
     */
    private static void touchWorld(TestWallpaper w, float x, float y) {
        w.event(ACTION_DOWN, x * 1.5f, (1280 - y) * 1.5f);
    }

    /**
     * All moves go to the same screen point, yet each one scrolls further: ten moves at x 300 take
     * posx from -10 to -15 below.
     */
    private static void drag(TestWallpaper w, float x, int moves) {
        for (int i = 0; i < moves; i++) {
            w.event(ACTION_MOVE, x, 960);
        }
        w.frames(16);
    }

    private static List<?> spiders(TestWallpaper w) throws Exception {
        return (List<?>) f(w.get("spiderManager"), "spiders");
    }

    private static Vector2 vector(Object spider, String name) throws Exception {
        return (Vector2) f(spider, name);
    }

    private static float size(Object spider, String name) throws Exception {
        return (Float) f(spider, name);
    }

    /**
     * Copies x and y into slots 2i and 2i + 1, so the snapshot keeps old values after the spiders
     * change their vectors in place.
     */
    private static float[] vectors(List<?> spiders, String name) throws Exception {
        float[] values = new float[spiders.size() * 2];
        for (int i = 0; i < spiders.size(); i++) {
            values[2 * i] = vector(spiders.get(i), name).x;
            values[2 * i + 1] = vector(spiders.get(i), name).y;
        }
        return values;
    }

    /**
     * True when the point lies strictly inside the spider's box widened by margin on every side.
     */
    private static boolean near(Object spider, float x, float y, float margin) throws Exception {
        Vector2 pos = vector(spider, "pos");
        return x > pos.x - margin && x < pos.x + size(spider, "bWidth") + margin
                && y > pos.y - margin && y < pos.y + size(spider, "bHeight") + margin;
    }

    private static float posx(TestWallpaper w) throws Exception {
        return ((WaterRipples) w.get("waterRipples")).posx;
    }

    /** Grid vertices whose height is above limit. */
    private static int wet(TestWallpaper w, float limit) throws Exception {
        int count = 0;
        for (float height : (float[]) f(w.get("waterRipples"), "heights")) {
            // Uses the magnitude, so troughs count as well as crests; with a limit of 0 any vertex
            // not exactly flat counts.
            if (Math.abs(height) > limit) count++;
        }
        return count;
    }

    /**
     * Sends one accelerometer reading with x as the sideways tilt and 9.8 on z, then runs
     * frames(3000) before the caller reads posx.
     */
    private static void tilt(SensorManager sensors, Sensor accelerometer, TestWallpaper w, float x) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {x, 0, 9.8f}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        w.frames(3000);
    }

    @Test
    public void startsWithWaterAndFiveRandomSpidersThatMove() throws Exception {
        TestWallpaper w = new TestWallpaper();
        WaterRipples water = (WaterRipples) w.get("waterRipples");
        // -10 is half the 20 cells by which the 60-cell grid outgrows the 40-cell camera, so the
        // water starts centred.
        assertEquals(-10f, water.posx, 0f);
        assertEquals("wallpapers/wallpaper01.jpg", w.get("backgroundAsset"));
        assertTrue(Assets.assetManager.isLoaded("wallpapers/wallpaper01.jpg"));
        assertNotNull(((Mesh) f(water, "mesh")).vertices);
        assertEquals(Arrays.asList("Random"), f(w.get("spiderManager"), "types"));
        List<?> spiders = spiders(w);
        assertEquals(5, spiders.size());
        float[] before = vectors(spiders, "pos");
        w.frames(16);
        float[] after = vectors(spiders, "pos");
        for (int i = 0; i < before.length; i += 2) {
            assertTrue(before[i] != after[i] || before[i + 1] != after[i + 1]);
        }
    }

    @Test
    public void touchOnSpiderTriplesItsDirectionTouchElsewhereDoesNot() throws Exception {
        TestWallpaper w = new TestWallpaper();
        List<?> spiders = spiders(w);
        Object spider = null;
        // Steps until some spider with blow clear lies wholly inside the screen; the last such
        // spider in a frame wins.
        for (int frame = 0; frame < 1000 && spider == null; frame++) {
            w.frames(16);
            for (Object s : spiders) {
                Vector2 pos = vector(s, "pos");
                if (!(Boolean) f(s, "blow") && pos.x > 0 && pos.y > 0
                        && pos.x + size(s, "bWidth") < 720 && pos.y + size(s, "bHeight") < 1280) spider = s;
            }
        }
        assertNotNull(spider);
        float freeX = 0, freeY = 0;
        // Scans an 80-unit grid from 40 for a point at least 3 units clear of every spider; freeY
        // == 0 marks none found, which works as y starts at 40.
        for (float x = 40; x < 720 && freeY == 0; x += 80) {
            for (float y = 40; y < 1280 && freeY == 0; y += 80) {
                boolean free = true;
                for (Object s : spiders) free &= !near(s, x, y, 3);
                if (free) {
                    freeX = x;
                    freeY = y;
                }
            }
        }
        assertTrue(freeY > 0);
        float[] directions = vectors(spiders, "direction");
        touchWorld(w, freeX, freeY);
        assertTrue(Arrays.equals(directions, vectors(spiders, "direction")));

        // direction is the spider's own vector, so after the touch it holds the new values while x
        // and y keep the old ones.
        Vector2 pos = vector(spider, "pos"), direction = vector(spider, "direction");
        float x = direction.x, y = direction.y;
        touchWorld(w, pos.x + size(spider, "bWidth") / 2, pos.y + size(spider, "bHeight") / 2);
        assertEquals(3 * x, direction.x, 0f);
        assertEquals(3 * y, direction.y, 0f);
    }

    @Test
    public void dragScrollsWaterToItsBoundsAndBackWithoutRipplesWhenWaterIsOff() throws Exception {
        TestWallpaper w = new TestWallpaper();
        w.touch(ACTION_DOWN, 540, 960);
        drag(w, 300, 10);
        assertEquals(-15f, posx(w), 0f);
        // Thirty more moves stop at -19.5 and sixty moves at x 800 stop at -0.5, each half a cell
        // inside -20 and 0.
        drag(w, 300, 30);
        assertEquals(-19.5f, posx(w), 0f);
        drag(w, 800, 60);
        assertEquals(-0.5f, posx(w), 0f);
        // Water is off unless stored, so scrolling leaves every height at exactly 0.
        assertEquals(0, wet(w, 0));
    }

    @Test
    public void touchStartsRippleThatSpreadsAndDiesDown() throws Exception {
        TestWallpaper.prefs("prefs_water", true);
        TestWallpaper w = new TestWallpaper();
        assertEquals(0, wet(w, 0));
        w.touch(ACTION_DOWN, 540, 960);
        // The touch wets some vertices at once; the count grows over frames(160) and falls back to
        // 0 after frames(5000).
        int first = wet(w, 0.001f);
        assertTrue(first > 0);
        w.frames(160);
        assertTrue(wet(w, 0.001f) > first);
        w.frames(5000);
        assertEquals(0, wet(w, 0.001f));
    }

    @Test
    public void tiltBeyondFiveScrollsWaterToItsBounds() throws Exception {
        TestWallpaper.prefs("prefs_scrolling", "gyroscope");
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Both sensors are added to the shadow SensorManager before the wallpaper is built, so
        // they already exist when it starts.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        TestWallpaper w = new TestWallpaper();
        tilt(sensors, accelerometer, w, -5f);
        tilt(sensors, accelerometer, w, 5f);
        // Tilts of 5 either way leave posx at -10, so only a tilt beyond 5 scrolls.
        assertEquals(-10f, posx(w), 0f);
        tilt(sensors, accelerometer, w, -6f);
        // A tilt of -6 drives posx to about -19.05 and +6 to about -0.45, each within 0.05.
        assertEquals(-19.05f, posx(w), 0.05f);
        tilt(sensors, accelerometer, w, 6f);
        assertEquals(-0.45f, posx(w), 0.05f);
    }

    @Test
    public void hideAndShowOrPauseAndResumeKeepSpidersDrawnEachFrame() throws Exception {
        TestWallpaper w = new TestWallpaper();
        Object manager = w.get("spiderManager"), batch = w.get("spriteBatch");
        // Copied, so the comparison below is against the spiders held before the hide and show.
        List<?> spiders = new ArrayList<>(spiders(w));
        w.engine.onVisibilityChanged(false);
        w.engine.onVisibilityChanged(true);
        w.frames(100);
        assertSame(manager, w.get("spiderManager"));
        assertSame(batch, w.get("spriteBatch"));
        assertEquals(spiders, spiders(w));
        assertEquals(5, ((SpriteBatch) batch).drawsLastFrame);
        // a pause releases the effects and assets, and the next resume builds them again
        w.wallpaper.pause();
        w.wallpaper.resume();
        w.frames(100);
        assertEquals(5, spiders(w).size());
        // The batch read before the pause still counts the draws, so the resume keeps using that
        // same batch.
        assertEquals(5, ((SpriteBatch) batch).drawsLastFrame);
    }

    @Test
    public void resumeAfterSettingsChangeRebuildsFromNewValuesInLandscape() throws Exception {
        TestWallpaper w = new TestWallpaper();
        Object manager = w.get("spiderManager");
        // The new quantity is stored and the static changesListener flag raised before the hide;
        // the resize to 1920x1080 comes between hide and show.
        TestWallpaper.prefs("prefs_spiders_quantity", "2 spiders");
        OpenGLWallpaper.changesListener = true;
        w.engine.onVisibilityChanged(false);
        w.engine.onSurfaceChanged(null, 0, 1920, 1080);
        w.engine.onVisibilityChanged(true);
        w.frames(100);
        // The show after a change clears the flag and builds a new manager from the stored values,
        // here starting the water at -18.
        assertFalse(OpenGLWallpaper.changesListener);
        assertNotSame(manager, w.get("spiderManager"));
        assertEquals(2, spiders(w).size());
        assertEquals("wallpapers_land/wallpaper01.jpg", w.get("backgroundAsset"));
        assertTrue(Assets.assetManager.isLoaded("wallpapers_land/wallpaper01.jpg"));
        assertEquals(-18f, posx(w), 0f);
    }

    @Test
    public void rainReplacesWaterDropsFallAndDragStopsAtBounds() throws Exception {
        TestWallpaper.prefs("prefs_rain", true);
        TestWallpaper w = new TestWallpaper();
        // With rain on there is no water effect; the rain draws the same background texture the
        // asset manager loaded.
        assertNull(w.get("waterRipples"));
        RainDropManager rain = (RainDropManager) w.get("rainDropManager");
        assertSame(Assets.assetManager.get("wallpapers/wallpaper01.jpg"), ((TextureRegion) f(rain, "background")).getTexture());
        List<?> drops = (List<?>) f(rain, "drops");
        assertEquals(60, drops.size());
        float[] ys = new float[drops.size()];
        for (int i = 0; i < ys.length; i++) ys[i] = (Float) f(drops.get(i), "y");
        w.frames(16);
        for (int i = 0; i < ys.length; i++) {
            float y = (Float) f(drops.get(i), "y");
            // Each drop either fell or was put back at or above 1920 in one frame.
            assertTrue(y < ys[i] || y >= 1920);
        }
        assertEquals(-270f, rain.xPos, 0f);
        w.touch(ACTION_DOWN, 540, 960);
        drag(w, 300, 40);
        // Dragging left stops at -530 and right at -10, from the start at -270.
        assertEquals(-530f, rain.xPos, 0f);
        drag(w, 800, 60);
        assertEquals(-10f, rain.xPos, 0f);
    }

    @Test
    public void toolsOffsetAndStoredValues() throws Exception {
        new TestWallpaper();
        // 1.5 is the same 1080/720 factor the touch helpers scale by.
        assertEquals(1.5f, Tools.getScreenTextureRatioOffset(), 0f);
        // An unset setting reads as the single value None; a joined value splits back in order.
        assertEquals(Arrays.asList("None"), Tools.getTypesStoredValues("prefs_leaves"));
        TestWallpaper.prefs("prefs_leaves", Const.LeavesType1 + Tools.SEPARATOR + Const.LeavesType3);
        assertEquals(Arrays.asList(Const.LeavesType1, Const.LeavesType3), Tools.getTypesStoredValues("prefs_leaves"));
    }

    private static void assertCorner(OrthoCamera camera, float sx, float sy, float x, float y) {
        // Unprojects a screen point, origin top-left, into world units, compared within 0.01.
        Vector3 point = camera.unproject(new Vector3(sx, sy, 0));
        assertEquals(x, point.x, 0.01f);
        assertEquals(y, point.y, 0.01f);
    }

    @Test
    public void spriteCameraFollowsOrientationAndMapsScreenCornersToWorldCorners() throws Exception {
        TestWallpaper w = new TestWallpaper();
        OrthoCamera camera = (OrthoCamera) w.get("orthoCamera");
        assertEquals(720f, camera.viewportWidth, 0f);
        assertEquals(1280f, camera.viewportHeight, 0f);
        // Portrait: the screen's top-left maps to world (0, 1280) and bottom-right to (720, 0), so
        // world y grows upward.
        assertCorner(camera, 0, 0, 0, 1280);
        assertCorner(camera, 1080, 1920, 720, 0);
        // Same camera object after the resize to landscape: width and height swap to 1280x720.
        w.engine.onSurfaceChanged(null, 0, 1920, 1080);
        assertEquals(1280f, camera.viewportWidth, 0f);
        assertEquals(720f, camera.viewportHeight, 0f);
        assertCorner(camera, 0, 0, 0, 720);
        assertCorner(camera, 1920, 1080, 1280, 0);
    }
}
