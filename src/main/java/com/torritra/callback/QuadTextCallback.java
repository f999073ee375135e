/*
 * Passes four string values in one call.
 */
package com.torritra.callback;

public interface QuadTextCallback {
    void onQuadText(String first, String second, String third, String fourth);
}
