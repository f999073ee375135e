/*
 * Handles a tap on an agenda row's register button: when the device is online and the user is
 * logged in, and only while the button's tag is "Clickable", it asks the helper to send an
 * "agenda_register" request and gets the result through RegisterResponseHandler. Without a login
 * it opens LoginActivity instead, and without a network it shows a snackbar. The handler shows any
 * server message, then for a 200 reply switches on the data status. PENDING and ACCEPTED write the
 * new registration state into the agenda inside a transaction on the default Realm, while REJECTED
 * writes it through the adapter's Realm. Each branch then reshapes the row's buttons, labels and
 * icons to match.
 */
package com.torritra.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.torritra.activity.LoginActivity;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.thinkbig2021.R;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import com.torritra.callback.MainResponseCallback;
import com.torritra.reponsemodels.MainResponse;
import io.realm.Realm;

/**
 * Keeps the adapter, the row's view holder and the agenda item so that both the tap and the later
 * response work on the same row.
 */
class RegisterClickListener implements View.OnClickListener {
    final ScheduleListAdapter adapter;
    final ScheduleListAdapter.ScheduleViewHolder holder;
    final Agenda agenda;
    RegisterClickListener(ScheduleListAdapter agendaAdapter2, ScheduleListAdapter.ScheduleViewHolder itemViewHolder, Agenda item) {
        this.adapter = agendaAdapter2;
        this.holder = itemViewHolder;
        this.agenda = item;
    }


