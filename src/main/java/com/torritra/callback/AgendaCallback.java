/*
 * Reports an agenda change with its ids, status code, API name, message and two Agenda objects.
 */
package com.torritra.callback;

import com.torritra.models.statecall.offline.Agenda;

public interface AgendaCallback {
    void onAgendaChanged(String apId, int statusCode, String apiName, String categoryId, String message, Agenda button, Agenda agendaItem);
}
