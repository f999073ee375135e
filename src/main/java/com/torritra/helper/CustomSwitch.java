/*
 * A Switch that recolors its thumb and track each time the checked state is set. When checked,
 * both use the theme color string stored in preferences. When unchecked, the thumb is white and
 * the track uses a color from resources. The colors are applied as MULTIPLY color filters on the
 * existing drawables, and only on API 16 and later; older versions keep the default look.
 */
package com.torritra.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Switch;

import com.torritra.thinkbig2021.R;

public class CustomSwitch extends Switch {

    private GeneralHelper generalHelper;
    /**
     * Track color for the unchecked state, read from resources in each constructor.
     */
    int offTrackColor;

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        generalHelper = new GeneralHelper(context);
        offTrackColor = context.getResources().getColor(R.color.switch_off_track_color);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        generalHelper = new GeneralHelper(context);
        offTrackColor = context.getResources().getColor(R.color.switch_off_track_color);

    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        int thumbColor;
        int trackColor;

        if (Build.VERSION.SDK_INT >= 16) {
            if (checked) {
                // The CompoundButton constructor can call setChecked before this class's
                // constructor body has assigned generalHelper, so the helper is created here when
                // it is still missing.
                if (generalHelper == null) {
                    generalHelper = new GeneralHelper(getContext());
                }
                // Color.parseColor throws IllegalArgumentException if the stored preference is not
                // a valid color string.
                thumbColor = Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR));
                trackColor = thumbColor;
            } else {
                thumbColor = Color.parseColor("#FFFFFF");
                trackColor = offTrackColor;
            }

            // If the thumb drawable is null, the exception is logged and the track tint is also
            // skipped.
            try {
                getThumbDrawable().setColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY);
                getTrackDrawable().setColorFilter(trackColor, PorterDuff.Mode.MULTIPLY);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
