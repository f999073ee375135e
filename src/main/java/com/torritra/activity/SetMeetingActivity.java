/*
 * Lets the user book a meeting with another attendee in steps that must run in order. A horizontal
 * list of event days, built from the stored state, reports a tapped day through the static
 * dateSelectListener. The listener stores the day as text and fetches the other person's free
 * slots, which become radio buttons. Requesting sends the checked button's text as the start time
 * for the same person and day, and on success fetches the slots again. The listener captures this
 * activity and is cleared when the activity is destroyed.
 */
package com.torritra.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torritra.adapter.DateMeetingAdapter;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.reponsemodels.ScheduleDate;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Asks the person the extras name (targetId, name) for a meeting: a day of the event
 * (DateMeetingAdapter, which reports through dateSelectListener), one of the person's free slots
 * that day (get_meeting_slots), then request_meeting.
 */
public class SetMeetingActivity extends AppCompatActivity {

    /**
     * Set in onCreate to a lambda that captures this activity, and reset to null in onDestroy so
     * the static field stops holding the finished screen.
     */
    public static DateMeetingAdapter.DateSelectListener dateSelectListener;

    private GeneralHelper helper;
    private RadioGroup slotGroup;
    private TextView slotsText;
    /**
     * Both stay empty until set: targetId from the extra, meetingDate from the first tapped day.
     * Both travel with every request.
     */
    private String targetId = "", meetingDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_set_meeting);
        // A missing extra becomes "", so later requests never send a null target.
        targetId = getIntent().getStringExtra("targetId") == null ? "" : getIntent().getStringExtra("targetId");
        AttendeeProfileActivity.setupToolbar(this, getIntent().getStringExtra("name") == null ? "" : getIntent().getStringExtra("name"));
        slotGroup = findViewById(R.id.rgSlots);
        slotsText = findViewById(R.id.tvSlots);
        // Only the picked Date is used; value, position and mode are ignored here.
        dateSelectListener = (value, selectedDate, position, mode) -> {
            meetingDate = dayText(selectedDate);
            loadSlots();
        };
        showEventDays(this, findViewById(R.id.rvMeetingDates), "setMeeting");
        findViewById(R.id.btnRequestMeeting).setOnClickListener(v -> requestMeeting());
    }

    /** The day as the server keys meeting slots. */
    static String dayText(Date date) {
        // Locale.ROOT keeps the digits ASCII whatever the app's language. The device's default
        // time zone decides which day a given instant falls on.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date);
    }

    /** Lists the event's days, from the stored state's start to its end, in the recycler view. */
    static void showEventDays(AppCompatActivity activity, RecyclerView dates, String mode) {
        // Each day's Date goes into both lists: one as adapter items, the other as the adapter's
        // plain day list.
        ArrayList<ScheduleDate> days = new ArrayList<>();
        List<Date> meetingDates = new ArrayList<>();
        // The stored state is read and the Realm instance closed before the adapter is built.
        // Calendar.getTime returns fresh Date objects, so nothing handed on needs the open
        // instance.
        Realm realm = Realm.getDefaultInstance();
        StateCallResponse state = realm.where(StateCallResponse.class).findFirst();
        // Without a stored state or start time the lists stay empty and the adapter gets no days.
        if (state != null && state.getData() != null && state.getData().getEvent_start_time_milli() != null) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(Long.parseLong(state.getData().getEvent_start_time_milli()));
            long end = Long.parseLong(state.getData().getEvent_end_time_milli());
            // Steps one calendar day from the start time while not past the end. A start at 09:00
            // on day one and an end at 17:00 on day three give three days, each at 09:00. An end
            // at 08:00 on day three gives only two, because the third step lands after it.
            while (day.getTimeInMillis() <= end) {
                days.add(new ScheduleDate(day.getTime(), "NO"));
                meetingDates.add(day.getTime());
                // Adding to DAY_OF_MONTH rolls over into the next month and year as needed.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        realm.close();
        dates.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The mode string is the one each caller passes: "setMeeting" here, "slotSettings" from
        // the slot settings screen.
        dates.setAdapter(new DateMeetingAdapter(activity, days, -1, -1, mode, meetingDates));
    }

    /**
     * Asks get_meeting_slots for the target and the chosen day, then rebuilds the radio buttons
     * from the answer's options.
     */
    private void loadSlots() {
        BodyParameterClass bpc = new BodyParameterClass(helper);
        bpc.target = targetId;
        bpc.meetingDate = meetingDate;
        EventActionRepository.getInstance(this).reloadEventData(this, "get_meeting_slots", bpc, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse mainResponse) {
                // Old buttons are removed before the status check. A null or non-200 answer
                // therefore leaves the group empty, while the text above keeps its earlier
                // message.
                slotGroup.removeAllViews();
                if (mainResponse == null || mainResponse.getStatus() != 200) {
                    return;
                }
                slotsText.setText(mainResponse.getMessage());
                if (mainResponse.getData() != null && mainResponse.getData().getOption() != null) {
                    // Each option string becomes one button. RadioGroup gives an added button its
                    // own id when it has none, and getCheckedRadioButtonId relies on that later.
                    for (String time : mainResponse.getData().getOption()) {
                        RadioButton slot = new RadioButton(SetMeetingActivity.this);
                        slot.setText(time);
                        slotGroup.addView(slot, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On a failed call the buttons from the last answer stay in place.
                slotsText.setText(getResources().getString(R.string.internet_err));
            }
        });
    }

    private void requestMeeting() {
        // With nothing checked the id is -1, and findViewById finds no view for it, which is the
        // null case below.
        RadioButton slot = slotGroup.findViewById(slotGroup.getCheckedRadioButtonId());
        if (slot == null) {
            helper.showSnackbar(slotGroup, getResources().getString(R.string.choose_a_slot));
            return;
        }
        BodyParameterClass bpc = new BodyParameterClass(helper);
        bpc.target = targetId;
        bpc.meetingDate = meetingDate;
        // The start time sent is exactly the option text the server gave for that button.
        bpc.meetingStartTime = slot.getText().toString();
        EventActionRepository.getInstance(this).reloadEventData(this, "request_meeting", bpc, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse mainResponse) {
                if (mainResponse != null) {
                    helper.showSnackbar(slotGroup, mainResponse.getMessage());
                    // Fetching the slots again for the same day rebuilds the buttons from the
                    // server's current answer, which also drops the checked one.
                    loadSlots();
                }
            }

            @Override
            public void onError(String errorMsg) {
                helper.showSnackbar(slotGroup, getResources().getString(R.string.internet_err));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dateSelectListener = null;
    }
}
