/*
 * Hosts a single notification fragment explaining list pricing, under its own toolbar. onCreate
 * loads the fragment, and both back and the home arrow close the whole activity.
 */
package com.dranotix.tickets.resale;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.MaterialToolbar;
import com.dranotix.tickets.R;
import com.dranotix.tickets.base.TmxBaseActivity;
import com.dranotix.tickets.common.TmxNotificationInfoView;

public class TmxListPriceInfoView extends TmxBaseActivity {

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    // Set before super.onCreate, so the view returned by getToolbar already exists if it is looked
    // up during the base class's creation.
    setContentView(R.layout.tickets_activity_list_price_info);
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      loadListPriceInfoFragment();
    }
  }

  @Override public MaterialToolbar getToolbar() {
    return findViewById(R.id.tickets_tb_list_price_info);
  }

  @Override public void onBackPressed() {
    // Finishes outright. The fragment sits on the back stack, so the default handling would first
    // pop it and leave an empty container.
    finish();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Shows the list price explanation fragment.
   */
  public void loadListPriceInfoFragment() {
    Bundle bundle = new Bundle();
    // The fragment reads this state and error type from its arguments bundle via the two string
    // keys.
    bundle.putSerializable("notification_info_state_key",
        TmxNotificationInfoView.NotificationInfoState.RESALE_LIST_PRICE_INFO);
    bundle.putString("error_type_key", "tickets_list_error");
    TmxNotificationInfoView tmxListPriceInfoView = TmxNotificationInfoView.newInstance(bundle);
    getSupportFragmentManager().beginTransaction().replace(R.id.tickets_fl_list_price_info,
        tmxListPriceInfoView, "list_price_info_explanation").setTransition(
        FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commit();
  }
}
