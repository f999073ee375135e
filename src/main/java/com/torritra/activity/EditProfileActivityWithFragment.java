package com.torritra.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.helper.ProgressRequestBody;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The logged-in user's profile, opened from the drawer's header (extras name, designation,
 * profileImg): a picture the user picks is uploaded with EventActionRepository.uploadProfile, or
 * the picture is removed; the server's new picture lands in the preferences.
 */
public class EditProfileActivityWithFragment extends AppCompatActivity {
    private static final int PICK_PICTURE = 7;
    private GeneralHelper helper;
    private ImageView profileImage;
    private ProgressBar uploadProgress;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_edit_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.edit_profile);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        profileImage = findViewById(R.id.ivProfile);
        uploadProgress = findViewById(R.id.pbUpload);
        ((TextView) findViewById(R.id.tvName)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tvDesignation)).setText(getIntent().getStringExtra("designation"));
        showPicture(getIntent().getStringExtra("profileImg"));

        findViewById(R.id.btnChangePicture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
            }
        });
        findViewById(R.id.btnRemovePicture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upload("Yes", "");
            }
        });
    }

    private void showPicture(String url) {
        if (url != null && !url.isEmpty()) {
            Glide.with(this).load(url).into(profileImage);
        } else {
            profileImage.setImageResource(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked picture is copied to a file, which the upload sends.
        File picture = new File(getCacheDir(), "profile_picture.jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(picture)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            helper.printLog("profile_picture", "" + e.getMessage());
            return;
        }
        upload("No", picture.getPath());
    }

    private void upload(String isDelete, String filePath) {
        EventActionRepository.getInstance(this).uploadProfile(this, "update_profile", isDelete, filePath, new BodyParameterClass(helper),
                new ProgressRequestBody.UploadProgressListener() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        uploadProgress.setProgress(percentage);
                    }
                }, new ApiCallback() {
                    @Override
                    public void onSuccess(MainResponse response) {
                        if (response.getStatus() == 200 && response.getData() != null && response.getData().getProfilePictures() != null) {
                            String original = response.getData().getProfilePictures().getOrignal();
                            helper.setPreference(Utility.PROFILE_ORIGINAL, original);
                            helper.setPreference(Utility.PROFILE_THUMB_IMAGE, response.getData().getProfilePictures().getThumb());
                            showPicture(original.isEmpty() ? "" : Utility.IMAGE_BASE_PATH + original);
                        }
                        helper.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), response.getMessage());
                    }

                    @Override
                    public void onError(String message) {
                        helper.showSnackbar(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), getString(R.string.internet_err));
                    }
                });
    }
}
