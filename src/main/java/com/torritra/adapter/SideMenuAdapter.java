/*
 * Flattens a tree of drawer items into one list when the adapter is built. rows holds the kept
 * items depth-first, and depths holds each item's nesting level at the same index; binding reads
 * both by position. The visibility and login checks run only once, so the rows reflect the login
 * state at construction time. selectedPosition is static, so every instance shares it, and it is
 * only read in this class.
 */
package com.torritra.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.fragment.FragmentDrawer;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.info.NavDrawerItem;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The side menu's rows: each item, then the headers under it (indented), leaving out the items
 * not to be shown (isShow "0", or only for logged-in users while logged out). A tapped row goes to
 * FragmentDrawer.selectDrawerItem; the selected row is drawn in the theme colour.
 */
public class SideMenuAdapter extends RecyclerView.Adapter<SideMenuAdapter.RowHolder> {

    /**
     * -1 matches no row, so no row is highlighted.
     */
    public static int selectedPosition = -1;
    private final FragmentDrawer fragment;
    private final List<NavDrawerItem> rows = new ArrayList<>();
    private final List<Integer> depths = new ArrayList<>();
    private final GeneralHelper helper;

    public SideMenuAdapter(FragmentDrawer fragment, List<NavDrawerItem> items) {
        this.fragment = fragment;
        helper = new GeneralHelper(fragment.context);
        addRows(items, 0);
    }

    private void addRows(List<NavDrawerItem> items, int depth) {
        if (items == null) {
            return;
        }
        for (NavDrawerItem item : items) {
            // Only the value 1 marks an item as logged-in only; null counts as shown to everyone.
            boolean loginOnly = item.getIsShowOnlyLoggedInUsers() != null && item.getIsShowOnlyLoggedInUsers() == 1;
            // A skipped item drops its whole subtree, because the recursion below is never reached
            // for it.
            if ("0".equals(item.getIsShow()) || (loginOnly && !helper.isLoggedIn())) {
                continue;
            }
            rows.add(item);
            depths.add(depth);
            // Recursing right after adding the item keeps each header directly below its parent.
            addRows(item.getHeaders(), depth + 1);
        }
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.side_menu_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RowHolder holder, int position) {
        holder.name.setText(rows.get(position).getName());
        // Start padding grows with depth: with a top padding of 8 px on the name, a top-level row
        // gets 16 and a header under it gets 32.
        holder.itemView.setPaddingRelative(holder.name.getPaddingTop() * 2 * (1 + depths.get(position)), 0, 0, 0);
        String themeColor = helper.getPreference(Utility.THEME_COLOR);
        // The theme colour is used only on the selected row, and only when the stored value has at
        // least seven characters, such as "#1A2B3C"; otherwise the primary text colour is used.
        holder.name.setTextColor(position == selectedPosition && themeColor.length() >= 7
                ? Color.parseColor(themeColor) : fragment.getResources().getColor(R.color.textPrimary));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, not the one bound, so a moved row reports its
                // current place.
                fragment.selectDrawerItem(rows.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;

        RowHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvMenuName);
        }
    }
}
