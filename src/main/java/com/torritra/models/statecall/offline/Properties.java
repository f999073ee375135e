/*
 * Carries a set of settings read from JSON: two text labels, several flags, a nested Length and a
 * per-language name map. Gson fills each field by its serialized key and Realm stores the object.
 * Flags arrive as strings or as a nullable Integer, and the class leaves them for callers to
 * interpret.
 */
package com.torritra.models.statecall.offline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.io.Serializable;
import java.util.HashMap;

public class Properties extends RealmObject implements Serializable {

    @SerializedName("button_label")
    @Expose
    private String buttonLabel;
    @SerializedName("field_type_name")
    @Expose
    private String fieldTypeName;

    @SerializedName("field_type_nameLang")
    @Expose
    @Ignore
    private HashMap<String,String> fieldTypeNameLang;

    @SerializedName("include_blank")
    @Expose
    private String includeBlank;
    @SerializedName("include_other_option")
    @Expose
    private String includeOtherOption;
    /**
     * This is boxed, so a missing "is_number" key leaves it null rather than 0, and unboxing it
     * without a null check throws a NullPointerException.
     */
    @SerializedName("is_number")
    @Expose
    private Integer isNumber;

    @SerializedName("length")
    @Expose
    private Length length;

    @SerializedName("isShowAddButton")
    @Expose
    private String isShowAddButton;
    /**
     * Realm and Gson use this no-argument constructor to create instances.
     */
    public Properties() {
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public String getFieldTypeName() {
        return fieldTypeName;
    }

    public void setFieldTypeName(String fieldTypeName) {
        this.fieldTypeName = fieldTypeName;
    }

    public HashMap<String,String> getFieldTypeNameLang() {
        return fieldTypeNameLang;
    }

    public void setFieldTypeNameLang(HashMap<String,String> fieldTypeNameLang) {
        this.fieldTypeNameLang = fieldTypeNameLang;
    }

    public String getIncludeBlank() {
        return includeBlank;
    }

    public void setIncludeBlank(String includeBlank) {
        this.includeBlank = includeBlank;
    }

    public String getIncludeOtherOption() {
        return includeOtherOption;
    }

    public void setIncludeOtherOption(String includeOtherOption) {
        this.includeOtherOption = includeOtherOption;
    }

    public Integer getIsNumber() {
        return isNumber;
    }

    public void setIsNumber(Integer isNumber) {
        this.isNumber = isNumber;
    }

    public Length getLength() {
        return length;
    }

    public void setLength(Length length) {
        this.length = length;
    }

    public String getIsShowAddButton() {
        return isShowAddButton;
    }

    public void setIsShowAddButton(String isShowAddButton) {
        this.isShowAddButton = isShowAddButton;
    }
}
