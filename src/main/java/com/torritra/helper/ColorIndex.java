package com.torritra.helper;

/**
 * Alpha values for colour strings.
 */
public class ColorIndex {

    /** The two hex digits of an alpha of the given percent: 20 gives "33", 100 gives "FF". */
    public static String getAlpha(int percent) {
        return String.format("%02X", Math.round(percent * 255 / 100f));
    }
}