    @Override
    public void onClick(View v) {
        // The network check comes first, so a tap while offline never reaches the login or tag
        // checks.
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            if (adapter.helper.getBooleanPreference(Utility.IS_LOGGED_IN)) {
                // Only the "Clickable" tag starts a registration; after a PENDING reply the tag
                // becomes "ClickableButCancel", so later taps here send nothing.
                if (holder.registerButton.getTag().toString().equalsIgnoreCase("Clickable")) {
            adapter.helper.updateAgendaRegistration(adapter.activity,agenda.getId(),
                    "agenda_register",new RegisterResponseHandler(this));
            }
            } else {
                // A tap while logged out makes no request; it only opens LoginActivity.
                Intent intent = new Intent(adapter.context, LoginActivity.class);
                intent.putExtra("camefrom", "HeaderTabSingleFragment");
                adapter.activity.startActivity(intent);
            }
        } else {
            // The snackbar is anchored on the first child of the activity's content frame.
            ViewGroup vg = (ViewGroup) adapter.activity.findViewById(android.R.id.content);
            ViewGroup vg1 = (ViewGroup) vg.getChildAt(0);//the rootview
            adapter.helper.showSnackbar(vg1, adapter.context.getResources().getString(R.string.internet_err));
        }
    }

    /**
     * Receives the registration result and reaches the row only through the stored
     * RegisterClickListener.
     */
    class RegisterResponseHandler implements MainResponseCallback {
        final RegisterClickListener clickListener;
        RegisterResponseHandler(RegisterClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onMainResponse(MainResponse response) {
            // A null response is ignored, and a non-empty message is shown whatever the status is.
            if (response!=null){
            if (response.getMessage()!=null && !response.getMessage().isEmpty()){
                ViewGroup vg = (ViewGroup) clickListener.adapter.activity.findViewById(android.R.id.content);
                ViewGroup vg1 = (ViewGroup) vg.getChildAt(0);//the rootview
                clickListener.adapter.helper.showSnackbar(vg1,  response.getMessage());

            }
            // Only a 200 reply that carries a data status changes anything; any other status, or a
            // status string other than the three below, leaves the row as it was.
            if (response.getStatus()==200 && response.getData()!=null && response.getData().getStatus()!=null){
                if (response.getData().getStatus().equalsIgnoreCase("PENDING")){
                    // beginTransaction throws if a transaction is already open, so any open one is
                    // cancelled first, which discards its uncommitted writes.
                    if (clickListener.adapter.realm.isInTransaction())
                        clickListener.adapter.realm.cancelTransaction();
                    clickListener.adapter.realm.beginTransaction();

                    // The agenda fields are written inside a transaction on a default Realm
                    // instance, which is committed and closed right after.
                    Realm realm = Realm.getDefaultInstance();
                    if (realm.isInTransaction())
                        realm.cancelTransaction();
                    realm.beginTransaction();
                    // These are the same three fields that the ACCEPTED and REJECTED branches
                    // write, here set for a pending registration.
                    clickListener.agenda.setIs_attendee_registration("1");
                    clickListener.agenda.setIs_registered("YES");
                    clickListener.agenda.setRegistration_status("PENDING");
                    realm.commitTransaction();
                    realm.close();
                    // The row now reads as a pending registration with a CANCEL action: the
                    // disabled-style button is shown with theme-colored text on white and the
                    // normal register button is hidden.
                    String value = clickListener.adapter.context.getResources().getString(R.string.registration_pending);
                    clickListener.holder.seatsLeftText.setText(value);
                    clickListener.holder.registerButton.setText(clickListener.adapter.context.getResources().getString(R.string.cancel).toUpperCase());
                    clickListener.holder.disabledRegisterButton.setText(clickListener.adapter.context.getResources().getString(R.string.cancel).toUpperCase());
                    clickListener.holder.seatsLeftText.setTextColor(clickListener.adapter.context.getResources().getColor(R.color.textLight));
                    clickListener.holder.confirmedIcon.setVisibility(View.GONE);
                    clickListener.holder.seatsLeftText.setVisibility(View.VISIBLE);
                    // The THEME_COLOR preference must be a string Color.parseColor accepts, such as
                    // "#RRGGBB", or this throws IllegalArgumentException.
                    clickListener.holder.registerButton.setTextColor(Color.parseColor(clickListener.adapter.helper.getPreference(Utility.THEME_COLOR)));
                    clickListener.holder.registerButton.setBackgroundColor(Color.WHITE);
                    // Both buttons get the same tag, so whichever one is visible carries the
                    // cancel state.
                    clickListener.holder.registerButton.setTag("ClickableButCancel");
                    clickListener.holder.disabledRegisterButton.setTextColor(Color.parseColor(clickListener.adapter.helper.getPreference(Utility.THEME_COLOR)));
                    clickListener.holder.disabledRegisterButton.setTag("ClickableButCancel");
                    ((GradientDrawable)clickListener.holder.disabledRegisterButton.getBackground()).setColor(Color.WHITE);
                    clickListener.holder.disabledRegisterButton.setVisibility(View.VISIBLE);
                    clickListener.holder.registerButton.setVisibility(View.GONE);
                    clickListener.holder.registerLayout.setVisibility(View.VISIBLE);
                    clickListener.holder.borderView.setVisibility(View.VISIBLE);
                    System.out.println("Something with border - 10");
                }
                else if (response.getData().getStatus().equalsIgnoreCase("ACCEPTED")){

                    // An open transaction on the adapter's Realm is cancelled here, and the writes
                    // below go through the default instance.
                    if (clickListener.adapter.realm.isInTransaction())
                        clickListener.adapter.realm.cancelTransaction();
                    Realm realm = Realm.getDefaultInstance();
                    if (realm.isInTransaction())
                        realm.cancelTransaction();
                    realm.beginTransaction();
                    clickListener.agenda.setIs_attendee_registration("1");
                    clickListener.agenda.setIs_registered("YES");
                    clickListener.agenda.setRegistration_status("ACCEPTED");
                    //a confirmed non-waitlist registration takes one seat
                    if (!clickListener.agenda.getIs_waitlist_registration().equalsIgnoreCase("1") &&
                            clickListener.agenda.getRegistration_limit() != null &&
                            !clickListener.agenda.getRegistration_limit().equalsIgnoreCase("0") &&
                            !clickListener.agenda.getRegistration_limit().equalsIgnoreCase("")) {
                        // This is skipped for waitlist registrations and for a null, "0" or empty
                        // limit; for example a limit of "10" is stored as "9", and a non-numeric
                        // limit makes parseInt throw NumberFormatException.
                        clickListener.agenda.setRegistration_limit(String.valueOf(Integer.parseInt(clickListener.agenda.getRegistration_limit()) - 1));
                    }
                    realm.commitTransaction();
                    realm.close();
                    // Both register buttons are hidden because the user is now confirmed; what
                    // appears in their place depends on the stream fields below.
                    clickListener.holder.registerButton.setVisibility(View.GONE);
                    clickListener.holder.disabledRegisterButton.setVisibility(View.GONE);
                    clickListener.holder.seatsLeftText.setVisibility(View.VISIBLE);
                    // A stream whose end time in epoch milliseconds is still ahead gets a join
                    // button, an ended stream may get a watch button, and a non-stream session
                    // only shows the confirmed icon.
                    if (clickListener.agenda.getIs_stream()!=null && clickListener.agenda.getIs_stream().equalsIgnoreCase("1")){
                        if(Long.parseLong(clickListener.agenda.getEndTimeMilli()) >= System.currentTimeMillis()){
                            // If the self-hosted flag is null or anything but "0", the join button
                            // shows only when there is a stream link or the stream type id is "6";
                            // a flag of "0" always shows it.
                            if (clickListener.agenda.getIs_self_hosted()==null || !clickListener.agenda.getIs_self_hosted().equalsIgnoreCase("0")){
                                if (clickListener.agenda.getStream_link()!=null && !clickListener.agenda.getStream_link().isEmpty()){
                                    clickListener.holder.joinButton.setVisibility(View.VISIBLE);
                                    clickListener.holder.borderView.setVisibility(View.GONE);
                                }
                                else if (clickListener.agenda.getStream_type_id()!=null
                                        && clickListener.agenda.getStream_type_id().equalsIgnoreCase("6")){
                                    clickListener.holder.joinButton.setVisibility(View.VISIBLE);
                                    clickListener.holder.borderView.setVisibility(View.VISIBLE);
                                }
                                else{
                                    clickListener.holder.joinButton.setVisibility(View.GONE);
                                    clickListener.holder.borderView.setVisibility(View.GONE);
                                }

                            }
                            else{
                                clickListener.holder.joinButton.setVisibility(View.VISIBLE);
                                clickListener.holder.borderView.setVisibility(View.VISIBLE);
                            }

                            // The tag is set even when the join button stays hidden.
                            clickListener.holder.joinButton.setTag("JOIN SESSION");

                            // Before the start time the button shows a countdown and stays
                            // disabled; for example a start 90,000 ms away starts a
                            // JoinCountdownTimer of 90,000 ms that ticks every 1,000 ms.
                            if(System.currentTimeMillis()  < Long.parseLong(clickListener.agenda.getStartTimeMilli())) {
                                final long time = Long.parseLong(clickListener.agenda.getStartTimeMilli()) - System.currentTimeMillis();
                                clickListener.adapter.new JoinCountdownTimer(time, 1000, clickListener.holder.joinButton,clickListener.agenda.getStartTimeMilli(),
                                        clickListener.agenda).start();
                                clickListener.holder.joinButton.setText(clickListener.adapter.helper.getStartingInText(clickListener.adapter.activity,time));
                                clickListener.adapter.disableButton(clickListener.holder.joinButton);
                            }
                            else {
                            // Once the start time has passed, the button is enabled at once with
                            // the join-session label.
                            clickListener.adapter.enableButton(clickListener.holder.joinButton,
                                        clickListener.agenda, clickListener.adapter.activity.getResources().getString(R.string.join_session));
                            }

                        }
                        else{
                            // With the stream over, the confirmed icon replaces the button unless
                            // there is a recording link, or the stream type is "6" with a replay
                            // flag other than "0".
                            if ((clickListener.agenda.getStream_recording_link() == null || clickListener.agenda.getStream_recording_link().isEmpty())
                                    && (clickListener.agenda.getStream_type_id() == null || !clickListener.agenda.getStream_type_id().equalsIgnoreCase("6")
                                    || clickListener.agenda.getPre_recorded_is_replay_video().equalsIgnoreCase("0"))){
                                clickListener.holder.confirmedIcon.setVisibility(View.VISIBLE);
                                clickListener.holder.joinButton.setVisibility(View.GONE);
                            }

                            else{
                                // The "WATCH SESSION" tag and label mark the button for a replay
                                // rather than a live join.
                                clickListener.holder.joinButton.setTag("WATCH SESSION");
                                clickListener.holder.joinButton.setVisibility(View.VISIBLE);
                                clickListener.holder.joinButton.setText(clickListener.adapter.activity.getResources().getString(R.string.watch_session).toUpperCase());
                                clickListener.adapter.enableButton(clickListener.holder.joinButton,
                                        clickListener.agenda, clickListener.adapter.activity.getResources().getString(R.string.watch_session));
                            }
                        }
                    }
                    else{
                        // A session that is not a stream has nothing to join, so only the
                        // confirmed icon shows.
                        clickListener.holder.confirmedIcon.setVisibility(View.VISIBLE);
                        clickListener.holder.joinButton.setVisibility(View.GONE);
                    }

                    // The theme color is applied to the join button on every ACCEPTED path,
                    // including the ones that hide it.
                    clickListener.holder.joinButton.setBackgroundColor(Color.parseColor(clickListener.adapter.helper.getPreference(Utility.THEME_COLOR)));

                    // Every ACCEPTED path ends with the confirmed label and a visible registration
                    // row.
                    String value = clickListener.adapter.context.getResources().getString(R.string.registration_confirmed);
                    clickListener.holder.seatsLeftText.setText(value);
                    clickListener.holder.seatsLeftText.setTextColor(clickListener.adapter.context.getResources().getColor(R.color.textLight));
                    clickListener.holder.registerLayout.setVisibility(View.VISIBLE);
                    System.out.println("Something with border - 11");
                }
                else if (response.getData().getStatus().equalsIgnoreCase("REJECTED")){
                    // This branch writes through the adapter's own Realm rather than the default
                    // instance, and it cancels any open transaction first.
                    if (clickListener.adapter.realm.isInTransaction())
                        clickListener.adapter.realm.cancelTransaction();
                    clickListener.adapter.realm.beginTransaction();

                    clickListener.agenda.setIs_attendee_registration("1");
                    clickListener.agenda.setIs_registered("YES");
                    clickListener.agenda.setRegistration_status("REJECTED");
                    // A rejected registration hides the whole registration area along with its
                    // border.
                    clickListener.holder.confirmedIcon.setVisibility(View.GONE);
                    clickListener.holder.registerLayout.setVisibility(View.GONE);
                    clickListener.holder.borderView.setVisibility(View.GONE);
                    clickListener.adapter.realm.commitTransaction();
                }}
            }

        }

        /**
         * Errors are ignored: no message is shown and the row keeps its current state.
         */
        @Override
        public void onMainError(String error) {

        }
    }
}
