/*
 * Moves one animated sprite in a straight line across a camera-sized area, entering from a random
 * edge and respawning at a new edge once it drifts far enough outside. The constructor sizes the
 * sprite from the atlas, places it with setEntityFirstPosition and builds a FrameAnimation from
 * every atlas region. After that, each frame calls update to move it and render to draw it. update
 * takes a collision flag computed by the caller and reverses the sprite on the first frame of
 * contact, while touch can triple its velocity; pos, direction, blow and the angle fields are the
 * state these methods share.
 */
package com.jalbeza.lw.opengllw.spiders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.FrameAnimation;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

public class Spider implements Const {

    /**
     * Minimum gap in milliseconds between two accepted touches, compared against
     * System.currentTimeMillis values.
     */
    protected static final int BlowInterval = 3000;

    /**
     * Offset in degrees subtracted from the heading to get rotation; it starts at 90 and gains 180
     * on each new collision, which turns the sprite to face backwards.
     */
    protected float angle;
    /**
     * Sideways drift in [-1, 1], drawn once in setEntityFirstPosition and reused unchanged by
     * every respawn in update.
     */
    protected float y;
    /**
     * Copy of the spawn point; rotation is taken from the vector start to pos, so it follows the
     * overall displacement rather than the latest step.
     */
    protected Vector2 start;
    /**
     * Spawn edge: 1 left, 2 bottom, 3 right, 4 top.
     */
    protected int posIndex;
    protected OrthoCamera orthoCamera;
    protected TextureAtlas textureAtlas;
    /**
     * Not assigned in this class, so it stays 0 and render sizes every frame from the first atlas
     * region.
     */
    protected int texturePos;

    protected int id;
    protected FrameAnimation animation;
    protected float speed;

    protected float sizeDivider;

    /**
     * Reused by getRectangle and touch instead of allocating a rectangle on each call.
     */
    protected Rectangle rectangle;
    protected boolean collisionFlag;
    protected Vector2 pos;
    protected Vector2 direction;
    protected float rotation;

    protected float cameraWidth;
    protected float cameraHeight;
    protected float bWidth;
    protected float bHeight;
    protected float initSpeed;

    /**
     * Time of the last touch that hit the sprite; it starts at 0, so the first touch passes the
     * interval check.
     */
    protected long currentUpdate;
    protected long updateTime;
    /**
     * Set once velocity has been tripled by touch or doubled by a first collision; it returns to
     * false only on respawn, so each crossing gets at most one such boost.
     */
    protected boolean blow;

    public Spider(float speed, float sizeDivider, TextureAtlas textureAtlas,
            OrthoCamera orthoCamera, int id) {
        this.orthoCamera = orthoCamera;
        this.textureAtlas = textureAtlas;

        this.id = id;
        // The stored speed is random in [speed, 2 * speed]; with speed 2 each spider moves between
        // 2 and 4 units per update.
        this.speed = MathUtils
                .random(speed, speed * 2);
        this.sizeDivider = sizeDivider;

        // The box size comes from the first region's unpacked size; sizeDivider 2 turns a 100 by
        // 80 frame into 50 by 40.
        bWidth = textureAtlas.getRegions().get(0).originalWidth
                / sizeDivider;
        bHeight = textureAtlas.getRegions().get(0).originalHeight
                / sizeDivider;

        rectangle = new Rectangle();
        collisionFlag = false;
        pos = new Vector2();
        // Both components are overwritten by setEntityFirstPosition below.
        direction = new Vector2(speed, 0f);

        // The camera size must be read before setEntityFirstPosition, which places the sprite
        // relative to it.
        cameraWidth = orthoCamera.viewportWidth;
        cameraHeight = orthoCamera.viewportHeight;

        setEntityFirstPosition(id);
        createAnimation(id);
    }

    /**
     * Adds every atlas region in atlas order as a frame with the value 0.1 / speed, so faster
     * spiders cycle faster; at speed 4 the value is 0.025.
     */
    public void createAnimation(int id) {
        animation = new FrameAnimation();
        for (TextureRegion atlasRegion : textureAtlas.getRegions()) {
            animation.addFrame(atlasRegion, 0.1f / speed);
        }
    }

    public void dispose() {
        textureAtlas.dispose();
    }

    /**
     * Refreshes and returns the one shared rectangle, so a caller must read it before the next
     * getRectangle call on the same spider.
     */
    public Rectangle getRectangle() {
        rectangle.set(pos.x, pos.y, bWidth, bHeight);
        return rectangle;
    }

    /**
     * Draws at pos, rotating about the centre of the scaled region: the origin is half the region
     * size and the drawn size the full region size, both divided by sizeDivider.
     */
    public void render(SpriteBatch spriteBatch) {
        animation.render(spriteBatch, pos.x, pos.y,
                textureAtlas.getRegions().get(texturePos)
                        .getRegionWidth()
                        / 2
                        / sizeDivider,
                textureAtlas.getRegions().get(texturePos)
                        .getRegionHeight()
                        / 2
                        / sizeDivider,
                textureAtlas.getRegions().get(texturePos)
                        .getRegionWidth()
                        / sizeDivider,
                textureAtlas.getRegions().get(texturePos)
                        .getRegionHeight()
                        / sizeDivider, 1f, 1f, rotation);
    }

