package com.torritra.reponsemodels;

/**
 * A field of the attendee profile form.
 */
public class UserProfileField {
}
