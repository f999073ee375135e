/*
 * Shows a form for posting a question about a session, optionally anonymously. onCreate copies the
 * name, feed id, agenda ids and an optional parcelled Agenda from the intent extras, colours the
 * window from the stored theme colour, and calls initViews to bind and style every view before any
 * listener is attached. The submit button checks the text and the login or anonymous state, then
 * hands the text to postComment, which sends it through the event repository behind a
 * non-cancelable loading dialog. The isAnonymous flag follows the checkbox and is read both by the
 * submit check and by the request body.
 */
package com.torritra.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.torritra.api.EventActionRepository;
import com.torritra.api.ApiCallback;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.LoadingDialog;
import com.torritra.helper.LocaleHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

/**
 * Implements OnFocusChangeListener so that initViews can register the activity itself on the
 * question field.
 */
public class AskQuestionActivity extends AppCompatActivity implements View.OnFocusChangeListener
{


    private LinearLayout liveSessionLayout;
    private Toolbar toolbar;
    private EditText questionInput;
    private TextView nameText;
    private Button submitButton;
    private TextInputLayout questionLayout;
    private View inactiveQuestionView, activeQuestionView;
    private ColorStateList tintlist;
    /**
     * Each starts empty, so an extra missing from the intent leaves an empty string rather than
     * null.
     */
    private String name = "", feedId = "", agendaId="", agendaIdSmall="";
    private AppCompatCheckBox anonymousCheckBox;
    /**
     * Follows the checkbox and is read at submit time; postComment sends it as "YES" or "NO".
     */
    private boolean isAnonymous = false;
    /**
     * Non-null only when the intent carried an "agenda" parcelable; it decides which ids the
     * live-session row forwards.
     */
    private Agenda agenda;

