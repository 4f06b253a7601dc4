package com.jalbeza.lw.spider_wallpaper;

/**
 * Implemented by the settings activity and VideoWallpaperService; neither uses any member.
 */
public interface Const {
}