    /**
     * Switches the area used for spawning and the off-screen test between WIDTH by HEIGHT in
     * portrait and the swapped pair in landscape; the camera itself is not read here.
     */
    public void resize() {
        if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
            cameraWidth = WIDTH;
            cameraHeight = HEIGHT;
        } else {
            cameraWidth = HEIGHT;
            cameraHeight = WIDTH;
        }
    }

    /**
     * Picks an edge and puts the sprite one to four sprite lengths beyond it at a random point
     * along it, with velocity speed toward the opposite edge plus the drift y across it.
     */
    public void setEntityFirstPosition(int id) {
        y = MathUtils.random(-1f, 1f);
        posIndex = MathUtils.random(1, 4);

        if (posIndex == 1) {
            pos.y = MathUtils.random(0f, cameraHeight);
            // MathUtils.random with reversed bounds still returns a value between them, here
            // between -4 * bWidth and -bWidth.
            pos.x = MathUtils.random(-bWidth,
                    -bWidth * 4f);
            direction.x = speed;
            direction.y = y;
            start = new Vector2(pos);
            angle = 90;
        } else if (posIndex == 2) {
            pos.y = MathUtils
                    .random(-bHeight,
                            -bHeight * 4f);
            pos.x = MathUtils.random(0f, cameraWidth);
            direction.x = y;
            direction.y = speed;
            start = new Vector2(pos);
            angle = 90;
        } else if (posIndex == 3) {
            pos.y = MathUtils.random(0f, cameraHeight);
            pos.x = MathUtils.random(
                    cameraWidth + bWidth, cameraWidth + bWidth
                            * 4);
            direction.x = -speed;
            direction.y = y;
            start = new Vector2(pos);
            angle = 90;
        } else if (posIndex == 4) {
            pos.y = MathUtils.random(cameraHeight
                    + bHeight, cameraHeight + bHeight * 4f);
            pos.x = MathUtils.random(0f, cameraWidth);
            direction.x = y;
            direction.y = -speed;
            start = new Vector2(pos);
            angle = 90;
        }

        initSpeed = speed;

        // Right after spawning pos equals start and Math.atan2(0, 0) is 0, so rotation begins at
        // -90 degrees.
        rotation = (float) ((Math.atan2(
                pos.y - start.y,
                pos.x - start.x) * 180) / Math.PI) - angle;
    }

    /**
     * Acts only when more than BlowInterval ms have passed since the last hit and blow is false;
     * blow is set before the hit test, so any call that passes the time check locks out later
     * touches until the next respawn.
     */
    public void touch(float x, float y) {
        updateTime = System.currentTimeMillis();

        if (updateTime - currentUpdate > BlowInterval && !blow) {
            blow = true;

            rectangle.set(pos.x, pos.y, bWidth, bHeight);

            if (rectangle.contains(x, y)) {
                // Tripling a speed of 3 gives 9 units per update along that axis.
                direction.x *= 3;
                direction.y *= 3;
                currentUpdate = System.currentTimeMillis();
            }
        }
    }

    /**
     * On the first frame with collisionFlag true the sprite is nudged by (2, 2), its direction
     * reversed and angle turned by 180; while the flag stays true it only keeps moving, so
     * touching sprites do not flip back and forth every frame.
     */
    public void update(boolean collisionFlag) {
        if (collisionFlag && !this.collisionFlag) {
            pos.add(2f, 2f);

            if (!blow) {
                // With direction (3, 0.5) and blow false this gives (-6, -1); a second collision
                // on the same crossing only negates it.
                direction.x = -direction.x * 2f;
                direction.y = -direction.y * 2f;
                blow = true;
            }
            else {
                direction.x = -direction.x;
                direction.y = -direction.y;
            }
            pos.add(direction);
            animation.update(Gdx.graphics.getDeltaTime());
            angle += 180;
            this.collisionFlag = true;
        }
        else if (collisionFlag && this.collisionFlag) {
            pos.add(direction);
            animation.update(Gdx.graphics.getDeltaTime());
        }
        else {
            this.collisionFlag = false;
            animation.update(Gdx.graphics.getDeltaTime());
            pos.add(direction);
        }

        // The margin is five sprite lengths, beyond the one to four used for spawning, so a spawn
        // made with the current camera size lies inside it.
        if (pos.x < -bWidth * 5f
                || pos.x > cameraWidth + bWidth * 5f
                || pos.y < -bHeight * 5f
                || pos.y > cameraHeight + bHeight * 5f) {
            // Respawn repeats the placement of setEntityFirstPosition but keeps the earlier drift
            // y; resetting direction from speed also drops any touch or collision boost.
            posIndex = MathUtils.random(1, 4);
            blow = false;
            rotation = 0;
            angle = 0;

            if (posIndex == 1) {
                pos.y = MathUtils.random(0f, cameraHeight);
                pos.x = MathUtils.random(-bWidth,
                        -bWidth * 4f);
                direction.x = speed;
                direction.y = y;
                start = new Vector2(pos);
                angle = 90;
            } else if (posIndex == 2) {
                pos.y = MathUtils
                        .random(-bHeight,
                                -bHeight * 4f);
                pos.x = MathUtils.random(0f, cameraWidth);
                direction.x = y;
                direction.y = speed;
                start = new Vector2(pos);
                angle = 90;
            } else if (posIndex == 3) {
                pos.y = MathUtils.random(0f, cameraHeight);
                pos.x = MathUtils.random(
                        cameraWidth + bWidth, cameraWidth + bWidth * 4);
                direction.x = -speed;
                direction.y = y;
                start = new Vector2(pos);
                angle = 90;
            } else if (posIndex == 4) {
                pos.y = MathUtils.random(cameraHeight
                        + bHeight, cameraHeight + bHeight * 4f);
                pos.x = MathUtils.random(0f, cameraWidth);
                direction.x = y;
                direction.y = -speed;
                start = new Vector2(pos);
                angle = 90;
            }
        }
        // Heading from start to pos minus angle: moving right along a flat line gives 0 - 90 =
        // -90, and after one collision angle 270 gives -270, the same sprite turned half a circle.
        rotation = (float) ((Math.atan2(
                pos.y - start.y,
                pos.x - start.x) * 180) / Math.PI) - angle;
    }
}
