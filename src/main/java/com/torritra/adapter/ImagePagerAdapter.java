/*
 * Supplies ViewPager pages from a list of ListCustomSection entries, each showing a title and an
 * image fetched from a URL built from the stored event id and the entry's image file name.
 * addLoadMore appends a marker entry with view type "LOAD_MORE", which instantiateItem draws as a
 * progress page, and removeLoadMore drops the last entry. getItemPosition returns POSITION_NONE,
 * so each notifyDataSetChanged makes the pager rebuild every page. An image tap is passed by
 * position to the static listener that SectionFragment holds.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.torritra.api.ApiClient;
import com.torritra.application.ProgressImageLoader;
import com.torritra.fragment.SectionFragment;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.TwoLevelCircularProgressBar;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.ListCustomSection;
import com.torritra.thinkbig2021.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Activity activity;
    private Context context;
    /**
     * The caller's list reference is stored as given, so entries added or removed here change the
     * caller's list too.
     */
    private List<ListCustomSection> sections;
    private GeneralHelper helper;
    /**
     * Set by addLoadMore and cleared by removeLoadMore.
     */
    public boolean hasLoadMore = false;

    public ImagePagerAdapter(SectionFragment sectionFragment, Activity activity, Context context, List<ListCustomSection> sections) {
        this.activity = activity;
        this.context = context;
        this.sections = sections;
        helper = new GeneralHelper(context);
    }


    public void addLoadMore() {
        hasLoadMore = true;
        ListCustomSection vo = new ListCustomSection();
        vo.setViewType("LOAD_MORE");
        // Index size() appends at the end, so the marker is always the last page.
        sections.add(sections.size(), vo);
        notifyDataSetChanged();
    }


    /**
     * Removes the last entry whatever its view type, as long as it is non-null, so this should
     * only be called while the marker added by addLoadMore is still last; with five entries, index
     * 4 is removed.
     */
    public void removeLoadMore() {

        hasLoadMore = false;


        if (sections != null && sections.size() > 0) {

            int lastIndex = sections.size() - 1;
            ListCustomSection result = sections.get(lastIndex);
            if (result != null) {

                sections.remove(lastIndex);
                notifyDataSetChanged();
            }
        }

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so all pages are
        // destroyed and built again on each data change.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated without a parent; the view is attached to the container only at the end of this
        // method.
        View view = LayoutInflater.from(context).inflate(R.layout.single_layout_image_title, null);

        TextView textView = view.findViewById(R.id.tvTitle);
        ImageView imageView = view.findViewById(R.id.ivImage);
        LinearLayout linMain = view.findViewById(R.id.linMain);
        ProgressBar loadMoreProgress = view.findViewById(R.id.loadMoreProgress);
        RelativeLayout rootLayout = view.findViewById(R.id.relMain2);
        RelativeLayout mainLayout = view.findViewById(R.id.relMain);
        TwoLevelCircularProgressBar progressBar = view.findViewById(R.id.progressBar);




        // A null entry still gets a page, left with the layout's defaults and no click handler.
        if (sections.get(position) != null) {

            if (sections.get(position).getViewType() != null && sections.get(position).getViewType().equalsIgnoreCase("LOAD_MORE")) {


                textView.setText("");
                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.event_feed_background1));
                mainLayout.setBackground(null);
                imageView.setVisibility(View.VISIBLE);
                // Resource id 0 clears any drawable so the marker page shows only the progress
                // bar.
                imageView.setImageResource(0);
                loadMoreProgress.setVisibility(View.VISIBLE);

            } else {

                rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                mainLayout.setBackground(context.getResources().getDrawable(R.drawable.shadow_profile_card));
                loadMoreProgress.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);

                String imgUrl = "";
                RequestOptions requestOptions = new RequestOptions()
                        .error(R.drawable.section_image_placeholde_square)
                        .priority(Priority.HIGH);


                // With event id 12 and file "a.png", the URL ends in "custom_image/12/300/a.png"
                // after IMAGE_BASE_URL; without a file name it stays empty.
                if (sections.get(position).getImgFileName() != null && !sections.get(position).getImgFileName().equals("")) {
                    imgUrl = ApiClient.IMAGE_BASE_URL + "custom_image/" + helper.getPreference(Utility.EVENT_ID) + "/300/" + sections.get(position).getImgFileName();
                }

                if (sections.get(position).getName() != null
                        && !sections.get(position).getName().trim().equals("")) {
                    textView.setText(sections.get(position).getName().trim());
                } else
                    textView.setText("");


                // An empty URL skips the network load and shows the square placeholder directly.
                if (!imgUrl.isEmpty())
                    new ProgressImageLoader(imageView, progressBar).load(imgUrl, requestOptions, activity, context);
                else
                    imageView.setImageResource(R.drawable.section_image_placeholde_square);


                linMain.setTag(position);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Disabled while the click is handled to avoid double taps
                        imageView.setEnabled(false);

                        // The listener is read from the static field at tap time, not at page
                        // creation, so it is the one currently registered.
                        SectionClickListener sectionClickListener = SectionFragment.sectionClickListener;
                        if (sectionClickListener != null) {

                            // position is the value captured when this page was built.
                            sectionClickListener.onSectionClick(position);
                        }
                        // Re-enabled as soon as onSectionClick returns, so the guard covers only
                        // that call.
                        imageView.setEnabled(true);
                    }
                });
            }

        }
        container.addView(view);
        return view;
    }


    /**
     * Implemented elsewhere and published through SectionFragment.sectionClickListener to receive
     * image taps.
     */
    public interface SectionClickListener {
        void onSectionClick(int position);
    }
}
