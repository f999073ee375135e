/*
 * Autocomplete suggestions for hashtags. The adapter's shown list starts empty, and HashTagFilter
 * refills it from the full hashTags list on each filtering pass. Each suggestion carries a
 * trailing space, and start and end record the span of the tag being typed so the text view can
 * replace it.
 */
package com.torritra.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggests the event's hashtags for the tag being typed (the last word, when it starts with '#').
 * Its filter keeps where that tag stands in the text (start, end), for the text view to replace.
 */
public class HashTagAdapter extends ArrayAdapter<String> {
    final List<String> hashTags;
    /**
     * The same filter instance is returned every time, so start and end always reflect its latest
     * filtering pass.
     */
    final HashTagFilter filter = new HashTagFilter();

    public HashTagAdapter(Context context, List<String> hashTags) {
        // The shown list starts empty. hashTags is kept apart as the source the filter searches.
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        this.hashTags = hashTags;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public class HashTagFilter extends Filter {
        public int start;
        public int end;

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<String> matches = new ArrayList<>();
            String text = constraint == null ? "" : constraint.toString();
            int hash = text.lastIndexOf('#');
            // Only a '#' with no whitespace after it counts. For "hi #ev" the typed tag is "#ev",
            // with start 3 and end 6. For "#ev x" there are no matches, and start and end keep
            // their earlier values.
            if (hash >= 0 && !text.substring(hash).matches("(?s).*\\s.*")) {
                start = hash;
                end = text.length();
                String typed = text.substring(hash).toLowerCase(Locale.ROOT);
                for (String tag : hashTags) {
                    // The test is a case-insensitive prefix match. Because typed keeps its '#',
                    // only tags that begin with '#' can match, so "#EV" matches "#event".
                    if (tag.toLowerCase(Locale.ROOT).startsWith(typed)) {
                        // The appended space ends the tag once it is picked, so typing can go on.
                        matches.add(tag + " ");
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown suggestions with the new matches; an empty list clears them.
            clear();
            addAll((List<String>) results.values);
            notifyDataSetChanged();
        }
    }
}
