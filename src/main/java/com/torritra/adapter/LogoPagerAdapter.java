/*
 * Pages for a ViewPager, one ImageView per logo file name, created in instantiateItem and removed
 * in destroyItem. Each image is loaded with Glide from the event_logo folder of the current event
 * id. urls is matched to fileNames by index, and only a page with a non-empty url at its index
 * gets a tap handler that opens it with ACTION_VIEW.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.torritra.api.ApiClient;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;

import java.util.ArrayList;

/**
 * The event's logos in the side panel, one page each; a logo with a link opens it when tapped.
 */
public class LogoPagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final ArrayList<String> fileNames;
    private final ArrayList<String> urls;

    public LogoPagerAdapter(Activity activity, ArrayList<String> fileNames, ArrayList<String> urls) {
        this.activity = activity;
        this.fileNames = fileNames;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // fileNames sets the page count. urls may be shorter, which the bounds check in
        // instantiateItem allows for.
        return fileNames.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView logo = new ImageView(activity);
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The event id is read from preferences each time a page is created.
        String eventId = new GeneralHelper(activity).getPreference(Utility.EVENT_ID);
        // For file a.png and event id 7, the address is IMAGE_BASE_URL + "event_logo/7/a.png".
        Glide.with(activity).load(ApiClient.IMAGE_BASE_URL + "event_logo/" + eventId + "/" + fileNames.get(position)).into(logo);
        // A missing or empty url leaves the logo with no click handler.
        if (position < urls.size() && !urls.get(position).isEmpty()) {
            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls.get(position))));
                }
            });
        }
        // The page is added to the container here and removed again in destroyItem.
        container.addView(logo);
        return logo;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
