/*
 * Shows a filter screen for the breakout room list with a single "live rooms" switch. initViews
 * reads the stored "show_live" preference to set the switch state and colours. The switch listener
 * then updates only the local showLive value. Apply writes that value back to preferences and
 * returns RESULT_OK with a "breakoutfilter" extra so the caller can reload; leaving through the
 * toolbar sets no result and keeps the stored preference unchanged.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.thinkbig2021.R;

public class BreakoutRoomListFilterActivity extends AppCompatActivity {

    private Activity activity;
    private GeneralHelper helper;
    /**
     * showLive holds "YES" or "NO" and defaults to "NO" when no preference has been stored.
     */
    private String statusColor, themeColor,showLive="NO";
    private Typeface typeface;

    private Toolbar toolbar;
    private TextView titleText, saveText, tvCompany,tvLiveTime;
    private ImageView ivCompany,ivLivetime;
    private Switch SwitchLiveroom;
    private Button btnApply;
    private LinearLayout llMainFilters,llLiveTime;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(BreakoutRoomListFilterActivity.this, this);
        setContentView(R.layout.breakoutroom_list_filter_activity);
        activity = BreakoutRoomListFilterActivity.this;
        getApplicationContext();

        typeface = helper.getTypeface(Utility.FONT_REGULAR);
        themeColor = helper.getPreference(Utility.THEME_COLOR);
        // The status bar here takes STATUS_BAR_COLOR, while the toolbar and Apply button take
        // THEME_COLOR.
        statusColor = helper.getPreference(Utility.STATUS_BAR_COLOR);


        if (Build.VERSION.SDK_INT >= 16) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (Build.VERSION.SDK_INT >= 21) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.parseColor(statusColor));
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

             if (bundle.get("cameFrom") != null)

                bundle.getString("cameFrom", "");

        }
        // initViews sets the switch's initial state before this listener is attached, so restoring
        // the saved value never goes through the listener.
        initViews();

        SwitchLiveroom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Only a user's press changes showLive; a setChecked call made in code while the
                // switch is not pressed is ignored.
                if (buttonView.isPressed())
                {
                    if (isChecked)
                    {
                        // Checked turns the track and thumb theme-coloured; unchecked puts back
                        // the two neutral resource colours that initViews also uses.
                        showLive = "YES";
                        SwitchLiveroom.getTrackDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
                        SwitchLiveroom.getThumbDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
                    }
                    else {
                        showLive= "NO";
                        SwitchLiveroom.getTrackDrawable().setColorFilter(ContextCompat.getColor(activity,R.color.textLight1), PorterDuff.Mode.SRC_IN);
                        SwitchLiveroom.getThumbDrawable().setColorFilter( ContextCompat.getColor(activity,R.color.textPrimaryDark1), PorterDuff.Mode.SRC_IN);

                    }
                }
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The preference is written only here, so toggling the switch and then going back
                // discards the change.
                helper.setPreference("show_live",showLive);
                Intent intent = new Intent();
                // The caller reads the "breakoutfilter" extra to tell that filters were applied.
                intent.putExtra("breakoutfilter","changeValue");
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void initViews()
    {
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.toolbar_title);
        saveText = findViewById(R.id.tvSave);
        titleText.setText(getResources().getString(R.string.filters));
        titleText.setTypeface(typeface);
        saveText.setTypeface(typeface);
        setSupportActionBar(toolbar);

        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        // Tints the back arrow white so it stands out on the theme-coloured toolbar.
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Color.parseColor(themeColor));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Plays the slide_close exit animation; no result is set, so the caller receives
                // RESULT_CANCELED.
                overridePendingTransition(0, R.anim.slide_close);
            }
        });

        llMainFilters = findViewById(R.id.linMainFilters);
        llLiveTime = findViewById(R.id.linLiveTimeFilter);
        tvCompany = findViewById(R.id.tvCompany);
        ivCompany = findViewById(R.id.ivCompany);
        tvLiveTime = findViewById(R.id.tvLiveTime);
        ivLivetime = findViewById(R.id.ivLiveTime);
        btnApply = findViewById(R.id.btnApply);
        SwitchLiveroom = findViewById(R.id.switchLiveRooms);
        // Starts with the unchecked colours; the saved preference below may replace them.
        SwitchLiveroom.getTrackDrawable().setColorFilter       (ContextCompat.getColor(activity, R.color.textLight1), PorterDuff.Mode.SRC_IN);
        SwitchLiveroom.getThumbDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.textPrimaryDark1), PorterDuff.Mode.SRC_IN);

        btnApply.setBackgroundColor(Color.parseColor(themeColor));

        // A missing preference leaves showLive at "NO". The comparison ignores case, so a stored
        // "yes" also turns the switch on.
        if (helper.getPreference("show_live") != null)
        {
            showLive = helper.getPreference("show_live");
        }

        if(showLive.equalsIgnoreCase("YES"))
        {
            SwitchLiveroom.setChecked(true);
            SwitchLiveroom.getTrackDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
            SwitchLiveroom.getThumbDrawable().setColorFilter(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
        }else

        {
            SwitchLiveroom.setChecked(false);
            SwitchLiveroom.getTrackDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.textLight1), PorterDuff.Mode.SRC_IN);
            SwitchLiveroom.getThumbDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.textPrimaryDark1), PorterDuff.Mode.SRC_IN);

        }


    }
}
