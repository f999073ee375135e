/*
 * Three callbacks that carry a code and an input java.util.Map: the map alone, the map with a
 * ChannelUser list, or the map for a refresh.
 */
package com.torritra.callback;

import com.torritra.reponsemodels.ChannelUser;

import java.util.List;
import java.util.Map;

public interface MapListCallback {
    void onMapOnly(int code, Map<String, Object> input);
    void onMapWithList(int code, Map<String, Object> input, List<ChannelUser> users);
    void onMapRefresh(int code, Map<String, Object> input);
}
