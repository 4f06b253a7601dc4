// Stand-in for libGDX's AsyncResult over a Future, under the short name the project calls.
package com.badlogic.gdx.utils.n0;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class b<T> {
	private final Future<T> future;

	public b(Future<T> future) {
		this.future = future;
	}

	/** Waits for the result; a failure of the task comes back as GdxRuntimeException. */
	public T get() {
		try {
			return future.get();
		} catch (ExecutionException e) {
			throw new GdxRuntimeException(e.getCause());
		} catch (InterruptedException e) {
			throw new GdxRuntimeException(e);
		}
	}
}
