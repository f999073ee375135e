/*
 * Autocomplete text field that, in "hastag" mode, inserts a chosen suggestion only over the span
 * the adapter's filter last matched instead of over the whole text.
 */
package com.torritra.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import android.R;
import com.torritra.adapter.HashTagAdapter;

public class HashTagAutoCompleteTextView extends AutoCompleteTextView
{
    private String mode = "";
    public void setMode(String mode) {
        this.mode = mode;
    }
    public HashTagAutoCompleteTextView(final Context context, final AttributeSet set) {
        this(context, set, R.attr.autoCompleteTextViewStyle);
    }

    public HashTagAutoCompleteTextView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
    }

    @Override
    protected void replaceText(final CharSequence charSequence) {
        this.clearComposingText();
        // In any other mode the chosen suggestion is not inserted; the cast below requires a
        // HashTagAdapter whose filter is a HashTagFilter, or it throws ClassCastException.
        if(mode.equalsIgnoreCase("hastag")){
            final HashTagAdapter.HashTagFilter filter = (HashTagAdapter.HashTagFilter)((HashTagAdapter)this.getAdapter()).getFilter();
            this.getText().replace(filter.start, filter.end, charSequence);
        }
    }
}
