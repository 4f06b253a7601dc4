// Stand-in for libGDX's Android Sound: plays nothing, counts the plays.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.backends.headless.mock.audio.MockSound;

public class AndroidSound extends MockSound {
	public int plays;

	@Override
	public long play(float volume) {
		plays++;
		return 0;
	}
}
