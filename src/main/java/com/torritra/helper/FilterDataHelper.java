/*
 * Keeps filter selections in Realm in two tables: FilterData holds the committed filters and
 * FilterDataTmp holds a working copy being edited. Tmp rows are scoped to the event and organiser
 * ids read from GeneralHelper preferences. restoreTmpFilters rebuilds the working copy from the
 * committed rows, and saveTmpFilter, getTmpFilter and hasFilterValue read or change single working
 * rows. commitTmpFilters replaces the committed table with the working rows. Every method runs on
 * the default Realm instance and swallows exceptions, so a failure shows up only as a stack trace
 * and a default return value.
 */
package com.torritra.helper;

import android.content.Context;
import android.util.Log;

import com.torritra.reponsemodels.FilterData;
import com.torritra.reponsemodels.FilterDataTmp;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FilterDataHelper {
    private Context context;
    /**
     * Process-wide instance handed out by getInstance; the context given on the first call is the
     * one it keeps.
     */
    private static FilterDataHelper instance;
    /**
     * Created lazily inside each method on first use; it supplies the current event and organiser
     * ids for the queries.
     */
    private GeneralHelper generalHelper;

    public FilterDataHelper(Context context){
      this.context = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static FilterDataHelper getInstance(Context context) {
        if(instance == null){
            instance = new FilterDataHelper(context);
        }
        return instance;
    }

    /**
     * Removes every committed FilterData row of the given type, across all events and organisers;
     * the working FilterDataTmp rows are left untouched.
     */
    public void deleteFilterData(final String filterType){
        try {

            if(generalHelper == null){
                generalHelper = new GeneralHelper(context);
            }

            Realm realm = Realm.getDefaultInstance();

            // Realm refuses to start a transaction while one is already open on this thread's
            // instance, so any open one is discarded first, losing its uncommitted writes.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<FilterData> queryBuilder = realm.where(FilterData.class);
                    queryBuilder.equalTo("type", filterType);
                    RealmResults<FilterData> dataList = queryBuilder.findAll();
                    dataList.deleteAllFromRealm();
                }
            });

            System.out.println("Filter data deleted");

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Looks up the working row for this type and filterId in the current event and organiser, and
     * returns the first non-null match as a live Realm object, or null when nothing matches or the
     * query throws.
     */
    public FilterDataTmp getTmpFilter(String type, String filterId) {

        FilterDataTmp filterDataTmp = null;
        try {

            if(generalHelper == null){
                generalHelper = new GeneralHelper(context);
            }

            Realm realm = Realm.getDefaultInstance();
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            RealmQuery<FilterDataTmp> queryBuilder = realm.where(FilterDataTmp.class);
            queryBuilder.equalTo("type", type);
            queryBuilder.equalTo("event_id", generalHelper.getPreference(Utility.EVENT_ID));
            queryBuilder.equalTo("organiser_id", generalHelper.getPreference(Utility.ORGANISER_ID));
            queryBuilder.equalTo("filterId", filterId);
            RealmResults<FilterDataTmp> dataList = queryBuilder.findAll();
            System.out.println("Num of view = " + dataList.size());

            if (dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    Log.d("data_base", "filter_name = " + dataList.get(i).getFilterName());

                    if (dataList.get(i) != null) {
                       return dataList.get(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(); 
        }

        // Still null here when the query matched nothing or an exception was caught.
        return filterDataTmp;
    }

    /**
     * Returns the committed rows of one type across all events; the list holds the Realm-managed
     * objects themselves. It is empty when nothing matches or on error.
     */
    public List<FilterData> getFilters(String type) {

        List<FilterData> dataArrayList = new ArrayList<>();

        try {
            if(generalHelper == null){
                generalHelper = new GeneralHelper(context);
            }

            Realm realm = Realm.getDefaultInstance();
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            RealmQuery<FilterData> queryBuilder = realm.where(FilterData.class);
            queryBuilder.equalTo("type", type);
            RealmResults<FilterData> dataList = queryBuilder.findAll();
            System.out.println("Num of view = " + dataList.size());

            if (dataList != null && dataList.size() > 0) {
                dataArrayList.addAll(dataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataArrayList;
    }

    /**
     * True only when the first matching working row has a value that parses as a JSON array with
     * at least one element.
     */
    public boolean hasFilterValue(String type, String filterId) {

        boolean hasValue = false;
        try {

            if(generalHelper == null){
                generalHelper = new GeneralHelper(context);
            }

            Realm realm = Realm.getDefaultInstance();
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            RealmQuery<FilterDataTmp> queryBuilder = realm.where(FilterDataTmp.class);
            queryBuilder.equalTo("type", type);
            queryBuilder.equalTo("event_id", generalHelper.getPreference(Utility.EVENT_ID));
            queryBuilder.equalTo("organiser_id", generalHelper.getPreference(Utility.ORGANISER_ID));
            queryBuilder.equalTo("filterId", filterId);
            RealmResults<FilterDataTmp> dataList = queryBuilder.findAll();
            System.out.println("Num of view = " + dataList.size());
            if(dataList.size() > 0){
                // For example "[]" gives false; "[\"a\"]" gives true; a non-JSON string makes
                // JSONArray throw, which is caught, so the result stays false.
                if(dataList.get(0).getFilterValue() != null
                        && !dataList.get(0).getFilterValue().isEmpty()
                        && new JSONArray(dataList.get(0).getFilterValue()).length() > 0){
                    hasValue = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasValue;
    }

    /**
     * Publishes the working copy: inside a single transaction it empties FilterData, then copies
     * in every working row for the current event and organiser.
     */
    public void commitTmpFilters() {

        try {

            if (generalHelper == null) {
                generalHelper = new GeneralHelper(context);
            }

            Realm realm = Realm.getDefaultInstance();
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            // If anything below throws, commitTransaction is never reached and the transaction
            // stays open until the next method cancels it, so none of these changes are kept.
            realm.beginTransaction();
            RealmQuery<FilterData> queryBuilder = realm.where(FilterData.class);
            // This deletes committed filters for every event and organiser, not only the current
            // ones.
            queryBuilder.findAll().deleteAllFromRealm(); // Delete all the existing filters

            RealmQuery<FilterDataTmp> queryBuilder1 = realm.where(FilterDataTmp.class);
            queryBuilder1.equalTo("organiser_id", generalHelper.getPreference(Utility.ORGANISER_ID));
            queryBuilder1.equalTo("event_id", generalHelper.getPreference(Utility.EVENT_ID));

            List<FilterDataTmp> dataList = queryBuilder1.findAll();
            List<FilterData> filterDataList = new ArrayList<>();

            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    FilterData filterData = new FilterData();
                    filterData.setDefault(dataList.get(i).isDefault());
                    filterData.setEvent_id(dataList.get(i).getEvent_id());
                    filterData.setOrganiser_id(dataList.get(i).getOrganiser_id());
                    filterData.setType(dataList.get(i).getType());
                    filterData.setFilterId(dataList.get(i).getFilterId());
                    filterData.setFilterName(dataList.get(i).getFilterName());
                    filterData.setFilterValue(dataList.get(i).getFilterValue());
                    filterDataList.add(filterData);
                }

                // Upsert keyed by the FilterData primary key, so working rows that share a key
                // collapse into one committed row.
                realm.copyToRealmOrUpdate(filterDataList);

            }

            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one edited filter in the working copy. An empty string changes nothing, "[]" removes
     * the matching row, and any non-empty JSON array is written or overwritten; a null value or
     * invalid JSON throws and is caught, so nothing is written.
     */
    public void saveTmpFilter(String type, String filterId, String filterName, String filterValue, boolean isDefault) {

        try {

            if(generalHelper == null){
                generalHelper = new GeneralHelper(context);
            }

            Realm realm = Realm.getDefaultInstance();

            if(realm.isInTransaction()){
                realm.cancelTransaction();
            }

            if(!filterValue.isEmpty()){
                // A valid but empty array means the filter was cleared, so the row is deleted
                // rather than saved.
                if(new JSONArray(filterValue).length() <= 0){

                    realm.beginTransaction();
                    RealmQuery<FilterDataTmp> queryBuilder = realm.where(FilterDataTmp.class);
                    queryBuilder.equalTo("event_id", generalHelper.getPreference(Utility.EVENT_ID));
                    queryBuilder.equalTo("organiser_id", generalHelper.getPreference(Utility.ORGANISER_ID));
                    // The match uses event, organiser and filterId but not type, and findFirst
                    // removes at most one row.
                    queryBuilder.equalTo("filterId", filterId);
                    FilterDataTmp filterDataTmp = queryBuilder.findFirst();

                    if(filterDataTmp != null && filterDataTmp.isValid()){
                        filterDataTmp.deleteFromRealm();
                    }

                    realm.commitTransaction();
                } else {

                    // Event and organiser come from preferences, not from the caller, so a saved
                    // row always belongs to the current event.
                    FilterDataTmp tmp = new FilterDataTmp(generalHelper.getPreference(Utility.EVENT_ID), generalHelper.getPreference(Utility.ORGANISER_ID), type, filterId, filterName, filterValue, isDefault);

                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(tmp);
                        }
                    });
                }
            }

            System.out.println("Filter tmp data saved");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reverses commitTmpFilters: it empties FilterDataTmp and refills it from the committed rows
     * of the current event and organiser, discarding any uncommitted edits.
     */
    public void restoreTmpFilters() {

        try {

            if (generalHelper == null) {
                generalHelper = new GeneralHelper(context);
            }

            Realm realm = Realm.getDefaultInstance();
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            realm.beginTransaction();
            RealmQuery<FilterDataTmp> queryBuilder = realm.where(FilterDataTmp.class);
            // Clears working rows of every event and organiser before the reload.
            queryBuilder.findAll().deleteAllFromRealm(); // Delete all the existing filters


            RealmQuery<FilterData> queryBuilder1 = realm.where(FilterData.class);
            queryBuilder1.equalTo("organiser_id", generalHelper.getPreference(Utility.ORGANISER_ID));
            queryBuilder1.equalTo("event_id", generalHelper.getPreference(Utility.EVENT_ID));

            List<FilterData> dataList = queryBuilder1.findAll();
            List<FilterDataTmp> filterDataList = new ArrayList<>();

            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    FilterDataTmp filterData = new FilterDataTmp();
                    filterData.setDefault(dataList.get(i).isDefault());
                    filterData.setEvent_id(dataList.get(i).getEvent_id());
                    filterData.setOrganiser_id(dataList.get(i).getOrganiser_id());
                    filterData.setType(dataList.get(i).getType());
                    filterData.setFilterId(dataList.get(i).getFilterId());
                    filterData.setFilterName(dataList.get(i).getFilterName());
                    filterData.setFilterValue(dataList.get(i).getFilterValue());
                    filterDataList.add(filterData);
                }

                // Each committed row becomes a working row through an upsert keyed by
                // FilterDataTmp's primary key.
                realm.copyToRealmOrUpdate(filterDataList);

            }

            realm.commitTransaction();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
