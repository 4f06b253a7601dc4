/*
 * Draws a background that scrolls within its bounds, with drops falling over it on a camera of its
 * own sized to the screen. The constructor resizes first, reads the settings, loads the single
 * drop atlas and scatters quantityPrefs drops over the screen. Each render may step the background
 * one unit and turn back at either end, then draws the background OFFSET viewport widths wide and
 * moves each drop down by its own speed per frame, not per second.
 */
package com.jalbeza.lw.opengllw.raindrops;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;

import java.util.ArrayList;
import java.util.List;

/**
 * The rain background: the background texture, OFFSET screen widths wide, at xPos, with drops
 * falling over it and coming back from the top.
 */
public class RainDropManager implements Const
{
	private static final String DropAtlas = "raindrops/drop.pack";
	private static final float AutoScrollSpeed = 1f;

	public OrthographicCamera camera;
	public float xPos;

	private SpriteBatch spriteBatch;
	private TextureRegion background;
	private TextureAtlas textureAtlas;
	private TextureAtlas.AtlasRegion dropRegion;
	private List<RainDrop> drops;
	private boolean autoScroll;
	/**
	 * Negative at first, so the background first moves left.
	 */
	private float scrollStep = -AutoScrollSpeed;

	private int quantityPrefs, speedPrefs;
	private float sizeDividerPrefs;

	private static class RainDrop
	{
		float x, y, speed;
	}

	public RainDropManager(
			Texture background,
			SpriteBatch spriteBatch,
			String density,
			String speed,
			String size,
			boolean autoScroll)
	{
		this.spriteBatch = spriteBatch;
		this.autoScroll = autoScroll;
		drops = new ArrayList<RainDrop>();

		camera = new OrthographicCamera();
		// Must come before the drops are placed, since placeDrop reads the viewport size.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), background);

		initializeSettings(density, speed, size);

		Assets.load(DropAtlas);
		textureAtlas = Assets.getTextureAtlas(DropAtlas);
		// Only the atlas's first region is drawn.
		dropRegion = textureAtlas.getRegions().get(0);

		// Spread over the screen at first, later they come back from the top.
		while(drops.size() < quantityPrefs)
		{
			RainDrop drop = new RainDrop();
			placeDrop(drop, MathUtils.random(0f, camera.viewportHeight));
			drops.add(drop);
		}
	}

	private void placeDrop(RainDrop drop, float y)
	{
		drop.x = MathUtils.random(0f, camera.viewportWidth);
		drop.y = y;
		// With "normal" a drop falls 20 to 30 pixels a frame.
		drop.speed = MathUtils.random(speedPrefs, speedPrefs * 1.5f);
	}

	private void initializeSettings(
			String densityVal,
			String speedVal,
			String sizeVal)
	{
		// A value matching no case leaves quantityPrefs at 0, so no drops are made.
		switch (densityVal)
		{
		case "few":
			this.quantityPrefs = 30;
			break;

		case "medium":
			this.quantityPrefs = 60;
			break;

		case "many":
			this.quantityPrefs = 120;
			break;
		}

		// Screen pixels per frame
		switch (speedVal)
		{
		case "slow":
			this.speedPrefs = 10;
			break;

		case "normal":
			this.speedPrefs = 20;
			break;

		case "fast":
			this.speedPrefs = 30;
			break;
		}

		switch (sizeVal)
		{
		case "small":
			this.sizeDividerPrefs = 2f;
			break;

		case "medium":
			this.sizeDividerPrefs = 1.5f;
			break;

		case "large":
			this.sizeDividerPrefs = 1f;
			break;
		}
	}

	public void dispose()
	{
		textureAtlas.dispose();
		drops.clear();
	}

	public void render()
	{
		// With a viewport 1080 wide and an OFFSET of 1.5, minLimit is 1080 - 1620 = -540; xPos
		// kept between -540 and 0 keeps the screen covered.
		float minLimit = camera.viewportWidth - camera.viewportWidth * OFFSET;

		// Auto scroll turns back at either end of the background.
		if(autoScroll)
		{
			xPos += scrollStep;
			if(xPos <= minLimit || xPos >= 0)
			{
				// Clamped before turning, so an overshoot such as -541 becomes -540 and the step
				// becomes +1.
				xPos = Math.max(minLimit, Math.min(0, xPos));
				scrollStep = -scrollStep;
			}
		}

		float dropWidth = dropRegion.originalWidth / sizeDividerPrefs;
		float dropHeight = dropRegion.originalHeight / sizeDividerPrefs;

		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		spriteBatch.draw(background, xPos, 0, camera.viewportWidth * OFFSET, camera.viewportHeight);
		for(RainDrop drop : drops)
		{
			spriteBatch.draw(dropRegion, drop.x, drop.y, dropWidth, dropHeight);
			// Each drop is drawn before it moves, so it shows where the last render left it.
			drop.y -= drop.speed;
			if(drop.y < -dropHeight)
			{
				// Enters again up to one drop height above the top.
				placeDrop(drop, camera.viewportHeight + MathUtils.random(0f, dropHeight));
			}
		}
		spriteBatch.end();
	}

	/**
	 * Sizes the camera to the screen, takes the background for it and centres the background.
	 */
	public void resize(int width, int height, Texture background)
	{
		camera.viewportWidth = width;
		camera.viewportHeight = height;
		camera.position.set(width / 2f, height / 2f, 0);
		camera.update();

		this.background = new TextureRegion(background);
		// Splits the overhang between both sides: with the numbers above, xPos is -270.
		xPos = (camera.viewportWidth - camera.viewportWidth * OFFSET) / 2f;
	}
}
