/*
 * Applies the server's reply to an agenda registration request to both the stored Agenda and the
 * row's views. Any non-empty message is shown as a snackbar first; then, only for status 200 with
 * a data status, one of three branches runs: PENDING turns the row into a cancel button, ACCEPTED
 * shows a confirmed state with a join button, a watch button or a confirmed icon depending on
 * stream settings and times, and REJECTED hides the registration area. Agenda fields are written
 * inside Realm transactions, and any open transaction on the adapter's shared realm is cancelled
 * before each branch writes.
 */
package com.torritra.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.torritra.callback.MainResponseCallback;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.offline.Agenda;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.thinkbig2021.R;
import io.realm.Realm;

class RegisterResponseHandler implements MainResponseCallback {
    /**
     * The listener that sent the request; its adapter, holder and agenda identify the row this
     * reply updates.
     */
    final AgendaRegisterClickListener listener;

    RegisterResponseHandler(AgendaRegisterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMainResponse(MainResponse mainResponse) {
        // A null reply does nothing at all, not even a snackbar.
        if (mainResponse != null) {
            if (mainResponse.getMessage() != null && !mainResponse.getMessage().isEmpty()) {
                ViewGroup root = (ViewGroup) ((ViewGroup) listener.adapter.activity.findViewById(android.R.id.content)).getChildAt(0);

                listener.adapter.helper.showSnackbar(root, mainResponse.getMessage());
            }

            // The snackbar shows for any status, but the model and views change only when the
            // status is 200; other statuses, missing data and unknown data statuses leave the row
            // as it was.
            if (mainResponse.getStatus() == 200) {

                if (mainResponse.getData() != null && mainResponse.getData().getStatus() != null) {
                    if (mainResponse.getData().getStatus().equalsIgnoreCase("PENDING")) {
                        // Any open transaction on the adapter's realm is cancelled before a new
                        // one begins, since Realm throws if beginTransaction is called while a
                        // write transaction is already open on the same instance.
                        if (listener.adapter.realm.isInTransaction()) {
                            listener.adapter.realm.cancelTransaction();
                        }
                        listener.adapter.realm.beginTransaction();
                        // A second Realm from getDefaultInstance gets its own transaction, and
                        // that is the one committed and closed below.
                        Realm realm = Realm.getDefaultInstance();
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        }
                        realm.beginTransaction();
                        // These setters sit between the a() and l() calls on the same Realm instance,
                        // so new field writes belong inside that span.
                        listener.agenda.setIs_attendee_registration("1");
                        listener.agenda.setIs_registered("YES");
                        listener.agenda.setRegistration_status("PENDING");
                        realm.commitTransaction();
                        realm.close();

                        String pendingText = listener.adapter.context.getResources().getString(R.string.registration_pending);
                        listener.holder.seatsLeftText.setText(pendingText);
                        // A PENDING registration can be withdrawn, so both buttons read the
                        // upper-cased cancel text, and only the bordered disabledRegisterButton
                        // stays visible.
                        listener.holder.registerButton.setText(listener.adapter.context.getResources().getString(R.string.cancel).toUpperCase());
                        listener.holder.disabledRegisterButton.setText(listener.adapter.context.getResources().getString(R.string.cancel).toUpperCase());
                        listener.holder.seatsLeftText.setTextColor(listener.adapter.context.getResources().getColor(R.color.textLight));
                        listener.holder.confirmedIcon.setVisibility(View.GONE);
                        listener.holder.seatsLeftText.setVisibility(View.VISIBLE);
                        // The theme colour preference must be a string that Color.parseColor
                        // accepts, such as #RRGGBB, or parseColor throws IllegalArgumentException.
                        listener.holder.registerButton.setTextColor(Color.parseColor(listener.adapter.helper.getPreference(Utility.THEME_COLOR)));
                        listener.holder.registerButton.setBackgroundColor(Color.WHITE);
                        // Both tags become ClickableButCancel: AgendaRegisterClickListener then
                        // ignores taps, and CancelClickListener opens its confirm dialog.
                        listener.holder.registerButton.setTag("ClickableButCancel");
                        listener.holder.disabledRegisterButton.setTextColor(Color.parseColor(listener.adapter.helper.getPreference(Utility.THEME_COLOR)));
                        listener.holder.disabledRegisterButton.setTag("ClickableButCancel");
                        ((GradientDrawable) listener.holder.disabledRegisterButton.getBackground()).setColor(Color.WHITE);
                        listener.holder.disabledRegisterButton.setVisibility(View.VISIBLE);
                        listener.holder.registerButton.setVisibility(View.GONE);
                        listener.holder.registerLayout.setVisibility(View.VISIBLE);
                        listener.holder.borderView.setVisibility(View.VISIBLE);
                        System.out.println("Something with border - 10");

                    } else if (mainResponse.getData().getStatus().equalsIgnoreCase("ACCEPTED")) {

                        if (listener.adapter.realm.isInTransaction()) {
                            listener.adapter.realm.cancelTransaction();
                        }
                        Realm realm = Realm.getDefaultInstance();
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        }
                        realm.beginTransaction();
                        listener.agenda.setIs_attendee_registration("1");
                        listener.agenda.setIs_registered("YES");
                        listener.agenda.setRegistration_status("ACCEPTED");

                        // Seats are counted down only for a registration that is not a waitlist
                        // one and has a numeric limit; null, "0" and empty limits are left alone,
                        // so a limit of "5" becomes "4" while "0" stays "0".
                        if (!listener.agenda.getIs_waitlist_registration().equalsIgnoreCase("1")) {
                            if (listener.agenda.getRegistration_limit() != null &&
                                    !(listener.agenda.getRegistration_limit().equalsIgnoreCase("0") || listener.agenda.getRegistration_limit().equalsIgnoreCase(""))) {
                                // The limit is stored as a string, so it is parsed, decremented
                                // and written back inside the same transaction.
                                listener.agenda.setRegistration_limit(String.valueOf(Integer.parseInt(listener.agenda.getRegistration_limit()) - 1));
                            }
                        }
                        realm.commitTransaction();
                        realm.close();

                    // Once accepted, the registration buttons are hidden; what replaces them
                    // depends on whether the agenda streams and whether it has ended.
                    listener.holder.registerButton.setVisibility(View.GONE);
                    listener.holder.disabledRegisterButton.setVisibility(View.GONE);
                    listener.holder.seatsLeftText.setVisibility(View.VISIBLE);

                    if (listener.agenda.getIs_stream() != null && listener.agenda.getIs_stream().equalsIgnoreCase("1")) {
                        // End and start times are epoch milliseconds held as strings; a session
                        // whose end is now or later is treated as live or upcoming.
                        if (Long.parseLong(listener.agenda.getEndTimeMilli()) >= System.currentTimeMillis()) {
                            // The join button shows if is_self_hosted is "0", a stream link is
                            // set, or stream_type_id is "6"; otherwise it and the border are
                            // hidden, though its tag and text are still set below.
                            if ((listener.agenda.getIs_self_hosted() != null && listener.agenda.getIs_self_hosted().equalsIgnoreCase("0")) ||
                                    (listener.agenda.getStream_link() != null && !listener.agenda.getStream_link().isEmpty()) ||
                                    ((listener.agenda.getStream_type_id() != null && listener.agenda.getStream_type_id().equalsIgnoreCase("6")))) {
                                listener.holder.joinButton.setVisibility(View.VISIBLE);
                                listener.holder.borderView.setVisibility(View.VISIBLE);
                            } else {
                                listener.holder.joinButton.setVisibility(View.GONE);
                                listener.holder.borderView.setVisibility(View.GONE);
                            }
                            listener.holder.joinButton.setTag("JOIN SESSION");
                            if (System.currentTimeMillis() < Long.parseLong(listener.agenda.getStartTimeMilli())) {
                                // session not started yet: count down to its start
                                long diff = Long.parseLong(
                                        listener.agenda.getStartTimeMilli()) - System.currentTimeMillis();
                                // Example: a start ten minutes away gives a diff of 600000, so a
                                // timer ticking every 1000 ms runs until the start while the
                                // button shows the helper's starting-in text and stays disabled.
                                listener.adapter.new JoinCountdownTimer(diff, 1000, listener.holder.joinButton, listener.agenda.getStartTimeMilli(), listener.agenda).start();
                                listener.holder.joinButton.setText(listener.adapter.helper.getStartingInText(listener.adapter.activity, diff));
                                listener.adapter.disableButton(listener.holder.joinButton);
                            } else {
                                // A session that has started but not yet ended gets an enabled
                                // join button labelled with the join_session string.
                                listener.adapter.enableButton(listener.holder.joinButton, listener.agenda, listener.adapter.activity.getResources().getString(R.string.join_session));

                            }
                        } else {
                            // After the end, a replay is offered when a recording link exists, or
                            // when stream_type_id is "6" and pre_recorded_is_replay_video is
                            // anything but "0"; the tag changes to WATCH SESSION.
                            if (!(listener.agenda.getStream_recording_link() == null || listener.agenda.getStream_recording_link().isEmpty()) ||
                                    (listener.agenda.getStream_type_id() != null && listener.agenda.getStream_type_id().equalsIgnoreCase("6") &&
                                            !listener.agenda.getPre_recorded_is_replay_video().equalsIgnoreCase("0"))) {
                                listener.holder.joinButton.setTag("WATCH SESSION");
                                listener.holder.joinButton.setVisibility(View.VISIBLE);
                                listener.holder.joinButton.setText(listener.adapter.activity.getResources().getString(R.string.watch_session).toUpperCase()); //watch-session
                                listener.adapter.enableButton(listener.holder.joinButton, listener.agenda, listener.adapter.activity.getResources().getString(R.string.watch_session));

                            } else {
                                // With nothing to watch, the confirmed icon replaces the button,
                                // as it also does below for agendas that do not stream.
                                listener.holder.confirmedIcon.setVisibility(View.VISIBLE);
                                listener.holder.joinButton.setVisibility(View.GONE);

                            }
                        }

                    } else {
                        listener.holder.confirmedIcon.setVisibility(View.VISIBLE);
                        listener.holder.joinButton.setVisibility(View.GONE);
                    }

                    // These lines apply in every ACCEPTED case, whichever join state was chosen
                    // above.
                    listener.holder.joinButton.setBackgroundColor(Color.parseColor(listener.adapter.helper.getPreference(Utility.THEME_COLOR)));
                    listener.holder.seatsLeftText.setText(listener.adapter.context.getResources().getString(R.string.registration_confirmed));
                    listener.holder.seatsLeftText.setTextColor(listener.adapter.context.getResources().getColor(R.color.textLight));
                    listener.holder.registerLayout.setVisibility(View.VISIBLE);
                    System.out.println("Something with border - 11");

                    } else if (mainResponse.getData().getStatus().equalsIgnoreCase("REJECTED")) {
                        // Unlike the other branches, REJECTED writes through the adapter's own
                        // realm and commits it after the view changes.
                        if (listener.adapter.realm.isInTransaction()) {
                            listener.adapter.realm.cancelTransaction();
                        }
                        listener.adapter.realm.beginTransaction();

                        listener.agenda.setIs_attendee_registration("1");
                        listener.agenda.setIs_registered("YES");
                        listener.agenda.setRegistration_status("REJECTED");
                        // A rejected row hides the icon, the register area and the border, leaving
                        // no registration controls.
                        listener.holder.confirmedIcon.setVisibility(View.GONE);
                        listener.holder.registerLayout.setVisibility(View.GONE);
                        listener.holder.borderView.setVisibility(View.GONE);
                        listener.adapter.realm.commitTransaction();
                    }

                }

            }
        }
    }

    /**
     * Failures are ignored: no message is shown and the row keeps its current state.
     */
    @Override
    public void onMainError(String errorMsg) {

    }
}
