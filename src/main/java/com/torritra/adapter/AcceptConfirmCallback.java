/*
 * Finishes the save-contact path for a card's Target after the WRITE_CONTACTS request started by
 * AcceptClickListener. On onConfirm(true) it reads the card at the listener's position, builds the
 * same fields as the click listener and passes them to the adapter's insertContact. On false, or
 * when the card has no Target, it writes nothing.
 */
package com.torritra.adapter;

import com.torritra.models.statecall.offline.Target;

class AcceptConfirmCallback implements BusinessCardListAdapter.ConfirmCallback {
    final AcceptClickListener listener;

    AcceptConfirmCallback(AcceptClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        if (confirmed) {
            Target target = null;
            // The card is looked up at confirm time, so it is whatever sits at that index in the
            // list when the callback fires.
            if (listener.adapter.cards.get(listener.position).getTarget()!=null){
                target = listener.adapter.cards.get(listener.position).getTarget();
            }

            if (target!=null){
                //Name
                String fullName = "",numberCode = "",phone = "", email = "", designation ="", company="";
                if (target.getFirstName()!=null && target.getLastName()!=null){
                    fullName = target.getFirstName()+" "+target.getLastName();
                } else if (target.getFirstName()!=null){
                    fullName = target.getFirstName();
                } else if (target.getLastName()!=null){
                    fullName = target.getLastName();
                }

                //Email
                if (target.getEmail()!=null){
                    email = target.getEmail();
                }

                //Number
                if (target.getPhone()!=null){
                    phone = target.getPhone();
                }

                //NumberCode
                if (target.getPhoneCode()!=null){
                    numberCode = target.getPhoneCode();
                }

                //organisation
                if (target.getOrganisationName()!=null){
                    company = target.getOrganisationName();
                }

                //designation
                if (target.getDesignation()!=null){
                    designation = target.getDesignation();
                }
                // Company and designation reach insertContact untrimmed, and it writes the
                // organisation row only when both are non-empty.
                listener.adapter.insertContact(listener.position,fullName.trim(),numberCode.trim(), phone.trim(), email, company, designation);
            }
        }
    }
}
