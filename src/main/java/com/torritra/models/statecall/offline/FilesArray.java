package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class FilesArray extends RealmObject {
    @SerializedName("filename")
    @Expose
    private String filename;
    @SerializedName("realFilename")
    @Expose
    private String realFilename;

    public String getFilename() {
        return filename;
    }

    public String getRealFilename() {
        return realFilename;
    }
}
