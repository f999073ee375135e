/*
 * Completes saving a card's User as a device contact after the permission request started by
 * SaveContactClickListener. When onConfirm gets true, it reads the card at the listener's
 * position, turns null User fields into blanks and calls the adapter's insertContact. When it gets
 * false, or the card has no User, it writes nothing.
 */
package com.torritra.adapter;

import com.torritra.models.statecall.offline.User;

class SaveContactCallback implements BusinessCardListAdapter.ConfirmCallback {
    final SaveContactClickListener listener;

    SaveContactCallback(SaveContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        if (confirmed) {
            User user = null;
            // The card is looked up at confirm time, so it reflects whatever the list holds at
            // that moment.
            if (listener.adapter.cards.get(listener.position).getUserList()!=null){
                user = listener.adapter.cards.get(listener.position).getUserList();
            }

            if (user!=null){
                //Name
                String fullName = "",numberCode = "",phone = "", email = "", designation ="", company="";
                if (user.getFirstName()!=null && user.getLastName()!=null){
                    fullName = user.getFirstName()+" "+user.getLastName();
                } else if (user.getFirstName()!=null){
                    fullName = user.getFirstName();
                } else if (user.getLastName()!=null){
                    fullName = user.getLastName();
                }

                //Email
                if (user.getEmail()!=null){
                    email = user.getEmail();
                }

                //Number
                if (user.getPhone()!=null){
                    phone = user.getPhone();
                }

                //NumberCode
                if (user.getPhoneCode()!=null){
                    numberCode = user.getPhoneCode();
                }

                //organisation
                if (user.getOrganisationName()!=null){
                    company = user.getOrganisationName();
                }

                //designation
                if (user.getDesignation()!=null){
                    designation = user.getDesignation();
                }
                // Only the name, code and phone are trimmed before the insert.
                listener.adapter.insertContact(listener.position,fullName.trim(),numberCode.trim(), phone.trim(), email, company, designation);
            }
        }
    }
}
