/*
 * Delivers several strings, a status, a message and a model List.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.List;

public interface ListFieldsCallback {
    void onListFields(String first, int status, String message, List list, String apiName, String rawData);
}
