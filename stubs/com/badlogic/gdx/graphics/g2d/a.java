// Stand-in for libGDX's Animation: key frames of equal duration, under the short name the project calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class a<T> {
	private final float frameDuration;
	private final List<T> frames = new ArrayList<>();

	@SafeVarargs
	public a(float frameDuration, T... frames) {
		this.frameDuration = frameDuration;
		this.frames.addAll(Arrays.asList(frames));
	}

	public a(float frameDuration, Array<? extends T> frames) {
		this.frameDuration = frameDuration;
		for (T frame : frames) this.frames.add(frame);
	}

	/** Key frame at stateTime: looping wraps around, otherwise the last frame stays. */
	public T b(float stateTime, boolean looping) {
		int index = (int) (stateTime / frameDuration);
		return frames.get(looping ? index % frames.size() : Math.min(index, frames.size() - 1));
	}

	/** Finished: stateTime is past the last frame. */
	public boolean d(float stateTime) {
		return (int) (stateTime / frameDuration) > frames.size() - 1;
	}
}
