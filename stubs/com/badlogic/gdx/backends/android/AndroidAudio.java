// Stand-in for libGDX's Android Audio: sounds are plain stand-ins.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.files.FileHandle;

public class AndroidAudio extends MockAudio {
	/** The file must exist; the sound itself is a plain stand-in. */
	@Override
	public Sound newSound(FileHandle file) {
		file.readBytes();
		return new AndroidSound();
	}
}
