/*
 * Composes a new feed or contest post and, instead of sending it, registers it with the
 * application's upload trackers and returns its local id as the upload_id result. The user types
 * text with hashtag suggestions loaded from hash_tags. They then either attach one image or video,
 * which is copied into the cache dir and measured, with a PNG thumbnail for a video, or switch to
 * poll mode to add options and start and end times. updatePostButton runs again after every change
 * that affects readiness, and post() builds a Feed marked Pending and uploading from the collected
 * fields.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.application.ChatApplication;
import com.torritra.adapter.HashTagAdapter;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.HashTagAutoCompleteTextView;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.Feed;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.UserId;
import com.torritra.thinkbig2021.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Writes a post for a feed tab (extras "tab", "feedType") or a contest ("contestId"): its text,
 * with the event's hashtags suggested, and an image or a video; or a poll with its options and
 * start and end date and time. The post is handed to the tab (result extra "upload_id", the key of
 * the post in ChatApplication's tracker), whose row sends it.
 */
public class CreateFeedPostActivity extends AppCompatActivity {
    /**
     * Request code that ties onActivityResult to the picker started in pickMedia.
     */
    private static final int PICK_MEDIA = 1;

    GeneralHelper utility;
    Activity activityContext;
    String themeColor;
    Button btnOk;
    Button btnCancel;
    TimePicker timePicker;
    DatePicker datePicker;
    TextView startDateText;
    TextView startTimeText;
    TextView endDateText;
    TextView endTimeText;
    String startDate = "";
    String startTime = "";
    String endDate = "";
    String endTime = "";
    /**
     * isContentEntered is kept by the text watcher; the other flags gate poll readiness in
     * updatePostButton.
     */
    boolean isContentEntered;
    boolean isStartDateSelected;
    boolean isStartTimeSelected;
    boolean isStartDateTimeSelected;
    boolean isEndDateSelected;
    boolean isEndTimeSelected;
    /**
     * Poll options in the order they were added; post() copies this list into the Feed.
     */
    List<String> options = new ArrayList<>();

