/*
 * Delivers a model List loaded at an index, or only a selected index; List here is the app's model
 * type, not java.util.List.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.List;

public interface ListCallback {
    void onListLoaded(int index, List list);

    void onIndexSelected(int index);
}
