/*
 * A TextView that cuts text longer than a line limit (4 by default) after its first layout and
 * ends it with a colored "..." followed by the read_more string. The overridden setMaxLines only
 * stores the limit, and applyEllipsis later passes it to TextView. The layout listener removes
 * itself after it runs once, so later text changes are only truncated if something calls
 * applyEllipsis again.
 */
package com.torritra.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.torritra.thinkbig2021.R;

public class ExpandableTextView extends TextView {

    /**
     * Line limit used for truncation; it changes only through setMaxLines.
     */
    private int collapsedLines = 4;
    private final int highlightColor = Color.parseColor("#4A0281");
    /**
     * Holds the first non-null text ever set; later setText calls, including the truncated one,
     * never replace it.
     */
    private CharSequence originalText;
    private String ellipsisText = "";

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Initializes the ellipsis text and sets up the layout listener.
     */
    private void initialize(Context context) {
        // With a null context the ellipsis stays empty, so truncation would append nothing.
        if (context != null) {
            ellipsisText = "..." + context.getResources().getString(R.string.read_more);
        }

        // Apply ellipsis after the layout is complete
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before truncating so that the setText inside applyEllipsis and the
                // relayout it causes cannot run the truncation a second time.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                applyEllipsis();
            }
        });
    }

    /**
     * Applies a custom ellipsis with a colored span when the text exceeds the collapsed line limit.
     */
    public void applyEllipsis() {
        int maxLines = collapsedLines;
        String fullText = getText().toString();

        // getLineCount returns 0 while no layout exists, so getLayout is non-null inside this
        // branch.
        if (getLineCount() > maxLines) {
            Layout layout = getLayout();
            // Character offset just past the last allowed line.
            int lastLineEnd = layout.getLineEnd(maxLines - 1);

            // Calculate substring to avoid exceeding layout width
            String truncatedText = getText()
                    .subSequence(0, Math.max(0, lastLineEnd - ellipsisText.length() + 1))
                    .toString() + ellipsisText;

            // The cut is moved back by the ellipsis length minus one so the suffix fits: a line
            // end of 200 with a 12-character ellipsis keeps 189 characters and gives 201 in total;
            // Math.max keeps the cut from going below 0.
            SpannableString spannableString = new SpannableString(truncatedText);

            // Apply color span to the ellipsis text
            spannableString.setSpan(
                    new ForegroundColorSpan(highlightColor),
                    truncatedText.length() - ellipsisText.length(),
                    truncatedText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // BufferType.SPANNABLE keeps the color span on the ellipsis.
            setText(spannableString, BufferType.SPANNABLE);
            // Applies the stored limit to TextView itself, because the overridden setMaxLines does
            // not.
            super.setMaxLines(collapsedLines);
        }
    }

    /**
     * Returns the stored truncation limit, not the value TextView holds.
     */
    @Override
    public int getMaxLines() {
        return collapsedLines;
    }

    /**
     * Only records the limit; the view is not restricted until applyEllipsis calls
     * super.setMaxLines.
     */
    @Override
    public void setMaxLines(int maxLines) {
        this.collapsedLines = maxLines;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (originalText == null) {
            originalText = text;
        }
    }
}
