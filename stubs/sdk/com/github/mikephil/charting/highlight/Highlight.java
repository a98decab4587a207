package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's Highlight (the plain chart view selects nothing).
 */
public class Highlight {
}
