/*
 * A text view that switches between 3 lines and unlimited lines each time it is clicked. After
 * every text change it posts a check that puts an expand icon below the text when the text runs
 * longer than 3 lines. The same check then collapses the view to 3 lines.
 */
package com.torritra.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.torritra.thinkbig2021.R;

public class ExpandableTextViewWithIcon extends AppCompatTextView implements View.OnClickListener {

    private int collapsedLines = 3;
    /**
     * Copy of the last value passed to setMaxLines; onClick reads it through getMyMaxLines to
     * decide which way to toggle.
     */
    private int currentMaxLines = Integer.MAX_VALUE;

    public int getMyMaxLines() {
        return currentMaxLines;
    }

    public ExpandableTextViewWithIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    public ExpandableTextViewWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only exactly Integer.MAX_VALUE counts as expanded; any other limit is treated as
        // collapsed and the next click expands.
        if (getMyMaxLines() == Integer.MAX_VALUE) {
            setMaxLines(collapsedLines);
        } else {
            setMaxLines(Integer.MAX_VALUE);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        // Posted so the line count is read later on the main thread, rather than during the text
        // change itself.
        post(new Runnable() {
            @Override
            public void run() {
                if (getLineCount() > collapsedLines) {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_expand_more);
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // Every text change collapses the view again, even if it was expanded.
                setMaxLines(collapsedLines); // call after setting icon
            }
        });
    }

    @Override
    public void setMaxLines(int maxlines) {
        currentMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }
}
