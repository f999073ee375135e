/*
 * Delivers a search's screen name, query, type and tag strings.
 */
package com.torritra.callback;

public interface SearchCallback {
    void onSearchResult(String screenName, String query, String type, String tag);
}