    private EventActionRepository apiService;
    private Activity activity;
    private Context context;
    private GeneralHelper helper;
    private LoadingDialog progressDialog;
    private Typeface typeface;


    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the chosen locale before any resource is resolved, so
        // strings load in that language.
        super.attachBaseContext(LocaleHelper.applyLocale(base));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question);

        activity = AskQuestionActivity.this;
        // The application context is used for network checks, the repository and starting
        // ScheduleInfoActivity, which is why that intent needs FLAG_ACTIVITY_NEW_TASK.
        context = getApplicationContext();

        helper = new GeneralHelper(context);
        // The helper must exist before anything reads preferences, such as the typeface and the
        // theme colour.
        helper.setupActivity(activity, this);

        apiService = EventActionRepository.getInstance(context);
        typeface = helper.getTypeface(Utility.FONT_REGULAR);

        // Each extra is copied only when it is present, so the empty-string defaults survive for
        // absent keys.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.get("name") != null)
                name = bundle.getString("name", "");
            if (bundle.get("id") != null)
                feedId = bundle.getString("id", "");
            if (bundle.get("agenda_id_small") != null)
                agendaIdSmall = bundle.getString("agenda_id_small", "");

            if (bundle.get("agenda_id") != null)
                agendaId = bundle.getString("agenda_id", "");
            if (bundle.get("agenda") != null)
            {
                agenda = bundle.getParcelable("agenda");

            }
        }


        // Lets the layout draw behind the system bars; on API 21 and above it also paints the
        // status bar with the stored theme colour, which must be a colour string Color.parseColor
        // accepts (e.g. "#1E88E5"), or it throws.
        if (Build.VERSION.SDK_INT >= 16)
        {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            if (Build.VERSION.SDK_INT >= 21)
            {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
                w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }

        // Must run before the listeners below, because it assigns toolbar, submitButton and
        // anonymousCheckBox.
        initViews();

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Blank or whitespace-only input is ignored without any message.
                if (!questionInput.getText().toString().trim().isEmpty())
                {
                    // A logged-in user may post either named or anonymously; the only extra check
                    // is that the text is still non-blank after helper.formatText.
                    if (helper.getBooleanPreference(Utility.IS_LOGGED_IN))
                    {

                        if (helper.formatText(questionInput.getText().toString()).trim().equalsIgnoreCase(""))
                        {
                            return;
                        }

                    } else
                    {
                        // Without login, only anonymous questions can be posted
                        if (!isAnonymous)
                        {
                            Intent intent1 = new Intent(getApplicationContext(), LoginActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The "camefrom" value tells LoginActivity where the request came
                            // from.
                            intent1.putExtra("camefrom", "HeaderTabSingleFragment");
                            startActivity(intent1);

                            return;

                        } else
                        {
                            if (helper.formatText(questionInput.getText().toString()).trim().equalsIgnoreCase(""))
                            {
                                return;
                            }
                        }

                    }
                    // Blocks further taps until the request finishes; each callback branch and the
                    // offline branch of postComment makes the button clickable again.
                    submitButton.setClickable(false);
                    helper.hideKeyboard(activity);
                    // The formatted, trimmed text is what gets sent, not the raw field contents.
                    postComment(feedId, helper.formatText(questionInput.getText().toString()).trim());
                }

            }
        });


        anonymousCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The flag is read when submit is pressed, so toggling the box after a request has
                // started does not change that request.
                isAnonymous = isChecked;
            }
        });

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // Only the question field is handled: on focus the active underline view replaces the
        // inactive one, and on blur they swap back, each with the scale animation.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_text);
        switch (view.getId())
        {
            case R.id.etQuestion:
                if (hasFocus)
                {
                    inactiveQuestionView.setVisibility(View.GONE);
                    activeQuestionView.setVisibility(View.VISIBLE);
                    activeQuestionView.startAnimation(animation);
                } else
                {
                    inactiveQuestionView.setVisibility(View.VISIBLE);
                    activeQuestionView.setVisibility(View.GONE);
                    inactiveQuestionView.startAnimation(animation);
                }
                break;
        }
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Applies the locale again every time the screen returns to the foreground.
        LocaleHelper.applyLocale(AskQuestionActivity.this);
    }


    /**
     * Offline, it closes the dialog, re-enables the button and shows an internet-error snackbar
     * without sending anything. Online, it shows the dialog, builds a body with the feed id, the
     * comment and the anonymous flag, and posts it as the "create_commnent" action; both callbacks
     * re-enable the button and close the dialog.
     */
    public void postComment(String feedId, String comment)
    {
        if (NetworkUtils.isNetworkAvailable(context))
        {
            try
            {
                // Exceptions from showing the dialog are only printed, so the request is still
                // sent.
                progressDialog.show();
            } catch (Exception e)
            {
                e.printStackTrace();
            }


            BodyParameterClass bodyParameterClass = new BodyParameterClass(helper);
            bodyParameterClass.feedId = feedId;
            bodyParameterClass.comment = comment;
            // A checked anonymous box gives "YES"; unchecked or hidden gives "NO".
            bodyParameterClass.is_anonymous = isAnonymous == true ? "YES" : "NO";
            apiService.loadEventData(activity, "create_commnent", bodyParameterClass, new ApiCallback()
            {
                @Override
                public void onError(String message)
                {
                    submitButton.setClickable(true);
                    try
                    {
                        progressDialog.dismiss();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(MainResponse response)
                {
                    MainResponse actionResponse = response;
                    submitButton.setClickable(true);
                    // A null response only re-enables the button and closes the dialog; the typed
                    // text stays in the field.
                    if (actionResponse != null)
                    {
                        // The field is cleared whatever the status. A status other than 200, e.g.
                        // 400, reaches handleApiError as the string "400", and a null message
                        // arrives as the text "null".
                        if (actionResponse.getStatus() == 200)
                        {
                            questionInput.setText("");
                        } else
                        {
                            questionInput.setText("");
                            helper.handleApiError(activity, context, actionResponse.getStatus() + "", actionResponse.getMessage() + "");
                        }

                    }
                    try
                    {
                        progressDialog.dismiss();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            });

        } else
        {
            try
            {
                progressDialog.dismiss();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            submitButton.setClickable(true);
            // Anchors the snackbar to the first child of the content frame, which is the root of
            // activity_ask_question.
            ViewGroup viewGroup = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            helper.showSnackbar(viewGroup, getResources().getString(R.string.internet_err));
        }

    }


    /**
     * Binds every view field and colours the toolbar, submit button, input layout, underline and
     * checkbox from the THEME_COLOR preference; onCreate relies on all these fields being set.
     */
    public void initViews()
    {

        toolbar = findViewById(R.id.toolbar);
        nameText = findViewById(R.id.txtName);
        submitButton = findViewById(R.id.btnSubmit);
        questionInput = findViewById(R.id.etQuestion);
        questionLayout = findViewById(R.id.inputQuestion);
        inactiveQuestionView = findViewById(R.id.questionInactive);
        activeQuestionView = findViewById(R.id.questionActive);
        liveSessionLayout = findViewById(R.id.linLiveSession);

        // Not cancelable, so the user cannot close it while a post is in flight; only
        // postComment's branches close it.
        progressDialog = new LoadingDialog(AskQuestionActivity.this, false);
        progressDialog.setCancelable(false);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

        setSupportActionBar(toolbar);

        submitButton.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        if (name != null)
        {

            nameText.setTypeface(typeface);
            nameText.setText(name);
        }
        questionInput.setTypeface(typeface);
        // Single-line text input that starts each sentence with a capital letter.
        questionInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        helper.setInputLayoutColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)), questionLayout);
        helper.setEditTextColor(questionInput, Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));
        questionInput.setOnFocusChangeListener(this);
        activeQuestionView.setBackgroundColor(Color.parseColor(helper.getPreference(Utility.THEME_COLOR)));

        anonymousCheckBox = findViewById(R.id.askAnonymouslyChckBx);

        // The unchecked state comes first; the first state set that matches wins, so the box is
        // grey when unchecked and theme-coloured when checked.
        tintlist = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked

                },
                new int[]{

                        Color.parseColor("#BDBDBD"),
                        Color.parseColor(helper.getPreference(Utility.THEME_COLOR))
                }
        );
        // setButtonTintList exists only from API 21, so older devices keep the default checkbox
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)

        {
            anonymousCheckBox.setButtonTintList(tintlist);
        }

        // The box is shown only when ASK_ANONYMOUSLY holds a non-empty value. While it is hidden,
        // isAnonymous stays false, so a logged-out user who submits is always sent to login.
        if (helper.getPreference(Utility.ASK_ANONYMOUSLY) != null && !helper.getPreference(Utility.ASK_ANONYMOUSLY).equalsIgnoreCase(""))
        {
            anonymousCheckBox.setVisibility(View.VISIBLE);

        } else
        {
            anonymousCheckBox.setVisibility(View.GONE);
        }

        liveSessionLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent;
                // With an agenda, both "id" and "agenda_id_small" take agenda.getId() and
                // "agenda_id" takes agenda.get_id(). Without one, the three ids received in the
                // extras are passed on unchanged.
                if (agenda != null)
                {

                    intent = new Intent(context, ScheduleInfoActivity.class);
                    // Required because the activity is started from the application context rather
                    // than from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("agendaData", agenda);
                    intent.putExtra("id", agenda.getId());
                    intent.putExtra("agenda_id", agenda.get_id());
                    intent.putExtra("agenda_id_small", agenda.getId());

                } else
                {

                    intent = new Intent(context, ScheduleInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", feedId);
                    intent.putExtra("agenda_id", agendaId);
                    intent.putExtra("agenda_id_small", agendaIdSmall);

                }
                // Set in both branches so that ScheduleInfoActivity knows it was opened from the
                // live-session row.
                intent.putExtra("cameFrom", "LiveSession");
                context.startActivity(intent);
            }
        });


    }
}
