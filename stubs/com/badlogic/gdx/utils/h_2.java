// Stand-in for libGDX's Disposable, under the short name the project calls.
package com.badlogic.gdx.utils;

public interface h_2 {
	void dispose();
}