    HashTagAutoCompleteTextView contentText;
    Button postButton;
    TextView mediaText;
    TextView optionsText;
    boolean isPoll;
    /**
     * mediaType is IMAGE, VIDEO or empty when no file was picked; mediaPath is the cache copy, and
     * thumbPath is set only for videos.
     */
    String mediaType = "";
    String mediaPath = "";
    String thumbPath = "";
    /**
     * Pixel size of the picked image, or of the video's first frame; 0 when an image's bounds
     * can't be read.
     */
    int width;
    int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_feed_post);
        utility = new GeneralHelper(this);
        activityContext = this;
        // Falls back to textPrimary as hex: toHexString on an opaque int such as 0xFF336699 gives
        // ff336699, so the string is #ff336699, which Color.parseColor reads as ARGB.
        themeColor = utility.getPreference(Utility.THEME_COLOR).isEmpty() ? "#" + Integer.toHexString(getResources().getColor(R.color.textPrimary)) : utility.getPreference(Utility.THEME_COLOR);
        contentText = findViewById(R.id.etPostContent);
        postButton = findViewById(R.id.btnPost);
        mediaText = findViewById(R.id.tvMedia);
        optionsText = findViewById(R.id.tvOptions);
        startDateText = findViewById(R.id.tvStartDate);
        startTimeText = findViewById(R.id.tvStartTime);
        endDateText = findViewById(R.id.tvEndDate);
        endTimeText = findViewById(R.id.tvEndTime);
        postButton.setBackgroundColor(Color.parseColor(themeColor));
        contentText.setMode("hastag");
        contentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace alone does not count as content.
                isContentEntered = !s.toString().trim().isEmpty();
                updatePostButton();
            }
        });
        // Suggestions appear only once this call succeeds with hash tags; on error the field works
        // without them.
        EventActionRepository.getInstance(this).loadEventData(this, "hash_tags", new BodyParameterClass(utility), new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                if (response.getData() != null && response.getData().getHashTags() != null) {
                    contentText.setAdapter(new HashTagAdapter(CreateFeedPostActivity.this, response.getData().getHashTags()));
                }
            }

            @Override
            public void onError(String message) {
            }
        });
        findViewById(R.id.btnImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickMedia("image/*");
            }
        });
        findViewById(R.id.btnVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickMedia("video/*");
            }
        });
        findViewById(R.id.btnPoll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Poll mode only goes one way here: the media buttons are hidden and no control on
                // this screen switches it back.
                isPoll = true;
                findViewById(R.id.layoutPoll).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutMediaButtons).setVisibility(View.GONE);
                updatePostButton();
            }
        });
        findViewById(R.id.btnAddOption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText optionText = findViewById(R.id.etOption);
                // Blank or whitespace-only options are ignored; duplicates are accepted.
                if (!optionText.getText().toString().trim().isEmpty()) {
                    options.add(optionText.getText().toString().trim());
                    optionText.setText("");
                    // Shows all the options, one per line.
                    optionsText.setText(TextUtils.join("\n", options));
                    updatePostButton();
                }
            }
        });
        // Each date and time field gets its own picker listener, which is given this screen and
        // the Post button.
        startDateText.setOnClickListener(new OpenDatePickerListener(this, postButton));
        startTimeText.setOnClickListener(new OpenTimePickerListener(this, postButton));
        endDateText.setOnClickListener(new OpenSystemDatePickerListener(this, postButton));
        endTimeText.setOnClickListener(new OpenAmPmTimePickerListener(this, postButton));
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post();
            }
        });
        updatePostButton();
    }

    /** A poll needs what the pickers check; another post its text or a file. */
    void updatePostButton() {
        // Example: a poll with text and three options but no end time stays disabled; a normal
        // post needs only text or an attached file, so an image with no text is ready.
        boolean ready = isPoll ? isContentEntered && options.size() >= 2 && isStartDateSelected && isStartTimeSelected && isStartDateTimeSelected && isEndDateSelected && isEndTimeSelected
                : isContentEntered || !mediaPath.isEmpty();
        postButton.setEnabled(ready);
        postButton.setTextColor(getResources().getColor(ready ? R.color.white : R.color.white_translucent));
    }

    void pickMedia(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        startActivityForResult(intent, PICK_MEDIA);
    }

    /** The picked file is copied for the upload (which renames it); a video also gets its first frame as thumbnail. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker and results without a URI.
        if (requestCode != PICK_MEDIA || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String type = getContentResolver().getType(uri) != null ? getContentResolver().getType(uri) : "";
        // It counts as a video when the resolver's MIME type starts with video, or else when the
        // URI ends in one of these extensions, in any case.
        boolean video = type.startsWith("video") || uri.toString().matches("(?i).*\\.(mp4|3gp|webm|mkv|mov)$");
        String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "";
        // Keeps the last segment's extension, for example .mov from clip.mov; a segment with no
        // dot gets .mp4 for a video and .jpg otherwise.
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : video ? ".mp4" : ".jpg";
        try {
            // A random UUID in the name gives each pick its own cache file.
            File file = new File(getCacheDir(), "feed-" + UUID.randomUUID() + extension);
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
            Bitmap frame = null;
            if (video) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(this, uri);
                    // getFrameAtTime with no argument returns a frame near the start; the
                    // retriever is released even if reading throws.
                    frame = retriever.getFrameAtTime();
                } finally {
                    retriever.release();
                }
                // A video without a readable frame is rejected, and no media state changes.
                if (frame == null) {
                    utility.showSnackbar(null, getResources().getString(R.string.video_unreadable));
                    return;
                }
                File thumb = new File(getCacheDir(), "feed-" + UUID.randomUUID() + ".png");
                try (OutputStream out = new FileOutputStream(thumb)) {
                    // PNG is lossless, so the quality value 100 is ignored.
                    frame.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                thumbPath = thumb.getPath();
                width = frame.getWidth();
                height = frame.getHeight();
            } else {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // Decodes only the header to get the size without loading pixels; outWidth and
                // outHeight are -1 when decoding fails, which Math.max turns into 0.
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), bounds);
                width = Math.max(bounds.outWidth, 0);
                height = Math.max(bounds.outHeight, 0);
            }
            // The media fields are set only after copying and measuring succeed, so a failed pick
            // leaves the previous attachment in place.
            mediaType = video ? "VIDEO" : "IMAGE";
            mediaPath = file.getPath();
            mediaText.setText(name);
            updatePostButton();
        } catch (IOException | RuntimeException e) {
            // Any copy, retriever or decode failure shows the same unreadable message.
            utility.showSnackbar(null, getResources().getString(R.string.video_unreadable));
        }
    }

    /** The post's type: POLLS, the tab's post type, else that of its file (VIDEO, PHOTO) or DISCUSSION. */
    String feedType() {
        String tabType = getIntent().getStringExtra("feedType") != null ? getIntent().getStringExtra("feedType") : "";
        if (isPoll) {
            return "POLLS";
        }
        // Example: on an ALL tab an image post becomes PHOTO; on a tab whose type is VIDEO, even a
        // text-only post is VIDEO.
        if (!tabType.isEmpty() && !tabType.equals("ALL")) {
            return tabType;
        }
        return mediaType.equals("VIDEO") ? "VIDEO" : mediaType.equals("IMAGE") ? "PHOTO" : "DISCUSSION";
    }

    void post() {
        Feed feed = new Feed();
        // The local- prefixed id keys the post in the tracker and is returned to the tab as
        // upload_id.
        String uploadId = "local-" + UUID.randomUUID();
        feed.setId(uploadId);
        feed.setFeedType(feedType());
        feed.setInfo(utility.formatText(contentText.getText().toString().trim()));
        if (isPoll) {
            // Parsing uses the device's default time zone; Locale.ROOT keeps it independent of the
            // user's language.
            SimpleDateFormat format = new SimpleDateFormat("d/M/yyyy HH:mm", Locale.ROOT);
            try {
                // The text is day/month/year followed by a 24-hour time; the Feed stores epoch
                // milliseconds as strings.
                feed.setPollStartMilli("" + format.parse(startDate + " " + startTime).getTime());
                feed.setPollEndMilli("" + format.parse(endDate + " " + endTime).getTime());
            } catch (ParseException e) {
                utility.showSnackbar(null, e.getMessage());
                // A time that fails to parse keeps the screen open with the error shown.
                return;
            }
            // For a poll the question is the post text.
            feed.setPollQuestion(feed.getInfo());
            feed.setOption(new ArrayList<>(options));
        }
        UserId user = new UserId();
        user.setUserId(utility.getPreference(Utility.USER_ID));
        user.setFirstName(utility.getPreference(Utility.FIRST_NAME));
        user.setLastName(utility.getPreference(Utility.LAST_NAME));
        feed.setUserId(user);
        // A new post starts with zero likes and comments and Pending status, and is flagged as
        // uploading.
        feed.setLikes("0");
        feed.setCommentCount("0");
        feed.setMediaPath(mediaPath);
        feed.setUploadStatus("Pending");
        feed.setUploading(true);
        ChatApplication application = (ChatApplication) getApplication();
        String contestId = getIntent().getStringExtra("contestId") != null ? getIntent().getStringExtra("contestId") : "";
        // Without a contestId the post goes to postTracker; with one it goes to uploadTracker
        // together with the contest id.
        if (contestId.isEmpty()) {
            application.postTracker.add(uploadId, feed, mediaPath, thumbPath, width, height);
        } else {
            application.uploadTracker.add(uploadId, contestId, feed, mediaPath, thumbPath, width, height);
        }
        // The caller uses upload_id to find the tracked post.
        setResult(RESULT_OK, new Intent().putExtra("upload_id", uploadId));
        finish();
    }
}
