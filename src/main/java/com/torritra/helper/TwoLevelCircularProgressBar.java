/*
 * Adds no behaviour to ProgressBar. Its three constructors hand their arguments straight to the
 * parent, so layouts can inflate it with attributes and styles like a plain ProgressBar.
 */
package com.torritra.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The circular progress indicator shown over an image while it loads.
 */
public class TwoLevelCircularProgressBar extends ProgressBar {

    public TwoLevelCircularProgressBar(Context context) {
        super(context);
    }

    public TwoLevelCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLevelCircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
