/*
 * Declares, as implicit public static final fields, the settings the wallpaper code shares: on/off
 * switches per effect, the 720 by 1280 reference size and the screen ratios derived from it,
 * preference keys with their default values, the pack paths Assets loads, option words for size,
 * speed and quantity, and a shared Preferences handle. Assets implements this interface so it can
 * use the keys as switch labels and the paths as list entries. Literal-valued fields are inlined
 * where they are used, while the ratios, OFFSET and prefs are computed when the interface
 * initializes.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.jalbeza.lw.opengllw.tools.Tools;

public interface Const
{
    String TAG = "opengllw";
    /**
     * Each flag is a constant, so readers get its value inlined at compile time, and changing one
     * means recompiling every class that reads it.
     */
    boolean GLOBAL_BUBBLES_DISABLED = true;
    boolean GLOBAL_BALLOONS_DISABLED = true;
    boolean GLOBAL_BUTTERFLIES_DISABLED = true;
    boolean GLOBAL_PETALS_DISABLED = true;
    boolean GLOBAL_HEARTS_DISABLED = true;
    boolean GLOBAL_FLOWERS_DISABLED = true;
    boolean GLOBAL_STARS_DISABLED = true;
    boolean GLOBAL_SCROLL_DISABLED = false;
    boolean GLOBAL_AUTOSCROLL_DISABLED = true;
    boolean GLOBAL_PARTICLE_DISABLED = false;
    boolean GLOBAL_RAIN_DISABLED = true;
    boolean GLOBAL_SOUND_DISABLED = true;
    boolean GLOBAL_WATER_DISABLED = false;
    boolean GLOBAL_SPIDERS_DISABLED = false;
    boolean GLOBAL_LEAVES_DISABLED = false;

    /**
     * This is the reference resolution the screen ratios divide by, so a 720 by 1280 screen yields
     * ratios of exactly 1.
     */
    int WIDTH = 720;
    int HEIGHT = 1280;
    /**
     * This, ScreenHeightRatio, OFFSET and prefs are not constants: they are evaluated once, in
     * textual order, the first time any of them is read. Implementing Const does not trigger that,
     * so Gdx.graphics and Gdx.app must be usable at the first read. A width of 1080 gives
     * 1080 / 720 = 1.5.
     */
    float ScreenWidthRatio = Gdx.graphics.getWidth() / (float) WIDTH;
    /**
     * The value is fixed at first read, so a later resize or rotation does not update either
     * ratio; a height of 1920 gives 1920 / 1280 = 1.5.
     */
    float ScreenHeightRatio = Gdx.graphics.getHeight() / (float) HEIGHT;
    /**
     * Keeps whatever Tools.getScreenTextureRatioOffset returns while this interface initializes,
     * and never recomputes it.
     */
    float OFFSET = Tools.getScreenTextureRatioOffset();

    //string settings
    String PrefsIsSound = "prefs_sound";
    /**
     * Every key here and below is a String literal, which makes it a constant expression; Assets
     * relies on this to use PrefsSpiders, PrefsLeaves and the other effect keys as switch case
     * labels, which a computed value would not allow.
     */
    String PrefsSelectBackground = "prefs_background";
    String PrefsSelectBackgroundDefaultValue = "wallpapers/wallpaper01.jpg";
    String PrefsGyroscope = "gyroscope";
    String PrefsWaterEffect = "prefs_water";
    /**
     * NoneDefaultValue and the effect defaults set to None hold the same literal, so a comparison
     * against either gives the same result.
     */
    String NoneDefaultValue = "None";
    String PrefsSpiders = "prefs_spiders";
    /**
     * This equals the Random marker that Assets.load and Assets.getTextureAtlas look for in their
     * files list; when it is present they use all 15 spider packs.
     */
    String PrefsSpidersDefaultValue = "Random";
    String PrefsSpidersSpeed = "prefs_spiders_speed";
    String PrefsSpidersSpeedDefaultValue = "normal";
    String PrefsSpidersSize = "prefs_spiders_size";
    String PrefsSpidersSizeDefaultValue = "medium";
    String PrefsSpidersQuantity = "prefs_spiders_quantity";
    /**
     * This is written differently from the Few, Medium and Many quantity words below.
     */
    String PrefsSpidersQuantityDefaultValue = "5 spiders";
    String PrefsParticleEffect = "prefs_particle";
    String PrefsParticleSpeed = "prefs_particle_speed";
    String PrefsParticleSpeedDefaultValue = "normal";
    String PrefsParticleSize = "prefs_particle_size";
    String PrefsParticleSizeDefaultValue = "medium";
    String PrefsParticleQuantity = "prefs_particle_quantity";
    String PrefsParticleQuantityDefaultValue = "medium";
    String PrefsRain = "prefs_rain";
    String PrefsRainSpeed = "prefs_rain_speed";
    String PrefsRainSpeedDefaultValue = "normal";
    String PrefsRainSize = "prefs_rain_size";
    String PrefsRainSizeDefaultValue = "medium";
    String PrefsRainDensity = "prefs_rain_density";
    String PrefsRainDensityDefaultValue = "medium";
    String PrefsBubbles = "prefs_bubbles";
    String PrefsBubblesDefaultValue = "None";
    String PrefsBubblesSpeed = "prefs_bubbles_speed";
    String PrefsBubblesSpeedDefaultValue = "normal";
    String PrefsBubblesSize = "prefs_bubbles_size";
    String PrefsBubblesSizeDefaultValue = "medium";
    String PrefsBubblesQuantity = "prefs_bubbles_quantity";
    String PrefsBubblesQuantityDefaultValue = "medium";
    String PrefsScrolling = "prefs_scrolling";
    String PrefsScrollingAuto = "auto";
    String PrefsScrollingDefaultValue = "on touch";
    String PrefsBalloons = "prefs_balloons";
    String PrefsBalloonsDefaultValue = "None";
    String PrefsBalloonsSpeed = "prefs_balloons_speed";
    String PrefsBalloonsSpeedDefaultValue = "normal";
    String PrefsBalloonsSize = "prefs_balloons_size";
    String PrefsBalloonsSizeDefaultValue = "large";
    String PrefsBalloonsQuantity = "prefs_balloons_quantity";
    String PrefsBalloonsQuantityDefaultValue = "medium";
    String PrefsButterflies = "prefs_butterflies";
    String PrefsButterfliesDefaultValue = "None";
    String PrefsButterfliesSpeed = "prefs_butterflies_speed";
    String PrefsButterfliesSpeedDefaultValue = "normal";
    String PrefsButterfliesSize = "prefs_butterflies_size";
    String PrefsButterfliesSizeDefaultValue = "medium";
    String PrefsButterfliesQuantity = "prefs_butterflies_quantity";
    String PrefsButterfliesQuantityDefaultValue = "medium";
    String PrefsFlowers = "prefs_flowers";
    String PrefsFlowersDefaultValue = "None";
    String PrefsFlowersSpeed = "prefs_flowers_speed";
    String PrefsFlowersSpeedDefaultValue = "normal";
    String PrefsFlowersSize = "prefs_flowers_size";
    String PrefsFlowersSizeDefaultValue = "medium";
    String PrefsFlowersQuantity = "prefs_flowers_quantity";
    String PrefsFlowersQuantityDefaultValue = "medium";
    String PrefsHearts = "prefs_hearts";
    String PrefsHeartsDefaultValue = "None";
    String PrefsHeartsSpeed = "prefs_hearts_speed";
    String PrefsHeartsSpeedDefaultValue = "normal";
    String PrefsHeartsSize = "prefs_hearts_size";
    /**
     * Lower-case random does not equal the capitalized Random that Assets tests for, because
     * String comparison is case-sensitive.
     */
    String PrefsHeartsSizeDefaultValue = "random";
    String PrefsHeartsQuantity = "prefs_hearts_quantity";
    String PrefsHeartsQuantityDefaultValue = "medium";
    String PrefsPetals = "prefs_petals";
    String PrefsPetalsSpeed = "prefs_petals_speed";
    String PrefsPetalsSpeedDefaultValue = "normal";
    String PrefsPetalsDefaultValue = "None";
    String PrefsPetalsSize = "prefs_petals_size";
    String PrefsPetalsSizeDefaultValue = "medium";
    String PrefsPetalsQuantity = "prefs_petals_quantity";
    String PrefsPetalsQuantityDefaultValue = "medium";
    String PrefsStars = "prefs_stars";
    String PrefsStarsDefaultValue = "None";
    String PrefsStarsSpeed = "prefs_stars_speed";
    String PrefsStarsSpeedDefaultValue = "normal";
    String PrefsStarsSize = "prefs_stars_size";
    String PrefsStarsSizeDefaultValue = "medium";
    String PrefsStarsQuantity = "prefs_stars_quantity";
    String PrefsStarsQuantityDefaultValue = "medium";
    String PrefsLeaves = "prefs_leaves";
    String PrefsLeavesDefaultValue = "None";
    String PrefsLeavesSpeed = "prefs_leaves_speed";
    String PrefsLeavesSpeedDefaultValue = "normal";
    String PrefsLeavesSize = "prefs_leaves_size";
    String PrefsLeavesSizeDefaultValue = "medium";
    String PrefsLeavesQuantity = "prefs_leaves_quantity";
    String PrefsLeavesQuantityDefaultValue = "medium";

    //boolean settings
    boolean PrefsSoundDefaultValue = true;
    boolean PrefsRainDefaultValue = false;
    boolean PrefsWaterEffectDefaultValue = false;

    //assets
    String SpiderType1 = "spiders/spider1/type1.pack";
    /**
     * Assets.init copies these paths into category lists in the order declared here, so
     * SpiderType1 ends up at index 0 of spidersTypes, and Assets loads each path as a
     * TextureAtlas.
     */
    String SpiderType2 = "spiders/spider2/type2.pack";
    String SpiderType3 = "spiders/spider3/type3.pack";
    String SpiderType4 = "spiders/spider4/type4.pack";
    String SpiderType5 = "spiders/spider5/type5.pack";
    String SpiderType6 = "spiders/spider6/type6.pack";
    String SpiderType7 = "spiders/spider7/type7.pack";
    String SpiderType8 = "spiders/spider8/type8.pack";
    String SpiderType9 = "spiders/spider9/type9.pack";
    String SpiderType10 = "spiders/spider10/type10.pack";
    String SpiderType11 = "spiders/spider11/type11.pack";
    String SpiderType12 = "spiders/spider12/type12.pack";
    String SpiderType13 = "spiders/spider13/type13.pack";
    String SpiderType14 = "spiders/spider14/type14.pack";
    String SpiderType15 = "spiders/spider15/type15.pack";
    String LeavesType1 = "leaves/type1.pack";
    String LeavesType2 = "leaves/type2.pack";
    String LeavesType3 = "leaves/type3.pack";
    String LeavesType4 = "leaves/type4.pack";
    String PetalsType1 = "petals/type1.pack";
    String PetalsType2 = "petals/type2.pack";
    String PetalsType3 = "petals/type3.pack";
    String PetalsType4 = "petals/type4.pack";
    String PetalsType5 = "petals/type5.pack";
    String PetalsType6 = "petals/type6.pack";
    String PetalsType7 = "petals/type7.pack";
    String PetalsType8 = "petals/type8.pack";
    String PetalsType9 = "petals/type9.pack";
    String PetalsType10 = "petals/type10.pack";
    String BubblesType1 = "bubbles/type1.pack";
    String BubblesType2 = "bubbles/type2.pack";
    String BubblesType3 = "bubbles/type3.pack";
    String BubblesType4 = "bubbles/type4.pack";
    /**
     * Assets.init puts these two at indices 4 and 5 of bubblesTypes, after BubblesType1 to
     * BubblesType4.
     */
    String BubblesType6 = "bubblesNew/type2.pack";
    String BubblesType7 = "bubblesNew/type3.pack";
    /**
     * Assets.init loads this one eagerly rather than as part of a category.
     */
    String BubbleSplash = "bubbles/bubble_splash.pack";
    String BalloonsType1 = "balloons/type1.pack";
    String BalloonsType2 = "balloons/type2.pack";
    String BalloonsType3 = "balloons/type3.pack";
    /**
     * All six splash packs are loaded together whenever balloons are loaded.
     */
    String SplashBlue = "splash/splash_blue.pack";
    String SplashGreen = "splash/splash_green.pack";
    String SplashOrange = "splash/splash_orange.pack";
    String SplashPink = "splash/splash_pink.pack";
    String SplashRed = "splash/splash_red.pack";
    String SplashYellow = "splash/splash_yellow.pack";
    String ButterflyType1 = "butterflies/butterfly01.pack";
    String ButterflyType2 = "butterflies/butterfly02.pack";
    String ButterflyType3 = "butterflies/butterfly03.pack";
    String ButterflyType4 = "butterflies/butterfly04.pack";
    String ButterflyType5 = "butterflies/butterfly05.pack";
    String ButterflyRandom = "butterflies/random.pack";
    String HeartsType1 = "hearts/type1.pack";
    String HeartsType2 = "hearts/type2.pack";
    String HeartsType3 = "hearts/type3.pack";
    String HeartsType4 = "hearts/type4.pack";
    String FlowersType1 = "flowers/type1.pack";
    String FlowersType2 = "flowers/type2.pack";
    String FlowersType3 = "flowers/type3.pack";
    /**
     * This is the only stars pack, and Assets has no Random case for stars.
     */
    String StarsType1 = "stars/type1.pack";

    //Size
    String Normal = "normal";
    /**
     * The defaults above reuse these words: normal is the usual speed default, and medium the
     * usual size and quantity default.
     */
    String Large = "large";
    String Medium = "medium";
    String Small = "small";

    //speed
    String Fast = "fast";
    String Slow = "slow";

    //quantity
    String Few = "few";
    String Many = "many";

    /**
     * One Preferences object named wallpaper-prefs is shared by every reader of Const.prefs;
     * values put through it are seen at once by other readers, but saving them needs flush().
     */
    Preferences prefs = Gdx.app.getPreferences("wallpaper-prefs");
}
