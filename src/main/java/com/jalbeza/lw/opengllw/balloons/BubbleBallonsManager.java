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
		initializeLeaves(prefs);
	}
	
	private TextureAtlas getTextureAtlas(int typeIndex)
	{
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
		
		int textPos = MathUtils.random(
				0, 
				atlas.getRegions().size - 1);
		
		return (TextureAtlas.AtlasRegion)atlas.getRegions().get(textPos);		
	}
	
	private void initializeLeaves(String prefs)
	{
		int choice = -1;
		
		String tmp = prefs;
		
		switch (tmp)
		{
			case "prefs_balloons":
				choice = 0;
				break;
				
			case "prefs_bubbles":
				choice = 1;
				break;
		}
		
		switch(choice)
		{		
		// Bubbles
			
		case 1:
			
			while(bubbles.size() < quantityPrefs)
			{
				// Inizializzazione di int quantityPrefs, int speedPrefs, float sizeDividerPrefs
				initializeSettings(
						this.quantity, 
						this.speed,
						this.size);
				
				int val = MathUtils.random(0, types.size() - 1);
				String str = types.get(val);
				
				int type = Assets.bubblesTypes.indexOf(str);
				
				Bubble bubble = new Bubble(
						(float)speedPrefs,
						sizeDividerPrefs, 
						getTextureAtlas(val), 
						orthoCamera, 
						type,
						splashPrefs);
				
				bubbles.add(bubble);
			}
			
			break;
			
		// Balloons
			
		case 0:
			
			while(objects.size() < quantityPrefs)
			{
				// Inizializzazione di int quantityPrefs, int speedPrefs, float sizeDividerPrefs
				initializeSettings(
						this.quantity, 
						this.speed,
						this.size);

				int val = MathUtils.random(0, types.size() - 1);
				String str = types.get(val);
				
				int type = Assets.balloonsTypes.indexOf(str);
				
				Balloon balloon = new Balloon(
						(float)speedPrefs,
						sizeDividerPrefs, 
						getTextureAtlas(val), 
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
		int choice = -1;
		
		String tmp = quantityVal;
		
		switch (tmp)
		{
			case "few":
				choice = 0;
				break;
				
			case "medium":
				choice = 1;
				break;
				
			case "many":
				choice = 2;
				break;
		}
		
		switch(choice)
		{
		case 0:
			this.quantityPrefs = 5;	
			break;
			
		case 1:
			this.quantityPrefs = 10;			
			break;
	
		case 2:
			this.quantityPrefs = 20;			
			break;
		}
			
		choice = -1;
		
		tmp = speedVal;
		
		switch (tmp)
		{
			case "slow":
				choice = 0;
				break;
				
			case "normal":
				choice = 1;
				break;
				
			case "fast":
				choice = 2;
				break;
		}
		
		switch(choice)
		{
		case 0:
			this.speedPrefs = 1;			
			break;
			
		case 1:
			this.speedPrefs = 2;			
			break;
	
		case 2:
			this.speedPrefs = 3;			
			break;
		}
		
		choice = -1;
		
		tmp = sizeVal;
		
		switch (tmp)
		{
			case "small":
				choice = 0;
				break;
				
			case "medium":
				choice = 1;
				break;
				
			case "large":
				choice = 2;
				break;
				
			case "random":
				choice = 3;
				break;
		}
		
		switch(choice)
		{
		case 0:
			this.sizeDividerPrefs = 2f;
			break;
			
		case 1:
			this.sizeDividerPrefs = 1.5f;
			break;
			
		case 2:
			this.sizeDividerPrefs = 1f;
			break;
			
		case 3:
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
	
	public void blowLeaves(float x, float y)
	{
		for(Balloon o : objects)
		{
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
		
		for(Bubble b : bubbles)
		{
			b.render(spriteBatch);
		}
	}
	
	public void update()
	{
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
