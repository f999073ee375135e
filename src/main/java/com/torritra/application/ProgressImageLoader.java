/*
 * Shows a progress indicator while Glide loads a URL into an ImageView, and hides it when the load
 * succeeds or fails. The constructor binds the image view and the progress bar. Each call to load
 * makes the bar visible before the request starts, and the listener hides it on either outcome.
 */
package com.torritra.application;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torritra.helper.TwoLevelCircularProgressBar;

/**
 * Loads an image into a view, showing the progress indicator until the image is there or the
 * load has failed.
 */
public class ProgressImageLoader {

    private final ImageView imageView;
    private final TwoLevelCircularProgressBar progressBar;

    public ProgressImageLoader(ImageView imageView, TwoLevelCircularProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    /**
     * The request is tied to the lifecycle of the given context through Glide.with(context), and
     * the options are applied before the listener and target are set.
     */
    public void load(String url, RequestOptions options, Activity activity, Context context) {
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide go on and put its error drawable, if any, into the
                // target. Returning true would mean the listener has handled the failure itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide set the drawable into the image view. Returning true
                // would leave the view unchanged.
                return false;
            }
        }).into(imageView);
    }
}
