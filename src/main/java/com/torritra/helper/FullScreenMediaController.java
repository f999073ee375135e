/*
 * Extends Android's MediaController with one extra button that toggles full-screen playback. The
 * host activity's "fullScreenInd" intent extra decides the mode: "y" means the player is already
 * full screen, so the button shows the exit icon and closes the activity. Otherwise it opens
 * SessionStreamVideoFullScreenActivity and passes the video URL, session times and session type,
 * marked with "y".
 */
package com.torritra.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;

import com.torritra.activity.SessionStreamVideoFullScreenActivity;
import com.torritra.thinkbig2021.R;

public class FullScreenMediaController extends MediaController {

    private ImageView fullScreenButton;
    /**
     * These values are only forwarded as intent extras; fullScreenInd is filled in from the host
     * intent in setAnchorView.
     */
    private String videoUrl,agendaStartMilli,agendaEndMilli, sessionType, fullScreenInd;

    /**
     * The true flag tells MediaController to show its fast-forward and rewind buttons.
     */
    public FullScreenMediaController(Context context, String videoUrl, String sessionStartTimeMill, String sessionEndTimeMill, String sessionType) {
        super(context,true);
        this.videoUrl = videoUrl;
        this.agendaStartMilli = sessionStartTimeMill;
        this.agendaEndMilli = sessionEndTimeMill;
        this.sessionType = sessionType;
    }

    /**
     * The false flag hides the fast-forward and rewind buttons.
     */
    public FullScreenMediaController(Context context, String videoUrl,String agendaStartMilli, String agendaEndMilli, String awsSessionState, String fullScreenInd) {
        super(context,false);
        this.videoUrl = videoUrl;
         this.agendaStartMilli = agendaStartMilli;
        this.agendaEndMilli = agendaEndMilli;
        this.sessionType = awsSessionState;
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);

        // A new button is added each time setAnchorView is called.
        fullScreenButton = new ImageView(super.getContext());
        // The dimension values are cast to int, which drops any fraction of a pixel.
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams((int) getContext().getResources().getDimension(R.dimen._15sdp), (int) getContext().getResources().getDimension(R.dimen._15sdp));
        frameParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        frameParams.rightMargin = (int) getContext().getResources().getDimension(R.dimen._15sdp);
        frameParams.bottomMargin = (int) getContext().getResources().getDimension(R.dimen._37sdp);
        addView(fullScreenButton,frameParams);

        // Casting the context to Activity requires the controller to have been built with an
        // Activity context, or this throws ClassCastException.
        fullScreenInd = ((Activity) getContext()).getIntent().getStringExtra("fullScreenInd");

        if(("y").equals(fullScreenInd)){
            fullScreenButton.setImageResource(R.drawable.video_remove_full_screen);
        }else{
            fullScreenButton.setImageResource(R.drawable.video_full_screen);
        }

        // The listener reads the fullScreenInd value stored when the anchor view was set.
        fullScreenButton.setOnClickListener(v -> {
            if(("y").equals(fullScreenInd)){
                ((Activity) getContext()).finish();
            }else{
                Intent intent =new Intent(getContext(), SessionStreamVideoFullScreenActivity.class);
                if(("y").equals(fullScreenInd)){
                    intent.putExtra("fullScreenInd","");
                    intent.putExtra("videoUrl",videoUrl);
                }else{
                    intent.putExtra("videoUrl",videoUrl);
                    intent.putExtra("fullScreenInd","y");
                }
                intent.putExtra("agendaStartMilli",agendaStartMilli);
                intent.putExtra("agendaEndMilli",agendaEndMilli);
                intent.putExtra("sessionType",sessionType);
                ((Activity) getContext()).startActivity(intent);
            }
        });
    }
}
