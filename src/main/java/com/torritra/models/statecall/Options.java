/*
 * Carries storage settings (a storage type, an acl string and whether to check MD5) as a Realm
 * object that Gson can fill and Java serialization can copy.
 */
package com.torritra.models.statecall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Options extends RealmObject implements Serializable {

    @SerializedName("storageType")
    @Expose
    private String storageType;
    @SerializedName("acl")
    @Expose
    private String acl;
    /**
     * Because this is a boxed Boolean it has three states, null, true and false; unboxing a null
     * into a boolean throws.
     */
    @SerializedName("checkMD5")
    @Expose
    private Boolean checkMD5;

    public Options() {
    }

    /**
     * Builds a filled instance in code, while the empty constructor remains for Realm and Gson.
     */
    public Options(String storageType, String acl, Boolean checkMD5) {
        this.storageType = storageType;
        this.acl = acl;
        this.checkMD5 = checkMD5;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public String getAcl() {
        return acl;
    }

    public void setAcl(String acl) {
        this.acl = acl;
    }

    public Boolean getCheckMD5() {
        return checkMD5;
    }

    public void setCheckMD5(Boolean checkMD5) {
        this.checkMD5 = checkMD5;
    }

}
