package com.jalbeza.lw.opengllw.leaves;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Leaves, petals or flowers, by the prefs key: they fall from above the top, swaying and spinning,
 * and a touch blows the ones under it.
 */
public class LeavesPetalsManager implements Const
{
	private List<String> types;
	private List<Leaf> leaves = new ArrayList<Leaf>();
	private OrthoCamera orthoCamera;
	private String prefs;

	private String quantity, speed, size;
	private int quantityPrefs, speedPrefs;
	private float sizeDividerPrefs;

	public LeavesPetalsManager(
			OrthoCamera orthoCamera,
			String quantity,
			String speed,
			String size,
			String prefs)
	{
		this.orthoCamera = orthoCamera;
		this.prefs = prefs;
		this.quantity = quantity;
		this.speed = speed;
		this.size = size;

		types = Tools.getTypesStoredValues(prefs);
		initializeSettings(quantity, speed, size);
		Assets.load(types, prefs);
		initializeLeaves();
	}

	private void initializeLeaves()
	{
		while(leaves.size() < quantityPrefs)
		{
			// Called again per leaf so that a "random" size differs from leaf to leaf
			initializeSettings(quantity, speed, size);

			leaves.add(new Leaf(
					speedPrefs,
					sizeDividerPrefs,
					Assets.getTextureAtlas(types, prefs, MathUtils.random(0, types.size() - 1)),
					orthoCamera));
		}
	}

	/**
	 * A value matching no case leaves its field as it was (0 at first).
	 */
	private void initializeSettings(String quantityVal, String speedVal, String sizeVal)
	{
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
			sizeDividerPrefs = MathUtils.random(1f, 2f);
			break;
		}
	}

	public void blowLeaves(float x, float y)
	{
		for(Leaf leaf : leaves)
		{
			if(leaf.getRectangle().contains(x, y))
			{
				leaf.blow(x);
			}
		}
	}

	public void dispose()
	{
		for(Leaf leaf : leaves)
		{
			leaf.dispose();
		}
		leaves.clear();
	}

	public void render(SpriteBatch spriteBatch)
	{
		for(Leaf leaf : leaves)
		{
			leaf.render(spriteBatch);
		}
	}

	public void update()
	{
		for(Leaf leaf : leaves)
		{
			leaf.update();
		}
	}
}
