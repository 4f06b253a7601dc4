package com.jalbeza.lw.opengllw.spiders;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.math.m_2;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

/**
 * Moves one sprite in from an edge chosen by posIndex and across the camera area. It bounces once
 * per contact with another spider and re-enters from a new edge after leaving a margin of five
 * sprite sizes.
 */
public class Spider implements Const {

    /**
     * Milliseconds a touch must wait after the last successful speed-up.
     */
    protected static final int BlowInterval = 3000;

    protected float angle;
    protected float y;
    protected m_2 start;
    protected int posIndex;
    protected OrthoCamera orthoCamera;
    protected l_2 textureAtlas;
    protected int texturePos;

    protected int id;
    protected FrameAnimation animation;
    protected float speed;

    protected float sizeDivider;

    protected com.badlogic.gdx.math.l_2 rectangle;
    protected boolean collisionFlag;
    protected m_2 pos;
    protected m_2 direction;
    protected float rotation;

    protected float cameraWidth;
    protected float cameraHeight;
    protected float bWidth;
    protected float bHeight;
    protected float initSpeed;

    protected long currentUpdate;
    protected long updateTime;
    protected boolean blow;

    public Spider(float speed, float sizeDivider, l_2 textureAtlas,
            OrthoCamera orthoCamera, int id) {
        this.orthoCamera = orthoCamera;
        this.textureAtlas = textureAtlas;

        this.id = id;
        this.speed = g
                .i(speed, speed * 2);
        this.sizeDivider = sizeDivider;

        // Size comes from the first atlas region divided by sizeDivider. A region 200 wide with
        // divider 2 gives bWidth 100.
        bWidth = textureAtlas.s().get(0).l
                / sizeDivider;
        bHeight = textureAtlas.s().get(0).m
                / sizeDivider;

        rectangle = new com.badlogic.gdx.math.l_2();
        collisionFlag = false;
        pos = new m_2();
        // When posIndex is 1 to 4, setEntityFirstPosition replaces this with values based on the
        // speed field.
        direction = new m_2(speed, 0f);

        // Camera size, bWidth, bHeight, pos and direction must all be set before
        // setEntityFirstPosition, which reads and writes them.
        cameraWidth = orthoCamera.viewportWidth;
        cameraHeight = orthoCamera.viewportHeight;

        setEntityFirstPosition(id);
        createAnimation(id);
    }

    public void createAnimation(int id) {
        animation = new FrameAnimation();
        for (com.badlogic.gdx.graphics.g2d.m_2 atlasRegion : textureAtlas.s()) {
            // Frame time falls as speed rises, so speed 2 gives 0.05 per frame. This must run
            // after the speed field is set.
            animation.addFrame(atlasRegion, 0.1f / speed);
        }
    }

    public void dispose() {
        textureAtlas.dispose();
    }

    public com.badlogic.gdx.math.l_2 getRectangle() {
        rectangle.h(pos.a, pos.b, bWidth, bHeight);
        return rectangle;
    }

    public void render(k_2 spriteBatch) {
        // The origin arguments are half the size arguments, so rotation turns the sprite about its
        // middle. The drawn size is the region divided by sizeDivider.
        animation.render(spriteBatch, pos.a, pos.b,
                textureAtlas.s().get(texturePos)
                        .c()
                        / 2
                        / sizeDivider,
                textureAtlas.s().get(texturePos)
                        .b()
                        / 2
                        / sizeDivider,
                textureAtlas.s().get(texturePos)
                        .c()
                        / sizeDivider,
                textureAtlas.s().get(texturePos)
                        .b()
                        / sizeDivider, 1f, 1f, rotation);
    }

    /**
     * Only changes the bounds used for later placement and culling. Spiders already moving keep
     * their positions.
     */
    public void resize() {
        if (i.b.a.g.b.getHeight() > i.b.a.g.b.getWidth()) {
            cameraWidth = 720.0f;
            cameraHeight = 1280.0f;
        } else {
            cameraWidth = 1280.0f;
            cameraHeight = 720.0f;
        }
    }

