/*
 * Drives each touch effect of the live wallpaper under Robolectric and checks what its items do
 * over frames and after a touch. Each test stores the effect's setting with TestWallpaper.prefs
 * before building the wallpaper, then reaches managers and items only by reflection through the
 * small readers here. Items are placed in 720x1280 world units with y growing upward; onScreen
 * waits for a usable item, and touch turns its centre into screen pixels for the engine.
 */
package com.jalbeza.lw.opengllw;

import static com.jalbeza.lw.spider_wallpaper.TestWallpaper.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidSound;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalbeza.lw.spider_wallpaper.TestWallpaper;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each effect through the wallpaper as the service runs it: frames, and touches through the engine. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    /**
     * A predicate that may throw, so the reflective reads inside the lambdas need no try blocks.
     */
    interface Check {
        boolean test(Object item) throws Exception;
    }

    /**
     * Calls the item's public getRectangle by reflection, as items are held only as Object.
     */
    static Rectangle rect(Object item) throws Exception {
        return (Rectangle) item.getClass().getMethod("getRectangle").invoke(item);
    }

    static float f(Object item, String name) throws Exception {
        return (Float) field(item, name);
    }

    static boolean is(Object item, String name) throws Exception {
        return (Boolean) field(item, name);
    }

    /**
     * Tests keep the returned list across frames, so they depend on the manager holding on to that
     * same list object.
     */
    static List<?> list(TestWallpaper w, String manager, String name) throws Exception {
        return (List<?>) field(w.get(manager), name);
    }

    /** Draws frames until an item passing the check lies wholly on the screen. */
    static Object onScreen(TestWallpaper w, List<?> items, Check check) throws Exception {
        // Gives up after 3000 steps of frames(16); the check only runs once the rectangle fits
        // inside 0..720 by 0..1280, as && stops early.
        for (int i = 0; i < 3000; i++) {
            for (Object item : items) {
                Rectangle r = rect(item);
                if (r.getX() >= 0 && r.getY() >= 0 && r.getX() + r.getWidth() <= 720 && r.getY() + r.getHeight() <= 1280 && check.test(item)) {
                    return item;
                }
            }
            w.frames(16);
        }
        throw new AssertionError("nothing on the screen");
    }

    /** Touches the centre of the item's rectangle as it is now: one touch down, then one frame. */
    static Vector2 touch(TestWallpaper w, Object item) throws Exception {
        Vector2 c = rect(item).getCenter(new Vector2());
        // World to screen: x times 1.5 (1080/720), y flipped then scaled, so a centre at (360,
        // 1000) is touched at (540, 420).
        w.touch(MotionEvent.ACTION_DOWN, c.x * 1.5f, (1280 - c.y) * 1.5f);
        return c;
    }

    /** A popped item (touched well below the top) plays its splash for about 0.3 s, then starts again below the screen. */
    static void popsAndComesBack(TestWallpaper w, Object item) throws Exception {
        assertTrue(is(item, "hit"));
        // Still hit after frames(160); the loop then allows at most 60 more steps of 16 for the
        // splash to end.
        w.frames(160);
        assertTrue(is(item, "hit"));
        for (int i = 0; i < 60 && is(item, "hit"); i++) {
            w.frames(16);
        }
        assertTrue(!is(item, "hit") && f(item, "y") < 0);
    }

    @Test
    public void leavesFallComeBackFromTheTopAndBlowOnTouch() throws Exception {
        TestWallpaper.prefs("prefs_leaves", "leaves/type1.pack");
        TestWallpaper w = new TestWallpaper();
        List<?> leaves = list(w, "leavesManager", "leaves");

        Object leaf = leaves.get(0);
        float y = f(leaf, "y"), last = y;
        // Steps while y falls or holds, up to 1500 steps; the first rise means the leaf was put
        // back at the top.
        for (int i = 0; i < 1500 && y <= last; i++) {
            last = y;
            w.frames(16);
            y = f(leaf, "y");
        }
        // last < 0 shows it left by the bottom edge before that rise, and y >= 1280 that it came
        // back above the top.
        assertTrue(last < 0 && y >= 1280);

        leaf = onScreen(w, leaves, item -> true);
        float baseX = f(leaf, "baseX");
        touch(w, leaf);
        // The touch shifts baseX by exactly twice the leaf's speed, left or right, hence the
        // absolute difference.
        assertEquals(2 * f(leaf, "speed"), Math.abs(f(leaf, "baseX") - baseX), 1e-3);
    }

    @Test
    public void particlesBurstAtTouchFollowTheDragAndFade() throws Exception {
        TestWallpaper.prefs("prefs_particle", true);
        TestWallpaper w = new TestWallpaper();
        List<?> bursts = list(w, "particlesManager", "bursts");
        assertTrue(bursts.isEmpty());

        w.touch(MotionEvent.ACTION_DOWN, 540, 960);
        assertEquals(12, bursts.size());
        // Screen (690, 960) is world (460, 640), as 690 / 1.5 = 460 and 1280 - 960 / 1.5 = 640;
        // each piece must centre within 15 units of it.
        w.touch(MotionEvent.ACTION_MOVE, 690, 960);
        for (Object piece : bursts) {
            Vector2 c = rect(piece).getCenter(new Vector2());
            assertTrue(Math.abs(c.x - 460) < 15 && Math.abs(c.y - 640) < 15);
        }
        w.frames(1100);
        assertTrue(bursts.isEmpty());
        // a hide and a show with no settings change keep the effects: a touch still bursts
        w.engine.onVisibilityChanged(false);
        w.engine.onVisibilityChanged(true);
        w.touch(MotionEvent.ACTION_DOWN, 540, 960);
        assertEquals(12, bursts.size());
    }

    /** Splash sounds played so far. */
    static int splashPlays() {
        // Sums the plays counter of every sound in Assets.splashSounds; the cast needs each to be
        // an AndroidSound.
        int plays = 0;
        for (Sound sound : Assets.splashSounds) {
            plays += ((AndroidSound) sound).plays;
        }
        return plays;
    }

    @Test
    public void balloonsPopOrSpeedUpAndBubblesPopSilently() throws Exception {
        TestWallpaper.prefs("prefs_balloons", "balloons/type1.pack", "prefs_bubbles", "bubbles/type1.pack");
        TestWallpaper w = new TestWallpaper();
        List<?> balloons = list(w, "balloonsManager", "objects");
        Object popped = null;
        boolean spedUp = false;
        // A touch either pops a balloon or triples its speed; fresh balloons below y 900 are
        // touched until both outcomes are seen.
        while (popped == null || !spedUp) {
            // Balloon.blow speeds a balloon up at most once in 3 s of clock time
            Object balloon = onScreen(w, balloons, item -> f(item, "y") < 900 && !is(item, "hit") && !is(item, "blow")
                    && System.currentTimeMillis() - (Long) field(item, "currentUpdate") > 3000);
            float speed = f(balloon, "speed");
            touch(w, balloon);
            if (is(balloon, "hit")) {
                popped = balloon;
                popsAndComesBack(w, balloon);
            } else {
                spedUp = true;
                assertEquals(3 * speed, f(balloon, "speed"), 1e-3);
            }
        }
        // touched again until it pops a second time
        while (!is(popped, "hit")) {
            // Waits over a one-item list, so only the popped balloon, back on screen with blow
            // clear, is touched.
            touch(w, onScreen(w, Collections.singletonList(popped), item -> f(item, "y") < 900 && !is(item, "blow")));
        }
        popsAndComesBack(w, popped);

        List<?> bubbles = list(w, "bubblesManager", "bubbles");
        // Two rounds; the second rebinds the list to that same bubble, so one bubble must pop
        // again after coming back.
        for (int i = 0; i < 2; i++) {
            Object bubble = onScreen(w, bubbles, item -> f(item, "y") < 900 && !is(item, "hit"));
            touch(w, bubble);
            popsAndComesBack(w, bubble);
            bubbles = Collections.singletonList(bubble);
        }
        // the wallpaper builds them with sound off: no pop, first or later, plays a splash sound
        assertEquals(0, splashPlays());
    }

    @Test
    public void butterfliesFleeFromATouchAndComeBackIn() throws Exception {
        TestWallpaper.prefs("prefs_butterflies", "butterflies/butterfly01.pack");
        TestWallpaper w = new TestWallpaper();
        Object butterfly = onScreen(w, list(w, "butterfliesManager", "butterflies"), item -> true);
        // Read once: the later checks rely on the butterfly changing this same vector in place.
        Vector2 direction = (Vector2) field(butterfly, "direction");
        float speed = f(butterfly, "speed");

        Vector2 touched = touch(w, butterfly);
        assertEquals(3 * speed, Math.hypot(direction.x, direction.y), 1e-3);
        Vector2 c = rect(butterfly).getCenter(new Vector2());
        // After the touch's frame the centre lies more than 2 * speed from the touched point.
        assertTrue(Math.hypot(c.x - touched.x, c.y - touched.y) > 2 * speed);

        // Waits up to 600 steps for the flee to slow below 2 * speed; by then the butterfly must
        // be wholly off the 720x1280 screen.
        for (int i = 0; i < 600 && Math.hypot(direction.x, direction.y) > 2 * speed; i++) {
            w.frames(16);
        }
        Rectangle r = rect(butterfly);
        assertTrue(Math.hypot(direction.x, direction.y) < 2 * speed);
        assertTrue(r.getX() + r.getWidth() <= 0 || r.getX() >= 720 || r.getY() + r.getHeight() <= 0 || r.getY() >= 1280);
    }

    @Test
    public void heartsAndStarsBurstUnderATouch() throws Exception {
        TestWallpaper.prefs("prefs_hearts", "hearts/type1.pack", "prefs_stars", true);
        TestWallpaper w = new TestWallpaper();
        for (String manager : new String[] {"heartsManager", "starsManager"}) {
            Object item = onScreen(w, list(w, manager, "particles"), any -> true);
            touch(w, item);
            List<?> bursts = list(w, manager, "bursts");
            // Bursts come in groups of 12, so any non-zero multiple passes.
            assertTrue(!bursts.isEmpty() && bursts.size() % 12 == 0);
            // The touched particle itself has moved past a side edge, x below 0 or above 700.
            assertTrue(f(item, "x") < 0 || f(item, "x") > 700);
        }
    }
}
