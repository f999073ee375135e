/*
 * Steps attendee-list filters through staging, committing, rolling back staged changes and
 * deleting, on an app opened against the started test server.
 */
package com.torritra.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torritra.AppStartTest;
import com.torritra.api.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterDataHelperTest {

    @Test
    public void choicesAreAppliedCancelledAndDeleted() throws Exception {
        TestServer.start();
        FilterDataHelper filters = new FilterDataHelper(AppStartTest.openApp());

        filters.saveTmpFilter("attendee", "country", "Country", "[\"IN\"]", false);
        // A staged choice counts before it is committed.
        assertTrue(filters.hasFilterValue("attendee", "country"));
        filters.commitTmpFilters();
        // Committing makes it the applied filter, read back as the same JSON text.
        assertEquals("[\"IN\"]", filters.getFilters("attendee").get(0).getFilterValue());

        // New choices not applied: clearing one, adding another; cancelling brings back the applied ones.
        filters.saveTmpFilter("attendee", "country", "Country", "[]", false);
        filters.saveTmpFilter("attendee", "city", "City", "[\"Pune\"]", false);
        // An empty JSON array clears the choice, though the committed value is still there.
        assertFalse(filters.hasFilterValue("attendee", "country"));
        filters.restoreTmpFilters();
        assertTrue(filters.hasFilterValue("attendee", "country"));
        // The city, never committed, is dropped by restoring.
        assertFalse(filters.hasFilterValue("attendee", "city"));

        filters.deleteFilterData("attendee");
        // Deleting also removes committed filters.
        assertTrue(filters.getFilters("attendee").isEmpty());
    }
}
