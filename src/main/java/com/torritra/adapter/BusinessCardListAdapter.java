/*
 * Binds a list of business-card exchanges to rows and drives the accept, reject and
 * save-to-contacts actions on them. The requestType string picks the mode: "request" shows each
 * card's Target, and any other value shows its User with accept and reject buttons. Taps go to
 * small listener classes that read the package-private cards, activity, fragment and generalHelper
 * fields. Accept and reject end in updateStatus, which posts the new status, writes the reply into
 * the Realm-backed card and restyles the row; the save actions end in insertContact. A placeholder
 * card added by addPendingItem turns the last row into a loader.
 */
package com.torritra.adapter;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torritra.activity.AttendeeProfileActivity;
import com.torritra.api.ApiCallback2;
import com.torritra.api.ApiClient;
import com.torritra.api.StateCallManager;
import com.torritra.fragment.BusinessCardFragment;
import com.torritra.helper.CircularImageView;
import com.torritra.helper.GeneralHelper;
import com.torritra.helper.NetworkUtils;
import com.torritra.helper.Utility;
import com.torritra.models.BodyParameterClass;
import com.torritra.models.statecall.StateCallResponse;
import com.torritra.models.statecall.offline.BusinessCardList;
import com.torritra.models.statecall.offline.Target;
import com.torritra.models.statecall.offline.User;
import com.torritra.thinkbig2021.R;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

public class BusinessCardListAdapter extends RecyclerView.Adapter<BusinessCardListAdapter.BusinessCardViewHolder> {

    /**
     * Shared by index with the listener classes. The items are Realm objects that updateStatus
     * changes in place, and the last item may be the empty placeholder from addPendingItem.
     */
    List<BusinessCardList> cards;
    Activity activity;
    /**
     * Fetched in the constructor and fetched again in updateStatus if it is null.
     */
    private StateCallManager apiHelper;
    /**
     * "request" selects the Target-based sender layout. Null or any other value selects the
     * User-based receiver layout with accept and reject buttons.
     */
    private String requestType;
    private Typeface typeface;
    BusinessCardFragment fragment;
    GeneralHelper generalHelper;


    /**
     * Passed to the fragment's contacts-permission request. AcceptConfirmCallback and
     * SaveContactCallback implement it and insert the contact only when given true.
     */
    public interface ConfirmCallback {
        void onConfirm(boolean confirmed);
    }

    /**
     * While true, getItemViewType treats the last index as the loader row. Only addPendingItem and
     * removePendingItem change it here.
     */
    public boolean showLoader = false;

    /**
     * Caches the helper, the StateCallManager instance and the regular typeface that every view
     * holder applies. The activity is used for resources, layout inflation, snackbars and starting
     * the profile screen.
     */
    public BusinessCardListAdapter(BusinessCardFragment fragment,Activity activity, List<BusinessCardList> cards, String requestType) {

        this.activity = activity;
        this.cards = cards;
        this.requestType = requestType;
        this.fragment = fragment;

        generalHelper = new GeneralHelper(activity);
        BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
        apiHelper = StateCallManager.getInstance(activity);
        typeface = generalHelper.getTypeface(Utility.FONT_REGULAR);
        Typeface typefaceSemi = generalHelper.getTypeface(Utility.FONT_SEMI_BOLD);

    }

    /**
     * Holds the views for both row kinds. A field whose id is absent from the inflated layout
     * stays null, so only the views present in that layout can be used on that row.
     */
    public class BusinessCardViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mainLayout;
        private Button rejectButton;
        private Button acceptButton;
        private TextView nameText;
        private TextView designationText;
        private TextView companyText;
        private TextView statusText;
        private TextView saveText;
        private CircularImageView profileImage;
        private ImageView saveIcon;
        private RelativeLayout acceptRejectLayout;
        private View divider;
        private LinearLayout saveLayout;
        private LinearLayout cardLayout;
        private ProgressBar progressBar;

        /**
         * itemType is not consulted; the same lookups run for the card layout and the loader
         * layout.
         */
        public BusinessCardViewHolder(View itemView, int itemType) {
            super(itemView);

            mainLayout = (LinearLayout) itemView.findViewById(R.id.linMain);
            rejectButton = (Button) itemView.findViewById(R.id.btnReject);
            acceptButton = (Button) itemView.findViewById(R.id.btnAccept);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            designationText = (TextView) itemView.findViewById(R.id.tvDesignation);
            companyText = (TextView) itemView.findViewById(R.id.tvCompany);
            profileImage = (CircularImageView) itemView.findViewById(R.id.imgProfile);
            saveIcon = (ImageView) itemView.findViewById(R.id.ivSave);
            saveText = (TextView) itemView.findViewById(R.id.txtSave);
            statusText = (TextView) itemView.findViewById(R.id.txtStatus);
            divider = (View) itemView.findViewById(R.id.dividerAcceptReject);
            acceptRejectLayout = (RelativeLayout) itemView.findViewById(R.id.relAcceptReject);
            saveLayout = (LinearLayout) itemView.findViewById(R.id.linSaveBusinessCard);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.linBusinessCard);

