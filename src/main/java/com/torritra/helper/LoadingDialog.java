package com.torritra.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A borderless dialog holding a spinning progress indicator, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    /** The loading dialog shown last (GeneralHelper.dismissProgressDialog closes it). */
    static LoadingDialog shown;

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(cancelable);
    }

    @Override
    public void show() {
        super.show();
        shown = this;
    }
}
