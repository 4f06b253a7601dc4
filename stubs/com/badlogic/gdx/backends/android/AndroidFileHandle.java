// Stand-in for libGDX's AndroidFileHandle: an internal file among the app's assets.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

public class AndroidFileHandle extends FileHandle {
	private final AssetManager assets;

	AndroidFileHandle(AssetManager assets, String path) {
		// Every handle here is Internal; libGDX's AndroidFileHandle takes its file type as an
		// argument.
		super(path, FileType.Internal);
		this.assets = assets;
	}

	@Override
	public InputStream read() {
		try {
			return assets.open(path());
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't read asset: " + path(), e);
		}
	}

	@Override
	public FileHandle child(String name) {
		return new AndroidFileHandle(assets, path().isEmpty() ? name : path() + "/" + name);
	}

	@Override
	public FileHandle parent() {
		int slash = path().lastIndexOf('/');
		return new AndroidFileHandle(assets, slash < 0 ? "" : path().substring(0, slash));
	}
}
