/*
 * Lets the user look up and save their own meeting hours for one event day. The day list from
 * SetMeetingActivity.showEventDays reports a tapped day through the static dateSelectListener,
 * which stores it as text and asks get_meeting_slots. Saving sends the typed start time, end time
 * and slot length with that day to save_meeting_slots. Both actions share send, which does nothing
 * until a day is chosen and writes the answer's message and options into one text view.
 */
package com.torritra.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torritra.adapter.DateMeetingAdapter;
import com.torritra.api.ApiCallback;
import com.torritra.api.EventActionRepository;
import com.torritra.helper.GeneralHelper;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;

/**
 * One's own meeting slots: pick a day of the event (DateMeetingAdapter, through
 * dateSelectListener) to see its free slots, then save the hours one is free and the length of a
 * meeting (save_meeting_slots).
 */
public class SlotSettingsActivity extends AppCompatActivity {

    /**
     * Holds a lambda that captures this activity, from onCreate until onDestroy sets it back to
     * null.
     */
    public static DateMeetingAdapter.DateSelectListener dateSelectListener;

    private GeneralHelper helper;
    private TextView slotsText;
    private String meetingDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new GeneralHelper(this);
        helper.setupActivity(this, this);
        setContentView(R.layout.activity_slot_settings);
        AttendeeProfileActivity.setupToolbar(this, getResources().getString(R.string.meeting_slots));
        slotsText = findViewById(R.id.tvSlots);
        dateSelectListener = (value, selectedDate, position, mode) -> {
            meetingDate = SetMeetingActivity.dayText(selectedDate);
            // A fresh body with nothing else set; send adds only the day.
            send("get_meeting_slots", new BodyParameterClass(helper));
        };
        SetMeetingActivity.showEventDays(this, findViewById(R.id.rvMeetingDates), "slotSettings");
        findViewById(R.id.btnSaveSlots).setOnClickListener(v -> {
            BodyParameterClass bpc = new BodyParameterClass(helper);
            // The three fields are sent as typed, trimmed of outer spaces, with no check on their
            // format here.
            bpc.meetingStartTime = ((EditText) findViewById(R.id.etStartTime)).getText().toString().trim();
            bpc.meetingEndTime = ((EditText) findViewById(R.id.etEndTime)).getText().toString().trim();
            bpc.slotDuration = ((EditText) findViewById(R.id.etSlotDuration)).getText().toString().trim();
            send("save_meeting_slots", bpc);
        });
    }

    /** Sends the action for the chosen day and shows its answer: the message and the slots. */
    private void send(String action, BodyParameterClass bpc) {
        // Before any day is tapped meetingDate is "", so both the lookup and the save stop here
        // and show the choose_a_slot text.
        if (meetingDate.isEmpty()) {
            slotsText.setText(getResources().getString(R.string.choose_a_slot));
            return;
        }
        bpc.meetingDate = meetingDate;
        EventActionRepository.getInstance(this).reloadEventData(this, action, bpc, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse mainResponse) {
                if (mainResponse != null) {
                    // The message comes first, then each option on its own line. A message "Saved"
                    // with options "10:00" and "10:30" shows three lines.
                    StringBuilder text = new StringBuilder("" + mainResponse.getMessage());
                    if (mainResponse.getData() != null && mainResponse.getData().getOption() != null) {
                        for (String time : mainResponse.getData().getOption()) {
                            text.append("\n").append(time);
                        }
                    }
                    slotsText.setText(text.toString());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A failed call replaces the whole text with internet_err.
                slotsText.setText(getResources().getString(R.string.internet_err));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dateSelectListener = null;
    }
}
