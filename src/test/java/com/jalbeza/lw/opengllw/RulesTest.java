/*
 * Checks the rules the effects build on, one unit at a time: atlas lookup by listed or random
 * type, FrameAnimation stepping, SpiderManager collision with Spider's bounce, and AsyncExecutor's
 * life cycle. Implementing Const brings type and setting names into scope unqualified; the
 * reflective helpers set fields and vectors in place so the code under test sees them.
 */
package com.jalbeza.lw.opengllw;

import static com.jalbeza.lw.spider_wallpaper.TestWallpaper.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.jalbeza.lw.opengllw.spiders.Spider;
import com.jalbeza.lw.opengllw.spiders.SpiderManager;
import com.jalbeza.lw.spider_wallpaper.TestWallpaper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the effects rest on: atlas choice, frame animation, the spiders' bounce, the executor. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest implements Const {

    /**
     * Looks only at fields declared on the target's own class, not inherited ones.
     */
    static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Changes the vector in place, so whatever holds it sees the new position.
     */
    static void at(Vector2 vector, float x, float y) {
        vector.x = x;
        vector.y = y;
    }

    @Test
    public void textureAtlasIsTheListedOneOrARandomOneOfTheCategory() throws Exception {
        new TestWallpaper();
        List<String> listed = Arrays.asList(LeavesType2, LeavesType3);
        Assets.load(listed, PrefsLeaves);
        // With listed types, index 1 picks the second one, LeavesType3.
        assertSame(Assets.getTextureAtlas(LeavesType3), Assets.getTextureAtlas(listed, PrefsLeaves, 1));

        // The category lists hold each type once per init(): a random pick is still one of the four leaves
        List<String> random = Collections.singletonList("Random");
        Assets.load(random, PrefsLeaves);
        assertEquals(0, Assets.leavesTypes.size() % 4);
        List<Object> leaves = Assets.leavesTypes.stream().map(Assets::getTextureAtlas).collect(Collectors.toList());
        assertTrue(leaves.contains(Assets.getTextureAtlas(random, PrefsLeaves, 7)));
        // Random under the stars setting yields null.
        assertNull(Assets.getTextureAtlas(random, PrefsStars, 0));
    }

    @Test
    public void frameAnimationAdvancesRepeatsAndStopsOnTheLastFrame() {
        FrameAnimation animation = new FrameAnimation();
        for (int i = 0; i < 3; i++) {
            animation.addFrame(null, 0.1f);
        }
        // Three frames of 0.1 s, and each update moves at most one frame: 0.05 then 0.25 leaves
        // index 1, and two more 0.1 steps wrap to 0.
        animation.update(0.05f);
        assertEquals(0, animation.index);
        animation.update(0.25f);
        assertEquals(1, animation.index);
        animation.update(0.1f);
        animation.update(0.1f);
        assertEquals(0, animation.index);

        // Without repeat, three steps go 1, 2, then hold at 2 and report done; further updates
        // stay there.
        animation.setRepeat(false);
        animation.update(0.1f);
        animation.update(0.1f);
        animation.update(0.1f);
        assertTrue(animation.isAnimationDone());
        assertEquals(2, animation.index);
        animation.update(0.1f);
        assertEquals(2, animation.index);

        // Adding a frame after the end clears done, and the next update moves on to it.
        animation.addFrame(null, 0.1f);
        assertFalse(animation.isAnimationDone());
        animation.update(0.1f);
        assertEquals(3, animation.index);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void spidersBounceOnceAContactStartsAndDoubleSpeedOnlyOnTheFirst() throws Exception {
        TestWallpaper w = new TestWallpaper();
        SpiderManager manager = (SpiderManager) w.get("spiderManager");
        List<Spider> spiders = (List<Spider>) field(manager, "spiders");
        for (int i = 0; i < spiders.size(); i++) {
            // Spreads all spiders 3000 units apart, off the screen, so only the ones placed below
            // can touch.
            at((Vector2) field(spiders.get(i), "pos"), 3000 * i, 3000);
        }
        Spider spider = spiders.get(0);
        Vector2 pos = (Vector2) field(spider, "pos"), other = (Vector2) field(spiders.get(1), "pos");
        at(pos, 360, 640);
        manager.checkCollision(spider, spiders);
        // Spider 0 alone at (360, 640) finds no contact; spider 1 on the same spot gives one.
        assertFalse((Boolean) field(manager, "collisionFlag"));
        at(other, 360, 640);
        manager.checkCollision(spider, spiders);
        assertTrue((Boolean) field(manager, "collisionFlag"));
        // boxes that overlap with centres farther apart than a box's height, the other not last in the list
        float side = (Float) field(spider, "bWidth");
        at(other, 360 + 0.55f * side, 640 + 0.55f * side);
        manager.checkCollision(spider, spiders);
        assertTrue((Boolean) field(manager, "collisionFlag"));

        set(spider, "blow", false);
        set(spider, "collisionFlag", false);
        Vector2 direction = (Vector2) field(spider, "direction");
        at(direction, 2, 0.5f);
        // With blow and the spider's collisionFlag cleared, the first update(true) reverses and
        // doubles (2, 0.5) to (-4, -1); another update(true) in the same contact leaves it; after
        // update(false) ends the contact, update(true) reverses to (4, 1) without doubling.
        spider.update(true);
        assertEquals(-4, direction.x, 1e-6);
        assertEquals(-1, direction.y, 1e-6);
        spider.update(true);
        assertEquals(-4, direction.x, 1e-6);
        spider.update(false);
        spider.update(true);
        assertEquals(4, direction.x, 1e-6);
        assertEquals(1, direction.y, 1e-6);
    }

    @Test
    public void asyncExecutorReturnsResultsAndRefusesTasksOnceDisposed() {
        AsyncExecutor executor = new AsyncExecutor(1, "test");
        // One worker thread; get waits for the result.
        assertEquals(Integer.valueOf(42), executor.submit(() -> 42).get());
        executor.dispose();
        assertThrows(GdxRuntimeException.class, () -> executor.submit(() -> 1));
    }
}
