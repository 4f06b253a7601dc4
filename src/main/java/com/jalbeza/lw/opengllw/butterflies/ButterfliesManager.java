/*
 * Loads the atlases for the types stored under PrefsButterflies, then builds quantityPrefs
 * butterflies, each with an atlas picked at random and the speed and size divider mapped from the
 * preference strings. The constructor's order matters: the settings are read before the loop tests
 * quantityPrefs, and the atlases are loaded before any is fetched. update, render and dispose pass
 * through to every butterfly, while blow stops at the first one whose rectangle holds the point.
 */
package com.jalbeza.lw.opengllw.butterflies;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the butterflies of prefs_butterflies; a touch makes the first one under it flee.
 */
public class ButterfliesManager implements Const
{
	private List<String> types;
	private List<Butterfly> butterflies = new ArrayList<Butterfly>();
	private OrthoCamera orthoCamera;

	private String quantity, speed, size;
	private int quantityPrefs, speedPrefs;
	private float sizeDividerPrefs;

	public ButterfliesManager(
			OrthoCamera orthoCamera,
			String quantity,
			String speed,
			String size)
	{
		this.orthoCamera = orthoCamera;
		this.quantity = quantity;
		this.speed = speed;
		this.size = size;

		// The same list goes to Assets.load and to every getTextureAtlas call, so an index into it
		// names a loaded pack.
		types = Tools.getTypesStoredValues(PrefsButterflies);
		initializeSettings(quantity, speed, size);
		Assets.load(types, PrefsButterflies);
		initializeButterflies();
	}

	private void initializeButterflies()
	{
		// If the quantity string matched no case, quantityPrefs is 0 and the list stays empty.
		while(butterflies.size() < quantityPrefs)
		{
			// Called again per butterfly so that a "random" size differs from one to the next
			initializeSettings(quantity, speed, size);

			// MathUtils.random with ints includes both ends, so any of the types can be picked.
			butterflies.add(new Butterfly(
					speedPrefs,
					sizeDividerPrefs,
					Assets.getTextureAtlas(types, PrefsButterflies, MathUtils.random(0, types.size() - 1)),
					orthoCamera));
		}
	}

	/**
	 * A value matching no case leaves its field as it was (0 at first).
	 */
	private void initializeSettings(String quantityVal, String speedVal, String sizeVal)
	{
		// For example, Medium gives 10 butterflies and Fast gives a base speed of 3.
		switch(quantityVal)
		{
		case Few:
			quantityPrefs = 5;
			break;
		case Medium:
			quantityPrefs = 10;
			break;
		case Many:
			quantityPrefs = 20;
			break;
		}
		switch(speedVal)
		{
		case Slow:
			speedPrefs = 1;
			break;
		case Normal:
			speedPrefs = 2;
			break;
		case Fast:
			speedPrefs = 3;
			break;
		}
		switch(sizeVal)
		{
		case Small:
			sizeDividerPrefs = 2f;
			break;
		case Medium:
			sizeDividerPrefs = 1.5f;
			break;
		case Large:
			sizeDividerPrefs = 1f;
			break;
		case "random":
			// A divider of 1.25 draws a region 100 pixels wide at 80.
			sizeDividerPrefs = MathUtils.random(1f, 2f);
			break;
		}
	}

	public void blow(float x, float y)
	{
		for(Butterfly butterfly : butterflies)
		{
			if(butterfly.getRectangle().contains(x, y))
			{
				butterfly.flee(x, y);
				// Only one butterfly flees per touch, even where rectangles overlap.
				break;
			}
		}
	}

	public void dispose()
	{
		for(Butterfly butterfly : butterflies)
		{
			butterfly.dispose();
		}
		// Cleared after disposing, so later update and render calls reach no disposed atlas.
		butterflies.clear();
	}

	public void render(SpriteBatch spriteBatch)
	{
		for(Butterfly butterfly : butterflies)
		{
			butterfly.render(spriteBatch);
		}
	}

	public void update()
	{
		for(Butterfly butterfly : butterflies)
		{
			butterfly.update();
		}
	}
}
