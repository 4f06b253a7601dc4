// Stand-in for libGDX's AndroidApplicationConfiguration: the two switches the wallpaper sets.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {

	/** Touch events are forwarded to the input processor. */
	public boolean getTouchEventsForLiveWallpaper;
	/** The accelerometer is listened to (tilt). */
	public boolean useAccelerometer = true;
}
