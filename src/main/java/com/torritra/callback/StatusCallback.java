/*
 * Reports a success flag together with a message.
 */
package com.torritra.callback;

public interface StatusCallback { void notifyStatus(boolean success, String message); }