    public void setEntityFirstPosition(int id) {
        // y is the sideways drift. Re-entry in update reuses it and does not draw it again.
        y = g.i(-1f, 1f);
        posIndex = g.k(1, 4);

        // Each branch puts pos one to four sprite sizes beyond one edge and aims direction across
        // at full speed. Any other posIndex leaves pos and direction as they were.
        if (posIndex == 1) {
            pos.b = g.i(0f, cameraHeight);
            pos.a = g.i(-bWidth,
                    -bWidth * 4f);
            direction.a = speed;
            direction.b = y;
            start = new m_2(pos);
            angle = (float) (90 - 0);
        } else if (posIndex == 2) {
            pos.b = g
                    .i(-bHeight,
                            -bHeight * 4f);
            pos.a = g.i(0f, cameraWidth);
            direction.a = y;
            direction.b = speed;
            start = new m_2(pos);
            angle = (float) (90 - 0);
        } else if (posIndex == 3) {
            pos.b = g.i(0f, cameraHeight);
            pos.a = g.i(
                    cameraWidth + bWidth, cameraWidth + bWidth
                            * 4);
            direction.a = -speed;
            direction.b = y;
            start = new m_2(pos);
            angle = (float) (90 - 0);
        } else if (posIndex == 4) {
            pos.b = g.i(cameraHeight
                    + bHeight, cameraHeight + bHeight * 4f);
            pos.a = g.i(0f, cameraWidth);
            direction.a = y;
            direction.b = -speed;
            start = new m_2(pos);
            angle = (float) (90 - 0);
        }

        initSpeed = speed;

        rotation = (float) ((Math.atan2(
                pos.b - start.b,
                pos.a - start.a) * 180) / Math.PI) - angle;
    }

    public void touch(float x, float y) {
        updateTime = System.currentTimeMillis();

        // currentUpdate starts at 0, so the first touch passes. blow is set even when the touch
        // misses and is cleared only on re-entry, so each crossing allows at most one try.
        if (updateTime - currentUpdate > BlowInterval && !blow) {
            blow = true;

            rectangle.h(pos.a, pos.b, bWidth, bHeight);

            // Tripling turns (2, 0.5) into (6, 1.5).
            if (rectangle.a(x, y)) {
                direction.a *= 3;
                direction.b *= 3;
                currentUpdate = System.currentTimeMillis();
            }
        }
    }

    /**
     * The argument is this frame's contact. The field holds the previous frame's contact, so the
     * bounce fires once when contact starts, not on every frame it lasts.
     */
    public void update(boolean collisionFlag) {
        if (collisionFlag && !this.collisionFlag) {
            pos.h(2f, 2f);

            // With no earlier touch or bounce in this crossing, the bounce also doubles speed, so
            // (2, 0.5) becomes (-4, -1). After that it only reverses.
            if (!blow) {
                direction.a = -direction.a * 2f;
                direction.b = -direction.b * 2f;
                blow = true;
            }
            else {
                direction.a = -direction.a;
                direction.b = -direction.b;
            }
            pos.a(direction);
            animation.update(i.b.a.g.b.g());
            angle += 180;
            this.collisionFlag = true;
        }
        else if (collisionFlag && this.collisionFlag) {
            pos.a(direction);
            animation.update(i.b.a.g.b.g());
        }
        else {
            this.collisionFlag = false;
            animation.update(i.b.a.g.b.g());
            pos.a(direction);
        }

        // The five-size margin lies beyond the one-to-four spawn range, so a freshly placed spider
        // is never culled at once.
        if (pos.a < -bWidth * 5f
                || pos.a > cameraWidth + bWidth * 5f
                || pos.b < -bHeight * 5f
                || pos.b > cameraHeight + bHeight * 5f) {
            // Mirrors setEntityFirstPosition, but keeps y and resets any tripled or doubled
            // direction to speed. collisionFlag is left unchanged.
            posIndex = g.k(1, 4);
            blow = false;
            rotation = 0;
            angle = 0;

            if (posIndex == 1) {
                pos.b = g.i(0f, cameraHeight);
                pos.a = g.i(-bWidth,
                        -bWidth * 4f);
                direction.a = speed;
                direction.b = y;
                start = new m_2(pos);
                angle = (float) (90 - 0);
            } else if (posIndex == 2) {
                pos.b = g
                        .i(-bHeight,
                                -bHeight * 4f);
                pos.a = g.i(0f, cameraWidth);
                direction.a = y;
                direction.b = speed;
                start = new m_2(pos);
                angle = (float) (90 - 0);
            } else if (posIndex == 3) {
                pos.b = g.i(0f, cameraHeight);
                pos.a = g.i(
                        cameraWidth + bWidth, cameraWidth + bWidth * 4);
                direction.a = -speed;
                direction.b = y;
                start = new m_2(pos);
                angle = (float) (90 - 0);
            } else if (posIndex == 4) {
                pos.b = g.i(cameraHeight
                        + bHeight, cameraHeight + bHeight * 4f);
                pos.a = g.i(0f, cameraWidth);
                direction.a = y;
                direction.b = -speed;
                start = new m_2(pos);
                angle = (float) (90 - 0);
            }
        }
        // Heading from start to pos in degrees, minus angle. An offset of (0, 10) gives 90 - 90 =
        // 0.
        rotation = (float) ((Math.atan2(
                pos.b - start.b,
                pos.a - start.a) * 180) / Math.PI) - angle;
    }
}
