/*
 * Edits the logged-in user's profile: the name fields start from stored preferences, the picture
 * from the profileImg extra, and three multi-choice fields from lists in the stored Realm state.
 * Each choice is kept as a comma-separated working preference while the screen is open. save()
 * sends these choices with the typed fields to update_profile, then copies the server's answer
 * back into the stored profile preferences. Picking a picture copies it into the cache and uploads
 * it, and removing it sends a delete request; either way the returned picture paths are stored and
 * shown.
 */
package com.torritra.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torritra.adapter.InterestFilterAdapter;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.fragment.FragmentDrawer;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.helper.ProgressRequestBody;
import com.torritra.helper.Utility;
import com.torritra.helper.WrapContentLinearLayoutManager;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.Data;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

/**
 * The logged-in user's profile, opened from the drawer's header (extras name, designation,
 * profileImg): a picture the user picks is uploaded with EventActionRepository.uploadProfile, or
 * the picture is removed; the server's new picture lands in the preferences. Save sends the
 * user's name, designation, organisation, about and the offering, looking-for and industry chosen
 * from the state's lists (update_profile); the answer's user is stored as the login stores it.
 */
public class EditProfileActivityWithFragment extends AppCompatActivity {
    /**
     * Request code that matches the picture picker to onActivityResult.
     */
    private static final int PICK_PICTURE = 7;
    private GeneralHelper helper;
    private ImageView profileImage;
    private ProgressBar uploadProgress;
    private Realm realm;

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
        ((EditText) findViewById(R.id.etFirstName)).setText(helper.getPreference(Utility.FIRST_NAME));
        ((EditText) findViewById(R.id.etLastName)).setText(helper.getPreference(Utility.LAST_NAME));
        ((EditText) findViewById(R.id.etOrganisation)).setText(helper.getPreference(Utility.ORGANISATION_NAME));
        ((EditText) findViewById(R.id.etAbout)).setText(helper.getPreference(Utility.ABOUT));
        realm = Realm.getDefaultInstance();
        // Expects a stored StateCallResponse, since findFirst returns null when there is none; the
        // lists taken from this Realm-backed data can be read only while realm stays open.
        Data state = realm.where(StateCallResponse.class).findFirst().getData();
        // The idsKey names are the working copies that save() reads; the stored keys keep the last
        // saved profile.
        setupChoice(R.id.tvOffering, "offering_ids", Utility.OFFERING, R.string.offering, state.getOfferingList());
        setupChoice(R.id.tvLookingFor, "looking_for_ids", Utility.LOOKING_FOR, R.string.looking_for, state.getLookingForList());
        setupChoice(R.id.tvIndustry, "industry_editprofile_ids", Utility.INDUSTRY, R.string.industry, state.getIndustryList());
        showPicture(getIntent().getStringExtra("profileImg"));