            // findViewById returns null when the id is not in the inflated layout, so the typeface
            // is set only where the view exists.
            if (nameText != null) {
                nameText.setTypeface(typeface);
            }
            if (designationText != null) {
                designationText.setTypeface(typeface);
            }
            if (companyText != null) {
                companyText.setTypeface(typeface);
            }

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

        }
    }

    /**
     * Writes one new raw contact through ContentResolver.applyBatch and reports the result in a
     * snackbar. The first operation inserts the raw contact with a null account type and name.
     * Every later data row uses withValueBackReference(..., 0) to take that row's generated id, so
     * the raw contact insert must stay at index 0 of ops. The position parameter is not read, and
     * a blank string skips its row.
     */
    final void insertContact(int position, String fullName, String phoneCode, String phone, String email, String organisationName, String designation) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

//Name
        if(fullName!=null && !fullName.equalsIgnoreCase("") && fullName!=null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(
                            ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, fullName) // Name of the contact
                    .build());
        }

//Phone Number
        if(phone!=null && !phone.equalsIgnoreCase("")) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneCode+"-"+phone) // Number of the contact
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        }

//Email
        if(email!=null && !email.equalsIgnoreCase("")) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, email) // Email of the contact
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK).build());

        }

//Organisation
        if (!organisationName.equals("") && !designation.equals("")) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, organisationName) // Organization name
                    .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                    .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                    .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, designation) // Designation
                    .build());
        }
        // All rows go in a single batch call. Any exception is caught, printed and turned into the
        // failure snackbar, so the caller never sees it.
        try {
            activity.getContentResolver().
                    applyBatch(ContactsContract.AUTHORITY, ops);

            // The snackbar is anchored on the first child of the activity's content view.
            ViewGroup vg = (ViewGroup)(((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0));
            generalHelper.showSnackbar(vg,""+activity.getResources().getString(R.string.contact_successfully_imported_msg));

        } catch (Exception e) {
            e.printStackTrace();

            ViewGroup vg = (ViewGroup)(((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0));
            generalHelper.showSnackbar(vg,""+activity.getResources().getString(R.string.contact_import_failed_msg));
        }

    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder card while the loader is shown.
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for the last index while showLoader is set, and 0 everywhere else; index
        // 0 is always 0. With five cards and the loader on, positions 0 to 3 give 0 and position 4
        // gives 1. With a single card, position 0 gives 0 even while showLoader is set.
        return (position == 0) ? 0 : (position == cards.size() - 1 && showLoader) ? 1 : 0;
    }

    /**
     * Posts one card's new status to "accept_business_card". On a "200" reply that carries a
     * message, it saves the change to Realm, restyles the holder that was passed in and shows the
     * message. The card's own id goes in request_id and targetId goes in target. The callback
     * restyles that holder object, not whichever view is bound to position when the reply arrives.
     */
    public void updateStatus(Activity activity, String requestId, String targetId, String status, BusinessCardListAdapter.BusinessCardViewHolder holder, int position) {

        // Both helpers are rebuilt from the stored activity if they are null, not from the
        // activity parameter.
        if (apiHelper == null) {
            apiHelper = StateCallManager.getInstance(this.activity);
        }
        if (generalHelper == null) {
            generalHelper = new GeneralHelper(this.activity);
        }
        // When offline, nothing is sent and the else branch only shows a snackbar.
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            BodyParameterClass bodyParameterClass = new BodyParameterClass(generalHelper);
            bodyParameterClass.target = targetId;
            bodyParameterClass.status=status;
            bodyParameterClass.request_id=requestId;
            // onSuccess ignores a null response. A status other than "200" goes to handleApiError,
            // and a "200" with a null message changes nothing.
            apiHelper.fetchState("accept_business_card",bodyParameterClass, new ApiCallback2() {
                @Override
                public void onSuccess(StateCallResponse response) {

                    if (response != null) {
                        if (response.getStatus().equalsIgnoreCase("200")) {
                            if (response.getMessage() != null){
                                // getDefaultInstance returns a Realm reference that the finally
                                // block below closes.
                                Realm realm = Realm.getDefaultInstance();

                                // Any transaction already open is cancelled first, because Realm's
                                // beginTransaction throws when a transaction is already in
                                // progress.
                                if (realm.isInTransaction()) {
                                    realm.cancelTransaction();
                                }

                                realm.beginTransaction();
                                try {

                                // isValid is false once the Realm object has been deleted or its
                                // Realm closed. In that case nothing is written, and the finally
                                // block cancels the open transaction.
                                if (cards.get(position).isValid()){
                                    cards.get(position).setStatus(status);

                                    if (response.getData()!=null){
                                        if (response.getData().getUserList()!=null){
                                            // A local user id is kept when present; the server id
                                            // fills it only when the local one is null or empty.
                                            if (cards.get(position).getUserList().getId()==null || cards.get(position).getUserList().getId().isEmpty()){
                                                cards.get(position).getUserList().setId(response.getData().getUserList().getId());
                                            }
                                            // The name, designation, organisation, phone and email
                                            // fields are overwritten with the server values,
                                            // including nulls.
                                            cards.get(position).getUserList().setFirstName(response.getData().getUserList().getFirstName());
                                            cards.get(position).getUserList().setLastName(response.getData().getUserList().getLastName());

                                            cards.get(position).getUserList().setDesignation(response.getData().getUserList().getDesignation());
                                            cards.get(position).getUserList().setOrganisationName(response.getData().getUserList().getOrganisationName());

                                            cards.get(position).getUserList().setPhone(response.getData().getUserList().getPhone());
                                            cards.get(position).getUserList().setPhoneCode(response.getData().getUserList().getPhoneCode());

                                            cards.get(position).getUserList().setEmail(response.getData().getUserList().getEmail());

                                            // Picture names are copied only when both the local
                                            // and the server picture objects exist.
                                            if (cards.get(position).getUserList().getProfilePictures()!=null && response.getData().getUserList().getProfilePictures()!=null){
                                                cards.get(position).getUserList().getProfilePictures().setOrignal(response.getData().getUserList().getProfilePictures().getOrignal());
                                                cards.get(position).getUserList().getProfilePictures().setThumb(response.getData().getUserList().getProfilePictures().getThumb());
                                            }

                                        }
                                    }
                                    // The commit runs only for a valid card; on the other path the
                                    // finally block cancels the transaction.
                                    realm.commitTransaction();
                                }
                                } finally {
                                    // Whatever transaction is still open after an exception or the
                                    // invalid-card path is cancelled before the Realm is closed.
                                    if (realm.isInTransaction()) {
                                        realm.cancelTransaction();
                                    }
                                    realm.close();
                                }

                                // These view changes mirror the status block in onBindViewHolder,
                                // so the row looks as a rebind would draw it. They run whether or
                                // not the card was valid.
                                if (status.equalsIgnoreCase("ACCEPTED")) {
                                    holder.statusText.setVisibility(View.GONE);
                                    holder.acceptRejectLayout.setVisibility(View.GONE);
                                    holder.divider.setVisibility(View.GONE);
                                    holder.saveLayout.setVisibility(View.VISIBLE);
                                    holder.statusText.setText("");
                                    holder.statusText.setTextColor(BusinessCardListAdapter.this.activity.getResources().getColor(R.color.event_feed_textPrimaryDark));
                                } else {
                                    if (status.equalsIgnoreCase("PENDING")) {

                                        // For PENDING, "request" mode shows the status text, while
                                        // the other mode brings back the accept and reject buttons
                                        // with their divider.
                                        if (requestType != null && requestType.equalsIgnoreCase("request")) {
                                            holder.statusText.setVisibility(View.VISIBLE);
                                            holder.saveLayout.setVisibility(View.GONE);
                                            holder.statusText.setTextColor(BusinessCardListAdapter.this.activity.getResources().getColor(R.color.event_feed_textPrimaryDark));
                                            holder.statusText.setText(status);

                                            holder.acceptRejectLayout.setVisibility(View.GONE);
                                            holder.divider.setVisibility(View.GONE);

                                        } else {
                                            holder.statusText.setVisibility(View.GONE);
                                            holder.saveLayout.setVisibility(View.GONE);
                                            holder.statusText.setTextColor(BusinessCardListAdapter.this.activity.getResources().getColor(R.color.event_feed_textPrimaryDark));
                                            holder.statusText.setText(status);

                                            holder.acceptRejectLayout.setVisibility(View.VISIBLE);
                                            holder.divider.setVisibility(View.VISIBLE);
                                        }

                                    } else if (status.equalsIgnoreCase("REJECTED")) {
                                        holder.statusText.setVisibility(View.VISIBLE);
                                        holder.saveLayout.setVisibility(View.GONE);
                                        holder.statusText.setTextColor(BusinessCardListAdapter.this.activity.getResources().getColor(R.color.rejected));
                                        holder.statusText.setText(status);

                                        holder.acceptRejectLayout.setVisibility(View.GONE);
                                        holder.divider.setVisibility(View.GONE);
                                    }
                                }

                                // The server's message becomes the snackbar text.
                                ViewGroup vg = (ViewGroup)(((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0));
                                generalHelper.showSnackbar(vg,""+response.getMessage());
                            }
                        } else {
                            // Both activity references are passed to the helper's error handling
                            // together with the server status and message.
                            generalHelper.handleApiError(activity, BusinessCardListAdapter.this.activity, "" + response.getStatus(), "" + response.getMessage());
                        }
                    }
                }

                @Override
                public void onError(String er) {
                    // A failed call is only logged. The row is left unchanged and the user sees no
                    // message.
                    generalHelper.printLog("Error_note_list", "" + er);
                }
            });
        } else {
            ViewGroup vg = (ViewGroup)(((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0));
            generalHelper.showSnackbar(vg, this.activity.getResources().getString(R.string.internet_err));
        }
    }



    /**
     * Appends an empty card as the loader row and sets the flag. removePendingItem drops whatever
     * is last in the list, so it should run before more cards are appended.
     */
    public void addPendingItem() {
        showLoader = true;
        cards.add(new BusinessCardList());
        notifyItemInserted(cards.size() - 1);

    }

    /**
     * Recolours the view's background when it is a shape, gradient or colour drawable; any other
     * drawable kind is left as it is. The context parameter is not read.
     */
    public void tintBackground(Context context, View v, int color) {
        final Drawable background = v.getBackground();

        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable)background).getPaint().setColor(color);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable)background).setColor(color);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable)background).setColor(color);
        }
    }

    @Override
    public void onBindViewHolder(final BusinessCardListAdapter.BusinessCardViewHolder holder,final int position) {

        // Any exception while binding, such as a theme colour string that Color.parseColor
        // rejects, stops the rest of this row's binding and is only printed.
        try {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0:
                    {
                        // The theme colour is parsed from a stored preference string. It tints the
                        // save text, the accept button background, the reject text and the save
                        // icon.
                        holder.saveText.setTextColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
                        tintBackground(activity, holder.acceptButton, Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));

                        holder.rejectButton.setTextColor(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));
                        holder.saveIcon.setColorFilter(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)));

                        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        // These are filled while binding and captured by the click listeners below
                        // as extras for the profile screen.
                        String name = "";
                        String designation = "";
                        String company = "";
                        String profileImage = "";
                        String id = "";

            //Sender Layout
                        if (requestType != null && requestType.equalsIgnoreCase("request")) {
                            if (cards.get(position) != null && cards.get(position).getTarget() != null) {
                                Target target = cards.get(position).getTarget();
                                String fullName = "", firstName = "", lastName = "";
                                // The name falls back to the first or last name alone, and the
                                // name view is hidden when both are null. firstName feeds the
                                // initial-letter placeholder below.
                                if (target.getFirstName() != null && target.getLastName() != null) {
                                    holder.nameText.setVisibility(View.VISIBLE);
                                    holder.nameText.setText(target.getFirstName().trim() + " " + target.getLastName().trim());
                                    fullName = target.getFirstName().trim() + " " + target.getLastName().trim();
                                    firstName = target.getFirstName().trim();
                                    lastName = target.getLastName().trim();
                                } else if (target.getFirstName() != null) {
                                    holder.nameText.setVisibility(View.VISIBLE);
                                    holder.nameText.setText(target.getFirstName().trim());
                                    fullName = target.getFirstName().trim();
                                    firstName = target.getFirstName().trim();
                                } else if (target.getLastName() != null) {
                                    holder.nameText.setVisibility(View.VISIBLE);
                                    holder.nameText.setText(target.getLastName().trim());
                                    fullName = target.getLastName().trim();
                                    lastName = target.getLastName().trim();
                                } else {
                                    holder.nameText.setVisibility(View.GONE);
                                    holder.nameText.setText("");
                                }
                                name = fullName;

                                // Designation and company are each hidden when they are null or
                                // empty.
                                if (target.getDesignation() != null && !target.getDesignation().equalsIgnoreCase("")) {
                                    holder.designationText.setVisibility(View.VISIBLE);

                                    holder.designationText.setText(target.getDesignation().trim());
                                    designation = target.getDesignation().trim();
                                } else {
                                    holder.designationText.setVisibility(View.GONE);
                                }

                                if (target != null && target.getOrganisationName() != null && !target.getOrganisationName().equalsIgnoreCase("")) {
                                    holder.companyText.setText(target.getOrganisationName().trim());
                                    holder.companyText.setVisibility(View.VISIBLE);
                                    company = target.getOrganisationName().trim();
                                } else {
                                    holder.companyText.setVisibility(View.GONE);
                                }

                                // The border colour and width are set on every bind, whatever
                                // image is loaded.
                                holder.profileImage.setBorderColor(activity.getResources().getColor(R.color.speaker_agenda_border_color));
                                holder.profileImage.setBorderWidth((int) activity.getResources().getDimension(R.dimen._1dp));
                                String defaultAlphabet = "";
                                // The placeholder asks for an initial only when the trimmed first
                                // name starts with a letter, e.g. "maria" gives "M". Otherwise it
                                // requests the generic placeholder URL.
                                if (!firstName.trim().equals("") && GeneralHelper.isAlphabet("" + firstName.trim().charAt(0))) {
                                    defaultAlphabet = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, ("" + (firstName.trim().charAt(0))).toUpperCase(), true);
                                } else {
                                    defaultAlphabet = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
                                }
                                String thumbLarge = "";
                                // thumbLarge is set only when the thumb name is non-empty, as
                                // BASE_URL + "profile/thumb/" + that name.
                                if (target.getProfilePictures() != null && target.getProfilePictures().getThumb() != null && !target.getProfilePictures().getThumb().equals("")) {
                                    String thumb = target.getProfilePictures().getThumb();
                                    thumbLarge = ApiClient.BASE_URL + "profile/thumb/" + target.getProfilePictures().getThumb();
                                }
                                String baseUrl = "";
                                // The full-size URL also requires a non-empty thumb name, so a
                                // card that has only an original picture sends an empty profileImg
                                // extra.
                                if (target.getProfilePictures() != null && target.getProfilePictures().getOrignal() != null && target.getProfilePictures().getThumb() != null && !target.getProfilePictures().getThumb().equals("")) {
                                    profileImage = target.getProfilePictures().getOrignal();
                                    baseUrl = ApiClient.BASE_URL + "profile/" + target.getProfilePictures().getOrignal();
                                }

                                // With a placeholder URL, Glide loads the thumb and uses the
                                // placeholder as its thumbnail request. If there is no thumb, it
                                // loads the placeholder alone.
                                if (!defaultAlphabet.isEmpty()) {
                                    holder.profileImage.setVisibility(View.VISIBLE);
                                    if (!thumbLarge.isEmpty()) {
                                        Glide.with(activity)
                                                .asBitmap().load(thumbLarge)
                                                .thumbnail(Glide.with(activity)
                                                        .asBitmap()
                                                        .load(defaultAlphabet))
                                                .into(holder.profileImage);
                                    } else {
                                        Glide.with(activity)
                                                .asBitmap().load(defaultAlphabet)
                                                .thumbnail(Glide.with(activity)
                                                        .asBitmap()
                                                        .load(defaultAlphabet))
                                                .into(holder.profileImage);
                                    }
                                } else if (!thumbLarge.isEmpty()) {
                                    holder.profileImage.setVisibility(View.VISIBLE);
                                    Glide.with(activity)
                                            .asBitmap()
                                            .load(thumbLarge)

                                            .into(holder.profileImage);
                                } else {
                                    // INVISIBLE, unlike GONE, keeps the image's space in the row.
                                    if (defaultAlphabet.isEmpty()) {
                                        holder.profileImage.setVisibility(View.INVISIBLE);
                                    }
                                }
                                id = target.getId();

                                // These effectively final copies let the anonymous listeners
                                // capture the values.
                                String finalProfileImage = baseUrl;
                                String finalName = name;
                                String finalDesignation = designation;
                                String finalCompany = company;
                                String finalId = id;

                                // Tapping the card or the image opens the profile screen with the
                                // same extras, but only when the id is non-empty.
                                holder.cardLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (finalId != null && !finalId.equalsIgnoreCase("")) {
                                            Intent profileIntent = new Intent(activity, AttendeeProfileActivity.class);
                                            profileIntent.putExtra("cameFrom", "businesCardListAdapter");
                                            profileIntent.putExtra("name", finalName);
                                            profileIntent.putExtra("designation", finalDesignation);
                                            profileIntent.putExtra("organisation", finalCompany);
                                            profileIntent.putExtra("profileImg", finalProfileImage);
                                            profileIntent.putExtra("targetId", finalId);
                                            // The position sent is the index at bind time.
                                            profileIntent.putExtra("position", position);
                                            activity.startActivity(profileIntent);
                                        }

                                    }
                                });

                                holder.profileImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (finalId != null && !finalId.equalsIgnoreCase("")) {
                                            Intent profileIntent = new Intent(activity, AttendeeProfileActivity.class);
                                            profileIntent.putExtra("cameFrom", "businesCardListAdapter");
                                            profileIntent.putExtra("name", finalName);
                                            profileIntent.putExtra("designation", finalDesignation);
                                            profileIntent.putExtra("organisation", finalCompany);
                                            profileIntent.putExtra("profileImg", finalProfileImage);
                                            profileIntent.putExtra("targetId", finalId);
                                            profileIntent.putExtra("position", position);
                                            activity.startActivity(profileIntent);
                                        }

                                    }
                                });

                                // Saving in this mode goes through AcceptClickListener, which
                                // reads the card's Target.
                                holder.saveLayout.setOnClickListener(new AcceptClickListener(this, position));
                            } else {
                                // Without a card or Target, only the three texts are cleared;
                                // visibilities and listeners keep whatever they were last set to.
                                holder.nameText.setText("");
                                holder.designationText.setText("");
                                holder.companyText.setText("");
                            }

            //Receiver Layout
                        } else if (cards.get(position) != null && cards.get(position).getUserList() != null) {
                            User user = cards.get(position).getUserList();
                            String fullName = "", firstName = "", lastName = "";
                            if (user.getFirstName() != null && user.getLastName() != null) {
                                holder.nameText.setVisibility(View.VISIBLE);
                                holder.nameText.setText(user.getFirstName().trim() + " " + user.getLastName().trim());
                                fullName = user.getFirstName().trim() + " " + user.getLastName().trim();
                                firstName = user.getFirstName().trim();
                                lastName = user.getLastName().trim();
                            } else if (user.getFirstName() != null) {
                                holder.nameText.setVisibility(View.VISIBLE);
                                holder.nameText.setText(user.getFirstName().trim());
                                fullName = user.getFirstName().trim();
                                firstName = user.getFirstName().trim();
                            } else if (user.getLastName() != null) {
                                holder.nameText.setVisibility(View.VISIBLE);
                                holder.nameText.setText(user.getLastName().trim());
                                fullName = user.getLastName().trim();
                                lastName = user.getLastName().trim();
                            } else {
                                holder.nameText.setVisibility(View.GONE);
                                holder.nameText.setText("");
                            }
                            name = fullName;

                            // The same hide-when-blank rule as sender mode applies to designation
                            // and company.
                            if (user != null && user.getDesignation() != null && !user.getDesignation().equalsIgnoreCase("")) {
                                holder.designationText.setVisibility(View.VISIBLE);

                                holder.designationText.setText(user.getDesignation().trim());
                                designation = user.getDesignation().trim();
                            } else {
                                holder.designationText.setVisibility(View.GONE);
                            }

                            if (user != null && user.getOrganisationName() != null && !user.getOrganisationName().equalsIgnoreCase("")) {
                                holder.companyText.setText(user.getOrganisationName().trim());
                                holder.companyText.setVisibility(View.VISIBLE);
                                company = user.getOrganisationName().trim();
                            } else {
                                holder.companyText.setVisibility(View.GONE);
                            }

                            holder.profileImage.setBorderColor(activity.getResources().getColor(R.color.speaker_agenda_border_color));
                            holder.profileImage.setBorderWidth((int) activity.getResources().getDimension(R.dimen._1dp));
                            String defaultAlphabet = "";
                            // The placeholder and image URLs follow the same rules as in the
                            // sender branch, with the User's pictures instead of the Target's.
                            if (!firstName.trim().equals("") && GeneralHelper.isAlphabet("" + firstName.trim().charAt(0))) {
                                defaultAlphabet = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, ("" + (firstName.trim().charAt(0))).toUpperCase(), true);
                            } else {
                                defaultAlphabet = GeneralHelper.getPlaceholderUrl(ApiClient.BASE_URL, "", false);
                            }
                            String thumbLarge = "";
                            if (user.getProfilePictures() != null && user.getProfilePictures().getThumb() != null && !user.getProfilePictures().getThumb().equals("")) {
                                String thumb = user.getProfilePictures().getThumb();
                                thumbLarge = ApiClient.BASE_URL + "profile/thumb/" + user.getProfilePictures().getThumb();
                            }
                            String baseUrl = "";
                            if (user.getProfilePictures() != null && user.getProfilePictures().getOrignal() != null && user.getProfilePictures().getThumb() != null && !user.getProfilePictures().getThumb().equals("")) {
                                profileImage = user.getProfilePictures().getOrignal();
                                baseUrl = ApiClient.BASE_URL + "profile/" + user.getProfilePictures().getOrignal();
                            }

                            if (!defaultAlphabet.isEmpty()) {
                                holder.profileImage.setVisibility(View.VISIBLE);
                                if (!thumbLarge.isEmpty()) {
                                    Glide.with(activity)
                                            .asBitmap().load(thumbLarge)
                                            .thumbnail(Glide.with(activity)
                                                    .asBitmap()
                                                    .load(defaultAlphabet))
                                            .into(holder.profileImage);
                                } else {
                                    Glide.with(activity)
                                            .asBitmap().load(defaultAlphabet)
                                            .thumbnail(Glide.with(activity)
                                                    .asBitmap()
                                                    .load(defaultAlphabet))
                                            .into(holder.profileImage);
                                }
                            } else if (!thumbLarge.isEmpty()) {
                                holder.profileImage.setVisibility(View.VISIBLE);
                                Glide.with(activity)
                                        .asBitmap()
                                        .load(thumbLarge)

                                        .into(holder.profileImage);
                            } else {
                                if (defaultAlphabet.isEmpty()) {
                                    holder.profileImage.setVisibility(View.INVISIBLE);
                                }
                            }

                            // This User id goes to the profile screen as targetId and to
                            // updateStatus as the target, through both accept and reject.
                            id = user.getId();

                            String finalProfileImage = baseUrl;
                            String finalName = name;
                            String finalDesignation = designation;
                            String finalCompany = company;
                            String finalId = id;

                            holder.cardLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (finalId != null && !finalId.equalsIgnoreCase("")) {
                                        Intent profileIntent = new Intent(activity, AttendeeProfileActivity.class);
                                        profileIntent.putExtra("cameFrom", "businesCardListAdapter");
                                        profileIntent.putExtra("name", finalName);
                                        profileIntent.putExtra("designation", finalDesignation);
                                        profileIntent.putExtra("organisation", finalCompany);
                                        profileIntent.putExtra("profileImg", finalProfileImage);
                                        profileIntent.putExtra("targetId", finalId);
                                        profileIntent.putExtra("position", position);
                                        activity.startActivity(profileIntent);
                                    }

                                }
                            });

                            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (finalId != null && !finalId.equalsIgnoreCase("")) {
                                        Intent profileIntent = new Intent(activity, AttendeeProfileActivity.class);
                                        profileIntent.putExtra("cameFrom", "businesCardListAdapter");
                                        profileIntent.putExtra("name", finalName);
                                        profileIntent.putExtra("designation", finalDesignation);
                                        profileIntent.putExtra("organisation", finalCompany);
                                        profileIntent.putExtra("profileImg", finalProfileImage);
                                        profileIntent.putExtra("targetId", finalId);
                                        profileIntent.putExtra("position", position);
                                        activity.startActivity(profileIntent);
                                    }

                                }
                            });

                            // RejectClickListener stores this User id in its requestId field. Its
                            // confirm callback sends the card id as request_id and this id as
                            // target.
                            holder.rejectButton.setOnClickListener(new RejectClickListener(this, position, finalId, holder));


                            holder.acceptButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Network availability is checked here and again inside
                                    // updateStatus.
                                    if (NetworkUtils.isNetworkAvailable(activity)) { //ACCEPTED
                                        // The card's own id is passed as the request id, and
                                        // finalId as the target.
                                        updateStatus(activity, cards.get(position).getId(), finalId, "ACCEPTED", holder, position);
                                    } else {
                                        ViewGroup vg = (ViewGroup)(((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0));
                                        generalHelper.showSnackbar(vg, "" + activity.getResources().getString(R.string.internet_err));
                                    }

                                }
                            });

                            // Saving in this mode goes through SaveContactClickListener, which
                            // reads the card's User.
                            holder.saveLayout.setOnClickListener(new SaveContactClickListener(this, position));
                        } else {
                            holder.nameText.setText("");
                            holder.designationText.setText("");
                            holder.companyText.setText("");
                        }

                        // The status string, compared without regard to case, decides which
                        // controls show: PENDING, ACCEPTED, REJECTED, or any other non-null value.
                        if (cards.get(position) != null && cards.get(position).getStatus() != null) {
                            if (cards.get(position).getStatus().equalsIgnoreCase("PENDING")) {
                                // For PENDING, "request" mode shows the status word, while the
                                // other mode shows accept and reject instead.
                                if (requestType != null && requestType.equalsIgnoreCase("request")) {
                                    holder.statusText.setVisibility(View.VISIBLE);
                                    holder.saveLayout.setVisibility(View.GONE);
                                    holder.acceptRejectLayout.setVisibility(View.GONE);
                                    holder.divider.setVisibility(View.GONE);
                                    holder.statusText.setText("" + cards.get(position).getStatus());
                                    holder.statusText.setTextColor(activity.getResources().getColor(R.color.event_feed_textPrimaryDark));
                                } else {
                                    holder.statusText.setVisibility(View.GONE);
                                    holder.saveLayout.setVisibility(View.GONE);
                                    holder.statusText.setText("");
                                    holder.statusText.setTextColor(activity.getResources().getColor(R.color.event_feed_textPrimaryDark));
                                    holder.acceptRejectLayout.setVisibility(View.VISIBLE);
                                    holder.divider.setVisibility(View.VISIBLE);
                                }
                            } else if (cards.get(position).getStatus().equalsIgnoreCase("ACCEPTED")) {
                                holder.statusText.setVisibility(View.GONE);
                                holder.acceptRejectLayout.setVisibility(View.GONE);
                                holder.divider.setVisibility(View.GONE);
                                holder.saveLayout.setVisibility(View.VISIBLE);
                                holder.statusText.setText("");
                                holder.statusText.setTextColor(activity.getResources().getColor(R.color.event_feed_textPrimaryDark));
                            } else if (cards.get(position).getStatus().equalsIgnoreCase("REJECTED")) {
                                holder.statusText.setVisibility(View.VISIBLE);
                                holder.saveLayout.setVisibility(View.GONE);
                                holder.acceptRejectLayout.setVisibility(View.GONE);
                                holder.divider.setVisibility(View.GONE);
                                holder.statusText.setText("" + cards.get(position).getStatus());
                                holder.statusText.setTextColor(activity.getResources().getColor(R.color.rejected));
                            } else {
                                holder.statusText.setVisibility(View.GONE);
                                holder.saveLayout.setVisibility(View.VISIBLE);
                                holder.statusText.setText("");
                            }
                        } else {
                            // A null status hides the text, the save row, the buttons and the
                            // divider.
                            holder.statusText.setVisibility(View.GONE);
                            holder.saveLayout.setVisibility(View.GONE);
                            holder.acceptRejectLayout.setVisibility(View.GONE);
                            holder.divider.setVisibility(View.GONE);
                            holder.statusText.setText("" + cards.get(position).getStatus());
                            holder.statusText.setTextColor(activity.getResources().getColor(R.color.rejected));
                        }

                        break;
                    }
                // Loader row: only the progress bar is shown, and its spinner is tinted with the
                // theme colour.
                case 1: {
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.getPreference(Utility.THEME_COLOR)), PorterDuff.Mode.SRC_IN);
                        break;
                    }
            }



        }
        catch (Exception e)
        {
            System.out.println("Error exception = " + e.getMessage());

        }
    }

    @Override
    public BusinessCardListAdapter.BusinessCardViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {

        RecyclerView.ViewHolder holder = null;

        // viewType 0 inflates the card layout and 1 the bottom loader, both into the same holder
        // class. getItemViewType returns only these two values.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(activity).inflate(R.layout.single_layout_busniess_card_list, parent, false);
                holder = new BusinessCardListAdapter.BusinessCardViewHolder(view, viewType);
                break;
            case 1:
                View loadingView = LayoutInflater.from(activity).inflate(R.layout.layout_bottom_loader, parent, false);
                holder = new BusinessCardListAdapter.BusinessCardViewHolder(loadingView, viewType);
                break;
        }

        return (BusinessCardListAdapter.BusinessCardViewHolder) holder;
    }


    /**
     * Clears the loader flag and removes the last card if it is non-null, without checking that it
     * is the placeholder. On an empty list it only clears the flag.
     */
    public void removePendingItem() {
        showLoader = false;
        int position = cards.size() - 1;
        if (position >= 0) {
            if(cards.get(position) != null) {
                cards.remove(position);
                notifyItemRemoved(position);
            }
        }
    }


}
