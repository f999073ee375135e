/*
 * Binds lounge tables to lounge_table_item rows. Each row splits seat numbers 1 to seats between a
 * left and a right LoungeSeatAdapter. The constructor writes each table's list position into the
 * caller's tableIndexMap and runs mapUsers for every table. Each bind runs mapUsers again for that
 * table. The seat adapters receive tableUsersMap itself, so they and the lounge screen read the
 * same map.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.fragment.LoungeFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.reponsemodels.ChannelUser;
import com.torritra.reponsemodels.LoungeTable;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The tables of a lounge, each with its seats on two sides (odd seat numbers on the left, even on
 * the right), one LoungeSeatAdapter per side. It keeps the maps the lounge screen reads for the
 * live seat changes: by table id the table's position, its seats' users (seat number to user id)
 * and its users' ids; by "<lounge channel id>---<user id>" the seated user's lounge channel user
 * id. The maps are the screen's own; each table's entries are made again when it is bound.
 */
public class LoungeTablesAdapter extends RecyclerView.Adapter<LoungeTablesAdapter.TableViewHolder> {
    private Activity activity;
    private Context context;
    private List<LoungeTable> loungeTables;
    private HashMap<String, HashMap<String, String>> tableUsersMap;
    private HashMap<String, List<String>> tableUserIdsMap;
    private HashMap<String, String> tokenMap;
    private LoungeFragment fragment;
    private String screen;
    private String userType;
    private GeneralHelper generalHelper;

    /**
     * tableIndexMap is written here but not stored as a field, so its positions come from the list
     * as passed to the constructor.
     */
    public LoungeTablesAdapter(Activity activity, Context context, List<LoungeTable> loungeTables, HashMap<String, HashMap<String, String>> tableUsersMap, HashMap<String, Integer> tableIndexMap, HashMap<String, List<String>> tableUserIdsMap, HashMap<String, String> tokenMap, LoungeFragment fragment, String screen, String userType) {
        this.activity = activity;
        this.context = context;
        this.loungeTables = loungeTables;
        this.tableUsersMap = tableUsersMap;
        this.tableUserIdsMap = tableUserIdsMap;
        this.tokenMap = tokenMap;
        this.fragment = fragment;
        this.screen = screen;
        this.userType = userType;
        generalHelper = new GeneralHelper(context);
        for (int i = 0; i < loungeTables.size(); i++) {
            tableIndexMap.put(loungeTables.get(i).getId(), i);
            mapUsers(loungeTables.get(i));
        }
    }

    private void mapUsers(LoungeTable table) {
        // Fresh collections replace the table's old entries, so a user who has left drops out of
        // seatUsers and userIds. tokenMap entries are only added or overwritten here.
        HashMap<String, String> seatUsers = new HashMap<>();
        List<String> userIds = new ArrayList<>();
        // A table with no channel users still gets empty entries in both maps.
        if (table.getChannelUsers() != null) {
            for (ChannelUser user : table.getChannelUsers()) {
                // If two users share a seat number, only the last stays in seatUsers, while
                // userIds keeps both.
                seatUsers.put(user.getSeatNumber(), user.getUserId());
                userIds.add(user.getUserId());
                // Channel c1 and user u5 give the key "c1---u5".
                tokenMap.put(user.getLoungeChannelId() + "---" + user.getUserId(), user.getLoungeChannelUserId());
            }
        }
        tableUsersMap.put(table.getId(), seatUsers);
        tableUserIdsMap.put(table.getId(), userIds);
    }

    public class TableViewHolder extends RecyclerView.ViewHolder {
        private TextView tableName;
        private RecyclerView leftSeats;
        private RecyclerView rightSeats;

        public TableViewHolder(View view) {
            super(view);
            tableName = view.findViewById(R.id.txtTableName);
            leftSeats = view.findViewById(R.id.rvLeftSeats);
            rightSeats = view.findViewById(R.id.rvRightSeats);
            // Each side list gets its own vertical layout manager once, when the holder is
            // created.
            leftSeats.setLayoutManager(new LinearLayoutManager(context));
            rightSeats.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @NonNull
    @Override
    public TableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lounge_table_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TableViewHolder holder, int position) {
        LoungeTable table = loungeTables.get(position);
        mapUsers(table);
        holder.tableName.setText(table.getName());
        List<String> left = new ArrayList<>();
        List<String> right = new ArrayList<>();
        // For 5 seats the left side gets 1, 3 and 5 and the right side gets 2 and 4. Zero seats
        // leaves both sides empty.
        for (int seat = 1; seat <= table.getSeats(); seat++) {
            (seat % 2 == 1 ? left : right).add(String.valueOf(seat));
        }
        // Null source and channel ids become empty strings before they go to the seat adapters.
        String sourceId = table.getSourceId() == null ? "" : table.getSourceId();
        String channelId = table.getLoungeChannelId() == null ? "" : table.getLoungeChannelId();
        // The current user's id is read from preferences on each bind and passed to both sides.
        String userId = generalHelper.getPreference(Utility.USER_ID);
        // A new pair of seat adapters is built on every bind. They differ only in their seat list
        // and side label and share tableUsersMap and the table's channel users.
        holder.leftSeats.setAdapter(new LoungeSeatAdapter(activity, context, position, left, "LEFT", table.getId(), sourceId, channelId, userId, tableUsersMap, table.getChannelUsers(), fragment, screen, userType));
        holder.rightSeats.setAdapter(new LoungeSeatAdapter(activity, context, position, right, "RIGHT", table.getId(), sourceId, channelId, userId, tableUsersMap, table.getChannelUsers(), fragment, screen, userType));
    }

    @Override
    public int getItemCount() {
        return loungeTables.size();
    }
}
