/*
 * Keeps two string settings, files_folder and profile_path, filled by Gson and persisted by Realm;
 * either one is null when its key is absent.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class AwsSettings extends RealmObject {
    @SerializedName("files_folder")
    @Expose
    private String filesFolder;
    @SerializedName("profile_path")
    @Expose
    private String profilePath;

    public String getFilesFolder() {
        return filesFolder;
    }

    public String getProfilePath() {
        return profilePath;
    }
}
