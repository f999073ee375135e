/*
 * Saves a receiver-mode card's User as a device contact when its save row is tapped. If
 * WRITE_CONTACTS is granted, it builds the contact fields itself and calls insertContact at once.
 * If not, it passes the fragment a SaveContactCallback wrapping this listener, which holds the
 * same field-building code for after the request.
 */
package com.torritra.adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torritra.models.statecall.offline.User;

class SaveContactClickListener implements View.OnClickListener {
    final BusinessCardListAdapter adapter;
    final int position;

    SaveContactClickListener(BusinessCardListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The permission is checked on every tap; when it is missing, the insert is left entirely
        // to the callback.
        if (ContextCompat.checkSelfPermission(adapter.activity, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            adapter.fragment.requestContactsPermission(new SaveContactCallback(this));
        } else {
            User user = null;
            if (adapter.cards.get(position).getUserList()!=null){
                user = adapter.cards.get(position).getUserList();
            }

            if (user!=null){
                //Name
                String fullName = "",numberCode = "",phone = "", email = "", designation ="", company="";
                // For example, "Ana" and "Li" give "Ana Li". Either name alone is used as is, and
                // with neither the contact gets no name row.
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

                // insertContact stores the phone as code, hyphen, number, e.g. "+1" and "555"
                // become "+1-555".
                adapter.insertContact(position,fullName.trim(),numberCode.trim(), phone.trim(), email, company, designation);
            }
        }

    }
}
