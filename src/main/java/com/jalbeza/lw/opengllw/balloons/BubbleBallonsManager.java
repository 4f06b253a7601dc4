/*
 * Builds and drives a set of either Balloon or Bubble objects, chosen by the preferences key, from
 * string settings for quantity, speed and size. The constructor does several steps in order: it
 * ensures the key has a stored value and reads the user's selected types through Tools. It then
 * maps the settings to numbers, loads those types' assets through Assets and creates the objects,
 * so assets are loaded before any atlas is fetched. touch, update, render and dispose each loop
 * over both lists; only the list matching the key is filled.
 */
package com.jalbeza.lw.opengllw.balloons;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.bubbles.BubbleSplash;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class BubbleBallonsManager implements Const
{
	private AssetManager assetManager;
	private List<String> types;
	private OrthoCamera orthoCamera;
	private List<Balloon> objects;
	private List<Bubble> bubbles;
	private Array<BubbleSplash> splashes;
	private String prefs;

	private String quantity, speed, size;
	private int quantityPrefs, speedPrefs;
	private float sizeDividerPrefs;
	private boolean splashPrefs;
	
	// Costruttore - Inizializzazione dei valori
	public BubbleBallonsManager(
			OrthoCamera orthoCamera,
			String quantity,
			String speed,
			String size,
			String prefs,
			boolean splashPrefs)
	{
		objects = new ArrayList<Balloon>();
		bubbles = new ArrayList<Bubble>();
		splashes = new Array<BubbleSplash>();
		
		this.orthoCamera = orthoCamera;
		this.prefs = prefs;
		
		this.quantity = quantity;
		this.speed = speed;
		this.size = size;
		this.splashPrefs = splashPrefs;
		
		// A missing or "None" value is written back as "None" and flushed, so the key exists in
		// preferences afterward.
		if(Const.prefs.getString(prefs, "None").trim().equals("None"))
		{
			Const.prefs.putString(
					prefs, 
					"None");
			Const.prefs.flush();
		}
	
		// Inizializzazione di List<String> types
		types = Tools.getTypesStoredValues(prefs);
		
		// Inizializzazione di int quantityPrefs, int speedPrefs, float sizeDividerPrefs
		initializeSettings(
				quantity,
				speed,
				size);
		
		// Caricamento degli asset selezionati dall'utente
		Assets.load(types, prefs);
		
		// Inizializzazione degli oggetti (balloons o bubbles)
		initializeObjects(prefs);
	}
	
	private TextureAtlas getTextureAtlas(int typeIndex)
	{
		// Fetches the atlas for the type at typeIndex within the user's selected types.
		return Assets.getTextureAtlas(
				types, 
				prefs, 
				typeIndex);
	}
	
	private TextureAtlas.AtlasRegion getTextureRegion(int typeIndex)
	{		
		TextureAtlas atlas =
				Assets.getTextureAtlas(
						types, 
						prefs, 
						typeIndex);
		
		// Random region of that atlas, with both bounds included.
		int textPos = MathUtils.random(
				0, 
				atlas.getRegions().size - 1);
		
		return atlas.getRegions().get(textPos);		
	}
	
	private void initializeObjects(String prefs)
	{
		// Unrecognised keys create no objects.
		switch (prefs)
		{		
		// Bubbles
			
		case "prefs_bubbles":
			
			// Settings are recomputed for every object, so a "random" size gives each one its own
			// divider in [1, 2]; if quantity matched no case, quantityPrefs stays 0 and no bubbles
			// are made.
			while(bubbles.size() < quantityPrefs)
			{
				// Inizializzazione di int quantityPrefs, int speedPrefs, float sizeDividerPrefs
				initializeSettings(
						this.quantity, 
						this.speed,
						this.size);
				
				int typesIndex = MathUtils.random(0, types.size() - 1);
				String typeName = types.get(typesIndex);
				
				// The type's position in Assets.bubblesTypes becomes the bubble id, which decides
				// between bursting and speeding up.
				int type = Assets.bubblesTypes.indexOf(typeName);
				
				Bubble bubble = new Bubble(
						speedPrefs,
						sizeDividerPrefs, 
						getTextureAtlas(typesIndex), 
						orthoCamera, 
						type,
						splashPrefs);
				
				bubbles.add(bubble);
			}
			
			break;
			
		// Balloons
			
		case "prefs_balloons":
			
			while(objects.size() < quantityPrefs)
			{
				// Inizializzazione di int quantityPrefs, int speedPrefs, float sizeDividerPrefs
				initializeSettings(
						this.quantity, 
						this.speed,
						this.size);

				int typesIndex = MathUtils.random(0, types.size() - 1);
				String typeName = types.get(typesIndex);
				
				// The type's position in Assets.balloonsTypes selects the balloon's splash atlas.
				int type = Assets.balloonsTypes.indexOf(typeName);
				
				Balloon balloon = new Balloon(
						speedPrefs,
						sizeDividerPrefs, 
						getTextureAtlas(typesIndex), 
						orthoCamera, 
						type,
						splashPrefs);
				
				objects.add(balloon);
			}			
			
			break;
		}
	}
	
	/**
	 * Inizializzazione di:
	 * - int quantityPrefs
	 * - int speedPrefs
	 * - float sizeDividerPrefs
	 * 
	 * @param quantityVal
	 * @param speedVal
	 * @param sizeVal
	 */
	
	private void initializeSettings(
			String quantityVal,
			String speedVal,
			String sizeVal)
	{
		// Unmatched strings leave the previous value in place, which is 0 before the first match.
		switch (quantityVal)
		{
		case "few":
			this.quantityPrefs = 5;	
			break;
			
		case "medium":
			this.quantityPrefs = 10;			
			break;
	
		case "many":
			this.quantityPrefs = 20;			
			break;
		}
			
		switch (speedVal)
		{
		// Units added to y per update before each object randomizes it to between one and two
		// times this value, e.g. "fast" gives 3 to 6.
		case "slow":
			this.speedPrefs = 1;			
			break;
			
		case "normal":
			this.speedPrefs = 2;			
			break;
	
		case "fast":
			this.speedPrefs = 3;			
			break;
		}
		
		switch (sizeVal)
		{
		// Sprite sizes are divided by this value, so "small" halves them and "large" keeps the
		// original size.
		case "small":
			this.sizeDividerPrefs = 2f;
			break;
			
		case "medium":
			this.sizeDividerPrefs = 1.5f;
			break;
			
		case "large":
			this.sizeDividerPrefs = 1f;
			break;
			
		case "random":
			this.sizeDividerPrefs = MathUtils.random(1f, 2f);
			break;
		}	
	}
	
	/**
	 * Applica il tocco nel punto (x, y) ai palloncini
	 * e alle bolle che lo contengono
	 * 
	 * @param x
	 * @param y
	 */
	
	public void touch(float x, float y)
	{
		for(Balloon o : objects)
		{
			// Pre-checks each hit box; blow and hit repeat the test with the same point.
			if(o.getRectangle().contains(x, y))
			{
				o.blow(x, y);				
			}
		}
		
		for(Bubble b : bubbles)
		{
			if(b.getRectangle().contains(x, y))
			{
				b.hit(x, y);
			}
		}
	}
	
	public void dispose()
	{
		// Each object disposes the atlas it was given, then both lists are emptied.
		for(Balloon o : objects)
		{
			o.dispose();
		}
		
		for(Bubble b : bubbles)
		{
			b.dispose();
		}
		
		objects.clear();
		bubbles.clear();
	}
	
	public void render(SpriteBatch spriteBatch)
	{		
		for(Balloon o : objects)
		{
			o.render(spriteBatch);
		}
		
		// Bubbles render after balloons, so they appear on top where both exist.
		for(Bubble b : bubbles)
		{
			b.render(spriteBatch);
		}
	}
	
	public void update()
	{
		// Advances every object one step; call once per frame before render.
		for(Balloon o : objects)
		{
			o.update();
		}
		
		for(Bubble b : bubbles)
		{
			b.update();
		}
	}
}
