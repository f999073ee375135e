/*
 * Fills a participant row or a video tile from a UsersChatList. Both static methods set the same
 * views: the mute avatar and border, the name, the mic indicator, and a Glide-loaded profile image
 * with a placeholder built from the name's first letter. bindUserTile also decides whether the
 * three-dot menu and raise-hand icon show. Its menu click resolves the user's account id, reads
 * that user's LiveUserDatum rows from Realm, and opens the member sheet on a
 * BreakoutRoomConferenceActivity. A null user leaves the holder untouched.
 */
package com.torritra.agora.controls;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.torritra.activity.BreakoutRoomConferenceActivity;
import com.torritra.adapter.BreakoutParticipantAdapter;
import com.torritra.agora.models.UsersChatList;
import com.torritra.api.ApiClient;
import com.torritra.conference.adapter.VideoTileAdapter;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.Utility;
import com.torritra.models.statecall.LiveUserDatum;
import com.torritra.thinkbig2021.R;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

public class UserTileBinder {
    /**
     * The menu can only appear when menuOption equals "YES", ignoring case.
     */
    public static void bindUserTile(Activity activity, Context context, GeneralHelper generalHelper, UsersChatList user, BreakoutParticipantAdapter.ParticipantViewHolder holder, String menuOption) {
        if (user == null) {
            return;
        } else {
            if (user != null) {
                // First, set the visibility of avatar layout and mask layout based on
                // whether isVideoMute is true or false.
                if (user.isVideoMute) {
                    // A muted camera shows the default avatar and frames the tile with the
                    // video-mute border; unmuted removes both.
                    holder.defaultAvatar.setVisibility(View.VISIBLE);
                    holder.userControlMask.setBackground(context.getResources().getDrawable(R.drawable.video_mute_border));
                } else {
                    holder.defaultAvatar.setVisibility(View.GONE);
                    holder.userControlMask.setBackground(null);
                }

                // Find name of the user or keep the name field empty
                if (user.name != null && !user.name.trim().equals("")) {
                    holder.attendeeName.setText(user.name);
                } else {
                    holder.attendeeName.setText("");
                }

                if (user.isAudioMute) {
                    holder.indicator.setVisibility(View.VISIBLE);
                } else {
                    holder.indicator.setVisibility(View.GONE);
                }

                // UsersChatList starts name and profileThumb as empty strings, so this is false
                // only when both have been set to null.
                if ((user.name != null) || (user.profileThumb != null)) {
                    String initial = "";

                    // A blank name, or one whose first trimmed character is not a letter, gets the
                    // generic placeholder. Otherwise the letter is uppercased, so " alice" gives
                    // "A" and "9lives" gives the generic one. Prefixing the empty initial turns
                    // the char into a String.
                    if (user.name == null || user.name.trim().equals("") ||
                            (!GeneralHelper.isAlphabet(initial + user.name.trim().charAt(0)))) {
                        initial = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
                    } else {
                        initial = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, (initial + user.name.trim().charAt(0)).toUpperCase(), true);
                    }

                    String img_url = "";
                    // The thumbnail URL is BASE_URL plus "profile/thumb/" plus the stored file
                    // name; an empty or null thumb leaves it empty.
                    if (user.profileThumb != null && !user.profileThumb.equals("")) {
                        img_url = ApiClient.BASE_URL + "profile/thumb/" + user.profileThumb;
                    } else {
                        img_url = "";
                    }

                    // When a placeholder URL exists, the photo loads with the placeholder as its
                    // thumbnail, so the letter shows until the photo arrives. With no photo the
                    // placeholder is loaded alone. Without a placeholder only the photo loads, or
                    // nothing. A null activity skips every load.
                    if (!initial.isEmpty()) {
                        if (!img_url.isEmpty()) {
                            if (activity != null) {
                                Glide.with(activity).asBitmap().load(img_url).thumbnail(Glide.with(activity).asBitmap().load(initial)).into(holder.attendeeProfile);
                            }
                        } else {
                            if (activity != null) {
                                Glide.with(activity).asBitmap().load(initial).thumbnail(Glide.with(activity).asBitmap().load(initial)).into(holder.attendeeProfile);
                            }
                        }
                    } else {
                        if (!img_url.isEmpty()) {
                            if (activity != null) {
                                Glide.with(activity).asBitmap().load(img_url).into(holder.attendeeProfile);
                            }
                        }
                    }
                }

                // Kept in a one-element array because it is assigned in branches, and a plain
                // String would not be effectively final for the click lambda below.
                final String[] userAccountName = {""};
                // Keeps the part before the first underscore, so "12345_share_screen" gives
                // "12345".
                if (user.userAccountName != null && (user.userAccountName.split("_")[0] != null) && !user.userAccountName.split("_")[0].isEmpty()) {
                    userAccountName[0] = user.userAccountName.split("_")[0];
                } else {
                    userAccountName[0] = "";
                }

                // The menu shows only for someone other than the locally stored account, when
                // menus are enabled, and never for a "_share_screen" stream.
                if (!userAccountName[0].equalsIgnoreCase(generalHelper.getPreference(Utility.KEY_USER_ACCOUNT)) && menuOption.equalsIgnoreCase("YES")) {
                    if (user.userAccountName == null || !user.userAccountName.contains("_share_screen")) {
                        holder.menuImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.menuImage.setVisibility(View.GONE);
                    }
                } else {
                    holder.menuImage.setVisibility(View.GONE);
                }

                // The raise-hand icon shows only for status "APPROVED", ignoring case; null, empty
                // or any other value hides it.
                if (user.raiseHandStatus == null || user.raiseHandStatus.isEmpty() || !user.raiseHandStatus.equalsIgnoreCase("APPROVED")) {
                    holder.raiseHandIcon.setVisibility(View.GONE);
                } else {
                    holder.raiseHandIcon.setVisibility(View.VISIBLE);
                }

                // The listener is replaced on every bind, so it always acts on the user bound
                // last.
                holder.menuImage.setOnClickListener(v -> {
                    String resolvedName = userAccountName[0];

                    // fall back to the account name the activity knows for this uid
                    if (userAccountName[0].isEmpty() && (activity instanceof BreakoutRoomConferenceActivity)) {
                        if (((BreakoutRoomConferenceActivity) activity).accountNamesByUid != null && !((BreakoutRoomConferenceActivity) activity).accountNamesByUid.isEmpty()) {
                            if (((BreakoutRoomConferenceActivity) activity).accountNamesByUid.containsKey( user.uid) && (((BreakoutRoomConferenceActivity) activity).accountNamesByUid.get(user.uid) != null)) {
                                String accountName = ((BreakoutRoomConferenceActivity) activity).accountNamesByUid.get(user.uid);

                                if (accountName != null && (accountName.split("_")[0] != null) && !accountName.split("_")[0].isEmpty()) {
                                    resolvedName = accountName.split("_")[0];
                                }
                            }
                        }
                    }

                    // With no resolved id the click does nothing.
                    if (!resolvedName.isEmpty()) {
                        Realm realm = Realm.getDefaultInstance();
                        // Realm transactions cannot nest, so any open one is cancelled before a
                        // new one begins.
                        if (realm.isInTransaction()) {
                            realm.cancelTransaction();
                        }
                        realm.beginTransaction();
                        RealmQuery<LiveUserDatum> ruleRealmQuery = realm.where(LiveUserDatum.class);
                        ruleRealmQuery.equalTo("userId", resolvedName);

                        RealmResults<LiveUserDatum> userListResultZ = ruleRealmQuery.findAll();
                        // The results are copied into a plain list before the commit, and this
                        // list is what goes to the sheet.
                        ArrayList<LiveUserDatum> dataArray = new ArrayList<>(userListResultZ);
                        realm.commitTransaction();
                        if (activity instanceof BreakoutRoomConferenceActivity) {
                            BreakoutRoomConferenceActivity breakoutRoomConferenceActivity = (BreakoutRoomConferenceActivity) activity;
                            // The activity is passed as both arguments, with the fixed mode
                            // "SINGLE_USER_THREE_DOT" and the user's audio-mute state.
                            breakoutRoomConferenceActivity.showMembersSheet(activity, activity, "SINGLE_USER_THREE_DOT", menuOption, dataArray, user.isAudioMute);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same avatar, name, indicator and image logic as bindUserTile, without the menu, raise-hand
     * icon or click handling.
     */
    public static void bindVideoTile(Activity activity, Context context, GeneralHelper generalHelper, UsersChatList user, VideoTileAdapter.TileViewHolder holder) {
        if (user == null) {
            return;
        }

        if (user.isVideoMute) {
            holder.defaultAvatar.setVisibility(View.VISIBLE);
            holder.userControlMask.setBackground(context.getResources().getDrawable(R.drawable.video_mute_border));
        } else {
            holder.defaultAvatar.setVisibility(View.GONE);
            holder.userControlMask.setBackground(null);
        }

        if (user.name != null && !user.name.trim().equals("")) {
            holder.attendeeName.setText(user.name);
        } else {
            holder.attendeeName.setText("");
        }

        if (user.isAudioMute) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.GONE);
        }

        if ((user.name != null) || (user.profileThumb != null)) {
            String initial = "";

            if (user.name == null || user.name.trim().equals("") ||
                    (!GeneralHelper.isAlphabet(initial + user.name.trim().charAt(0)))) {
                initial = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
            } else {
                initial = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, (initial + user.name.trim().charAt(0)).toUpperCase(), true);
            }

            String img_url = "";
            if (user.profileThumb != null && !user.profileThumb.equals("")) {
                img_url = ApiClient.BASE_URL + "profile/thumb/" + user.profileThumb;
            }

            if (!initial.isEmpty()) {
                if (!img_url.isEmpty()) {
                    if (activity != null) {
                        Glide.with(activity).asBitmap().load(img_url).thumbnail(Glide.with(activity).asBitmap().load(initial)).into(holder.attendeeProfile);
                    }
                } else {
                    if (activity != null) {
                        Glide.with(activity).asBitmap().load(initial).thumbnail(Glide.with(activity).asBitmap().load(initial)).into(holder.attendeeProfile);
                    }
                }
            } else {
                if (!img_url.isEmpty()) {
                    if (activity != null) {
                        Glide.with(activity).asBitmap().load(img_url).into(holder.attendeeProfile);
                    }
                }
            }
        }
    }


}
