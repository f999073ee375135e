/*
 * Shows the event languages stored in Realm's StateCallResponse as a checkable list and saves the
 * chosen language code when Apply is pressed. The starting choice is the saved
 * selected_language_code, or base_language_code when none is saved. The adapter reports a pick
 * through onLanguageSelected, which only updates selectedId; nothing is stored until Apply. The
 * Realm instance stays open for the screen's whole life because the listed languages come from it.
 */
package com.torritra.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.adapter.LanguageFilterAdapter;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.LocaleHelper;
import com.torritra.helper.WrapContentLinearLayoutManager;
import com.torritra.models.statecall.EventLanguage;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * Lists the event's languages (from the stored event state) with the one in use checked; Apply
 * makes the chosen one the app's language through LocaleHelper and closes (opened from Settings).
 */
public class ChooseLanguageActivity extends AppCompatActivity {
    private GeneralHelper helper;
    private String selectedId = "";
    private Realm realm;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved locale before any resources are read, so this
        // screen's strings follow the chosen language.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_choose_language);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.choose_language);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Stays empty when no state, data or language list is stored, which gives an empty list
        // instead of a crash.
        List<EventLanguage> languages = new ArrayList<>();
        realm = Realm.getDefaultInstance();
        StateCallResponse state = realm.where(StateCallResponse.class).findFirst();
        if (state != null && state.getData() != null && state.getData().getEventLanguage() != null) {
            // The copied items are Realm-backed objects that can be read only while realm is open,
            // which is why it is closed in onDestroy and not here.
            languages.addAll(state.getData().getEventLanguage());
        }
        selectedId = helper.getPreference("selected_language_code");
        if (selectedId.isEmpty()) {
            selectedId = helper.getPreference("base_language_code");
        }

        RecyclerView languageList = findViewById(R.id.rvLanguages);
        languageList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        languageList.setAdapter(new LanguageFilterAdapter(this, getApplicationContext(), selectedId, languages));

        findViewById(R.id.btnApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the choice, then reapplies the locale to the application context; screens
                // that wrap their context through LocaleHelper pick it up when they are next
                // created.
                helper.setPreference("selected_language_code", selectedId);
                LocaleHelper.applyLocale(getApplicationContext());
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (realm != null) {
            // Closes the instance opened in onCreate, after which the adapter's language objects
            // can no longer be read.
            realm.close();
            realm = null;
        }
        super.onDestroy();
    }

    /** The adapter's row with this language id is checked. */
    public void onLanguageSelected(String id, int position) {
        selectedId = id;
    }
}
