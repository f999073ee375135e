/*
 * Mirrors FilterData field for field, and also adds a constructor that fills every field in one
 * call. Values set on an unmanaged instance stay local until it is copied into Realm. Once the
 * instance is managed, each setter must run inside a write transaction.
 */
package com.torritra.reponsemodels;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A filter choice kept in Realm by FilterDataHelper while it is being chosen. filterId is the key: saving
 * a choice for the same filter replaces the stored one.
 */
public class FilterDataTmp extends RealmObject {
    private String event_id;
    private String organiser_id;
    private String type;
    /**
     * As on FilterData, this primary key cannot be changed on a managed object. A different
     * filterId means saving a new row.
     */
    @PrimaryKey
    private String filterId;
    private String filterName;
    private String filterValue;
    private boolean isDefault;

    /**
     * Realm uses this no-argument constructor when it builds instances itself.
     */
    public FilterDataTmp() {
    }

    /**
     * Arguments go in field order. Every parameter except isDefault is a String, so swapping two
     * of them, for example filterName and filterValue, still compiles and stores them crossed.
     */
    public FilterDataTmp(String event_id, String organiser_id, String type, String filterId, String filterName, String filterValue, boolean isDefault) {
        this.event_id = event_id;
        this.organiser_id = organiser_id;
        this.type = type;
        this.filterId = filterId;
        this.filterName = filterName;
        this.filterValue = filterValue;
        this.isDefault = isDefault;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getOrganiser_id() {
        return organiser_id;
    }

    public void setOrganiser_id(String organiser_id) {
        this.organiser_id = organiser_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilterId() {
        return filterId;
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
