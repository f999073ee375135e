/*
 * Delivers a list of UserProfileField entries.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.UserProfileField;

import java.util.ArrayList;

public interface UserProfileCallback {
    void onProfileFields(ArrayList<UserProfileField> fields);
}
