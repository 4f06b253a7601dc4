// Stand-in for libGDX's AsyncTask, under the short name the project calls.
package com.badlogic.gdx.utils.n0;

public interface c<T> {
	T call() throws Exception;
}
