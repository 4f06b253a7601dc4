/*
 * Creates, moves and draws a set of Spider objects whose count, speed and size come from the three
 * preference labels passed in. The constructor only parses those labels and starts loading the
 * chosen textures through Assets; render draws the existing spiders and, once loading finishes,
 * builds them all in one go. Each update runs checkCollision for one spider and at once passes the
 * resulting shared collisionFlag to that spider's update, so the two calls must stay paired and in
 * that order. touch and resize forward input and screen changes to each spider.
 */
package com.jalbeza.lw.opengllw.spiders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class SpiderManager implements Const {

    /**
     * Type names from Tools.getTypesStoredValues(prefs); a random entry picks each spider's atlas.
     */
    private List<String> types;
    private List<Spider> spiders = new ArrayList<Spider>();
    /**
     * Result of the most recent checkCollision, read by update straight after it.
     */
    private boolean collisionFlag = false;

    private OrthoCamera orthoCamera;
    private boolean isLoading;
    private String prefs;

    private String quantity;
    private String speed;
    private String size;

    private int quantityPrefs;
    private int speedPrefs;
    private float sizeDividerPrefs;

    public SpiderManager(OrthoCamera orthoCamera, 
            String quantity, String speed, String size, String prefs) {
        this.orthoCamera = orthoCamera;

        this.prefs = prefs;

        this.quantity = quantity;
        this.speed = speed;
        this.size = size;

        // When prefs_spiders is absent or "Random", the key named by prefs is set to "Random" and
        // flushed before Tools.getTypesStoredValues is called with that key.
        if (Const.prefs.getString("prefs_spiders", "Random").trim()
                .equals("Random")) {
            Const.prefs.putString(prefs, "Random");
            Const.prefs.flush();
        }

        this.types = Tools.getTypesStoredValues(prefs);

        initializeSettings(quantity, speed, size);

        // Spiders are not built here. render builds them once Assets.assetManager.update() returns
        // true.
        Assets.load(types, prefs);

        isLoading = true;
    }

    private TextureAtlas getTextureAtlas(int index) {
        return Assets.getTextureAtlas(types, prefs, index);
    }

    private TextureAtlas.AtlasRegion getTextureRegion(int index) {
        TextureAtlas atlas = Assets.getTextureAtlas(types, prefs, index);
        return atlas.getRegions().get(
                MathUtils.random(0, atlas.getRegions().size - 1));
    }

    /**
     * A label not listed leaves its field unchanged, which on the first call means 0, and a
     * quantity of 0 builds no spiders; a smaller divider draws a larger sprite, so "large" keeps
     * the atlas size and "small" halves it.
     */
    private void initializeSettings(String quantity, String speed, String size) {
        switch (quantity) {
            case "1 spider":
                quantityPrefs = 1;
                break;
            case "2 spiders":
                quantityPrefs = 2;
                break;
            case "3 spiders":
                quantityPrefs = 3;
                break;
            case "4 spiders":
                quantityPrefs = 4;
                break;
            case "5 spiders":
                quantityPrefs = 5;
                break;
            case "6 spiders":
                quantityPrefs = 6;
                break;
            case "7 spiders":
                quantityPrefs = 7;
                break;
            case "8 spiders":
                quantityPrefs = 8;
                break;
            case "9 spiders":
                quantityPrefs = 9;
                break;
            case "10 spiders":
                quantityPrefs = 10;
                break;
        }
        // Each Spider draws its real speed from [speedPrefs, 2 * speedPrefs], so "fast" gives 3 to
        // 6.
        switch (speed) {
            case "slow":
                speedPrefs = 1;
                break;
            case "normal":
                speedPrefs = 2;
                break;
            case "fast":
                speedPrefs = 3;
                break;
        }
        switch (size) {
            case "small":
                sizeDividerPrefs = 2.0f;
                break;
            case "medium":
                sizeDividerPrefs = 1.5f;
                break;
            case "large":
                sizeDividerPrefs = 1.0f;
                break;
        }
    }

    /**
     * The id is the chosen type's position in Assets.spidersTypes, while the atlas is fetched by
     * its position in types; render calls this only after loading completes.
     */
    private void initializeSpiders() {
        while (spiders.size() < quantityPrefs) {
            initializeSettings(quantity, speed, size);

            int typesIndex = MathUtils
                    .random(0, types.size() - 1);
            String t = types.get(typesIndex);

            int id = Assets.spidersTypes.indexOf(t);
            Spider spider = new Spider(speedPrefs,
                    sizeDividerPrefs, getTextureAtlas(typesIndex),
                    orthoCamera, id);
            spiders.add(spider);
        }
    }

    @SuppressWarnings("unused")
    public void checkCollision(Spider spider, List<Spider> entities) {
        collisionFlag = false;

        float viewportHeight = orthoCamera.viewportHeight;
        float viewportWidth = orthoCamera.viewportWidth;

        Vector2 center1 = new Vector2();
        Vector2 center2 = new Vector2();

        for (Spider other : entities) {
            // Hit boxes are shrunk to the middle part of each sprite
            Rectangle rect1 = new Rectangle(
                    MathUtils.round(spider.getRectangle()
                            .getX() + spider.getRectangle().getWidth() / 4f),
                    MathUtils.round(spider.getRectangle()
                            .getY()
                            + spider.getRectangle().getHeight() / 4f),
                    MathUtils.round(spider.getRectangle()
                            .getWidth() / 1.5f),
                    MathUtils.round(spider.getRectangle()
                            .getHeight() / 1.5f));

            Rectangle rect2 = new Rectangle(
                    MathUtils.round(other.getRectangle()
                            .getX() + other.getRectangle().getWidth() / 4f),
                    MathUtils.round(other.getRectangle()
                            .getY()
                            + other.getRectangle().getHeight() / 4f),
                    MathUtils.round(other.getRectangle()
                            .getWidth() / 1.5f),
                    MathUtils.round(other.getRectangle()
                            .getHeight() / 1.5f));

            rect1.getCenter(center1);
            rect2.getCenter(center2);
            // Centres at (0, 0) and (30, 40) are 50 apart, which counts as a collision for a
            // shrunk height of 64.
            double dist = Math.sqrt(Math.pow(center2.x - center1.x, 2) +
                    Math.pow(center2.y - center1.y, 2));

            if (dist < rect1.getHeight() && !spider.equals(other)) {
                collisionFlag = true;
                break;
            }
            if (rect1.overlaps(rect2) && !spider.equals(other)) {
                collisionFlag = true;
                break;
            }
            collisionFlag = false;
        }
    }

    /**
     * Disposes each spider's atlas through Spider.dispose, then empties the list so render and
     * update do nothing afterwards.
     */
    public void dispose() {
        for (Spider spider : spiders) {
            spider.dispose();
        }
        spiders.clear();
    }

    /**
     * The blend function weights each incoming sprite by the destination alpha and keeps the rest
     * of the destination colour.
     */
    public void render(SpriteBatch spriteBatch) {
        Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);
        Gdx.gl.glBlendFunc(
                GL20.GL_DST_ALPHA,
                GL20.GL_ONE_MINUS_DST_ALPHA);
        for (Spider spider : spiders) {
            spider.render(spriteBatch);
        }
        // Drawing runs before this check, so spiders built here first appear on the next call;
        // clearing isLoading stops further polling.
        if (isLoading && Assets.assetManager.update()) {
            initializeSpiders();
            isLoading = false;
        }
    }

    public void resize() {
        for (Spider spider : spiders) {
            spider.resize();
        }
    }

    /**
     * Forwards only to spiders whose full, unshrunk box contains the point, which Spider.touch
     * tests again.
     */
    public void touch(float x, float y) {
        for (Spider spider : spiders) {
            if (spider.getRectangle().contains(x, y)) {
                spider.touch(x, y);
            }
        }
    }

    /**
     * Spiders move in list order, so later ones are checked against positions already advanced in
     * this pass.
     */
    public void update() {
        for (Spider spider : spiders) {
            checkCollision(spider, spiders);
            spider.update(collisionFlag);
        }
    }
}
