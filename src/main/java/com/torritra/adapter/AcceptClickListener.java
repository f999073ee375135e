/*
 * Saves a card's Target as a device contact when its save row is tapped in the "request" list
 * mode. If WRITE_CONTACTS is granted, it copies the Target's fields into plain strings and calls
 * the adapter's insertContact at once. If not, it hands the fragment an AcceptConfirmCallback that
 * wraps this listener, and that callback repeats the same copy once confirmed. It finds the card
 * in the adapter's shared cards list by the position captured at bind time.
 */
package com.torritra.adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torritra.models.statecall.offline.Target;

class AcceptClickListener implements View.OnClickListener {
    final BusinessCardListAdapter adapter;
    final int position;

    AcceptClickListener(BusinessCardListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The permission is missing, so the insert is left to the fragment's request. The callback
        // it gets can read this listener's adapter and position later.
        if (ContextCompat.checkSelfPermission(adapter.activity, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            adapter.fragment.requestContactsPermission(new AcceptConfirmCallback(this));
        } else {
            Target target = null;
            if (adapter.cards.get(position).getTarget()!=null){
                target = adapter.cards.get(position).getTarget();
            }

            if (target!=null){
                //Name
                String fullName = "",numberCode = "",phone = "", email = "", designation ="", company="";
                if (target.getFirstName()!=null && target.getLastName()!=null){
                    // First and last name are joined with one space, e.g. "Ana" and "Li" give "Ana
                    // Li". Either one alone is used as is.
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

                // Only the name, code and phone are trimmed; the email, company and designation
                // are passed as stored.
                adapter.insertContact(position,fullName.trim(),numberCode.trim(), phone.trim(), email, company, designation);
            }
        }
    }
}
