package com.torritra.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterDataHelperTest {

    @Test
    public void choicesAreAppliedCancelledAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        GeneralHelper helper = new GeneralHelper(context);
        helper.setPreference(Utility.EVENT_ID, "e1");
        helper.setPreference(Utility.ORGANISER_ID, "o1");
        FilterDataHelper filters = new FilterDataHelper(context);

        filters.saveTmpFilter("attendee", "country", "Country", "[\"IN\"]", false);
        assertTrue(filters.hasFilterValue("attendee", "country"));
        filters.commitTmpFilters();
        assertEquals("[\"IN\"]", filters.getFilters("attendee").get(0).getFilterValue());

        // New choices not applied: clearing one, adding another; cancelling brings back the applied ones.
        filters.saveTmpFilter("attendee", "country", "Country", "[]", false);
        filters.saveTmpFilter("attendee", "city", "City", "[\"Pune\"]", false);
        assertFalse(filters.hasFilterValue("attendee", "country"));
        filters.restoreTmpFilters();
        assertTrue(filters.hasFilterValue("attendee", "country"));
        assertFalse(filters.hasFilterValue("attendee", "city"));

        filters.deleteFilterData("attendee");
        assertTrue(filters.getFilters("attendee").isEmpty());
    }
}
