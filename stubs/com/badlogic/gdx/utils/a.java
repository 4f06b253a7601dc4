// Stand-in for libGDX's Array (b = size), under the short name the project calls.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class a<T> implements Iterable<T> {
	public int b;
	private final List<T> items = new ArrayList<>();

	public void add(T item) {
		items.add(item);
		b = items.size();
	}

	public T get(int index) {
		return items.get(index);
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}
}