        findViewById(R.id.btnChangePicture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only images can be picked; the result arrives in onActivityResult with
                // PICK_PICTURE.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
            }
        });
        findViewById(R.id.btnRemovePicture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes with an empty path asks the server to remove the picture.
                upload("Yes", "");
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    /**
     * A field chosen from the state's list of names: the user's stored choice is kept, comma
     * separated, under idsKey; tapping the field picks the names in a checkbox list.
     */
    private void setupChoice(int viewId, final String idsKey, String storedKey, final int title, final List<String> names) {
        final TextView field = findViewById(viewId);
        // The working copy is reset from the saved value each time the screen opens, so choices
        // that were never saved are dropped.
        helper.setPreference(idsKey, helper.getPreference(storedKey));
        field.setText(helper.getPreference(idsKey));
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: "A, B" splits into [A, B]; an empty preference splits into a single
                // empty string, which the next line removes, leaving an empty list.
                final List<String> selected = new ArrayList<>(Arrays.asList(helper.getPreference(idsKey).split(", ")));
                selected.remove("");
                RecyclerView list = new RecyclerView(EditProfileActivityWithFragment.this);
                list.setLayoutManager(new WrapContentLinearLayoutManager(EditProfileActivityWithFragment.this));
                list.setAdapter(new InterestFilterAdapter(EditProfileActivityWithFragment.this, EditProfileActivityWithFragment.this, (name, checked) -> {
                    // Removing first keeps each name in the list at most once, whether it is
                    // checked or unchecked.
                    selected.remove(name.trim());
                    if (checked) {
                        selected.add(name.trim());
                    }
                }, selected, names == null ? new ArrayList<String>() : names));
                new AlertDialog.Builder(EditProfileActivityWithFragment.this).setTitle(title).setView(list)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            // Only OK stores the choice; Cancel drops the edits made in this
                            // dialog.
                            helper.setPreference(idsKey, TextUtils.join(", ", selected));
                            field.setText(helper.getPreference(idsKey));
                        }).show();
            }
        });
    }

    /**
     * Trimmed text of any TextView or EditText, found by id.
     */
    private String text(int viewId) {
        return ((TextView) findViewById(viewId)).getText().toString().trim();
    }

    /** Sends the profile's fields (not when the first name is empty) and stores the user the server answers. */
    private void save() {
        // The layout's root view, used to anchor the snackbars.
        final View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        BodyParameterClass body = new BodyParameterClass(helper);
        body.firstName = text(R.id.etFirstName);
        // The first name is the only required field; nothing is sent when it is empty.
        if (body.firstName.isEmpty()) {
            helper.showSnackbar(content, getString(R.string.first_name_required));
            return;
        }
        body.lastName = text(R.id.etLastName);
        // The designation is read from the tvDesignation view, which was filled from the
        // designation extra.
        body.designation = text(R.id.tvDesignation);
        body.organisation_name = text(R.id.etOrganisation);
        body.about = text(R.id.etAbout);
        body.offering = helper.getPreference("offering_ids");
        body.lookingfor = helper.getPreference("looking_for_ids");
        body.industry = helper.getPreference("industry_editprofile_ids");
        EventActionRepository.getInstance(this).loadEventData(this, "update_profile", body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                // On 200 with data, the answer's values replace the stored profile preferences, so
                // later reads get the server's version.
                if (response.getStatus() == 200 && response.getData() != null) {
                    helper.setPreference(Utility.FIRST_NAME, response.getData().getFirstName());
                    helper.setPreference(Utility.LAST_NAME, response.getData().getLastName());
                    helper.setPreference(Utility.DESIGNATION, response.getData().getDesignation());
                    helper.setPreference(Utility.ORGANISATION_NAME, response.getData().getOrganisationName());
                    helper.setPreference(Utility.ABOUT, response.getData().getAbout());
                    helper.setPreference(Utility.OFFERING, response.getData().getOffering());
                    helper.setPreference(Utility.LOOKING_FOR, response.getData().getLookingfor());
                    helper.setPreference(Utility.INDUSTRY, response.getData().getIndustry());
                    ((TextView) findViewById(R.id.tvName)).setText(helper.getPreference(Utility.FIRST_NAME) + " " + helper.getPreference(Utility.LAST_NAME));
                    // The static FragmentDrawer.instance is called with the server's message, so
                    // it must exist while this screen is open.
                    FragmentDrawer.instance.onValue(response.getMessage());
                }
                // The message is shown whether or not the save succeeded.
                helper.showSnackbar(content, response.getMessage());
            }

            @Override
            public void onError(String message) {
                helper.showSnackbar(content, getString(R.string.internet_err));
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (realm != null) {
            // Closes the instance opened in onCreate; the choice lists read from the state can't
            // be used after this.
            realm.close();
        }
        super.onDestroy();
    }

    private void showPicture(String url) {
        if (url != null && !url.isEmpty()) {
            Glide.with(this).load(url).into(profileImage);
        } else {
            // Resource 0 clears the image.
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
        // The fixed file name means each pick overwrites the previous copy in the cache.
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(picture)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A copy failure is only logged, and nothing is uploaded.
            helper.printLog("profile_picture", "" + e.getMessage());
            return;
        }
        // No marks a replacement that sends the copied file.
        upload("No", picture.getPath());
    }

    private void upload(String isDelete, String filePath) {
        // The same update_profile action handles both upload and removal; isDelete picks which
        // one.
        EventActionRepository.getInstance(this).uploadProfile(this, "update_profile", isDelete, filePath, new BodyParameterClass(helper),
                new ProgressRequestBody.UploadProgressListener() {
                    @Override
                    public void onProgressUpdate(int percentage) {
                        // Each percentage the request body reports goes straight to the progress
                        // bar.
                        uploadProgress.setProgress(percentage);
                    }
                }, new ApiCallback() {
                    @Override
                    public void onSuccess(MainResponse response) {
                        // Only a 200 answer with picture data updates the stored paths.
                        if (response.getStatus() == 200 && response.getData() != null && response.getData().getProfilePictures() != null) {
                            String original = response.getData().getProfilePictures().getOrignal();
                            helper.setPreference(Utility.PROFILE_ORIGINAL, original);
                            helper.setPreference(Utility.PROFILE_THUMB_IMAGE, response.getData().getProfilePictures().getThumb());
                            // An empty original clears the image; otherwise the value is shown
                            // after IMAGE_BASE_PATH.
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
