/*
 * Shows a list of seats, one line each, combining section, row and seat labels with localized
 * words. The caller passes the SEC_LABEL and ROW_LABEL strings and the SEATS_ARRAY string array as
 * extras. If any of them is missing, the screen shows no list. The toolbar's home button finishes
 * the activity.
 */
package com.dranotix.tickets.event_tickets;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.material.appbar.MaterialToolbar;
import com.dranotix.tickets.R;
import com.dranotix.tickets.base.TmxBaseActivity;

public class SeatRangeActivity extends TmxBaseActivity {

    public static final String SEC_LABEL = "presence_sdk_extra_section_label";
    public static final String ROW_LABEL = "presence_sdk_extra_row_label";
    public static final String SEATS_ARRAY = "presence_sdk_extra_seats_array";

    /**
     * Three pairs of a localized word followed by its value, for section, row and seat.
     */
    public static final String SEAT_INFO_TEMPLATE = "%s %s, %s %s, %s %s";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content is set before super.onCreate, so any findViewById made during it already
        // sees this layout.
        setContentView(R.layout.tickets_activity_seat_range);
        super.onCreate(savedInstanceState);
        Intent in = getIntent();

        if (null == in) {
            return;
        }

        String section = in.getStringExtra(SEC_LABEL);
        String row = in.getStringExtra(ROW_LABEL);
        String[] seats = in.getStringArrayExtra(SEATS_ARRAY);

        if (null == section || null == row || null == seats) {
            return;
        }

        for (int i = 0; i < seats.length; i++) {
            // Entries are overwritten in place, so the array taken from the intent becomes the
            // list of display strings.
            seats[i] = getFullDescription(section, row, seats[i]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, android.R.layout.simple_list_item_1, seats);

        ListView lvSeats = findViewById(R.id.tickets_seat_list);
        if (null == lvSeats) { return; }

        lvSeats.setAdapter(adapter);
    }

    @Override
    public MaterialToolbar getToolbar() {
        return findViewById(R.id.tickets_seat_range_toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final String getFullDescription(String section, String row, String seat) {
        return String.format(
                SEAT_INFO_TEMPLATE,
                getString(R.string.tickets_transfer_section), section,
                getString(R.string.tickets_transfer_row), row,
                getResources().getQuantityString(R.plurals.tickets_transfer_seat, 1), seat);
    }
}
