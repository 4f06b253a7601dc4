package com.jalbeza.lw.opengllw.bubbles;

/**
 * Element type of BubbleBallonsManager's splashes list, which nothing fills.
 */
public class BubbleSplash
{
}
