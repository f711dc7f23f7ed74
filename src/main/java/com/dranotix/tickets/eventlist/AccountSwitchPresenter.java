/*
 * Drives the account-switch widget shown above the event list. takeView binds the views, pushes
 * the event list down by the widget's height, caps the dropdown at about half the screen, and
 * fills it through fillData from UserInfoManager and TMLoginApi state. Tapping the wrapper toggles
 * the dropdown. Tapping a row either starts a login for a missing backend or switches account
 * through UserInfoManager, showing the SwipeRefreshLayout spinner until the callback arrives and
 * then swapping in the events fragment for the chosen member. takeView must run before fillData,
 * switchExpand or collapse, which use the views it binds, and the context must be a
 * FragmentActivity for login and fragment replacement.
 */
package com.dranotix.tickets.eventlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.tickets.R;
import com.dranotix.tickets.customui.LimitedListView;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.util.BrandLogoHelper;
import com.dranotix.tickets.util.DeviceDimensionHelper;
import com.dranotix.tickets.util.Log;

import java.util.List;

public class AccountSwitchPresenter {
    public final static String TAG = "Account switcher";
    /**
     * Fallback widget height in dp, used when measuring reports 0.
     */
    public final static float DEFAULT_WIDGET_HEIGHT = 62;
    /**
     * Amount in dp subtracted from the widget height when computing the dropdown's space.
     */
    public static final float WIDGET_BORDER_WIDTH = 8;


    public final Context context;
    public LimitedListView accountList;
    public View accountSelectorWrapper;
    public View accountSelectorExpandButton;
    public TextView accountSelectorId;
    public TextView accountSelectorText;
    public ImageView iconArchtics;
    public ImageView iconHost;
    public SwipeRefreshLayout eventList;

    /**
     * Tracks dropdown visibility and decides the expand button's rotation (-90 open, 90 closed).
     */
    public boolean expanded = false;

    public AccountSwitchAdapter adapter;

    public AccountSwitchPresenter(Context c) {
        this.context = c;
    }

    /**
     * Undoes takeView: hides the widget and resets the event list's top margin to 0.
     */
    public void hideView(View container) {
        View accountSwitchWidget = container.findViewById(R.id.tickets_switch_account_widget);
        accountSwitchWidget.setVisibility(View.GONE);
        SwipeRefreshLayout eventsList = container.findViewById(R.id.tickets_sw_event_list);
        if (eventsList != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) eventsList.getLayoutParams();
            params.topMargin = 0;
            eventsList.setLayoutParams(params);
        }
    }

    public void takeView(View container) {
        accountSelectorExpandButton = container.findViewById(R.id.tickets_switch_account_selector_button);
        iconArchtics = container.findViewById(R.id.tickets_switch_account_selector_image_archtics);
        iconHost = container.findViewById(R.id.tickets_switch_account_selector_image_host);
        accountSelectorText = container.findViewById(R.id.tickets_switch_account_selector_text);
        accountSelectorId = container.findViewById(R.id.tickets_account_selector_id);
        accountSelectorWrapper = container.findViewById(R.id.tickets_account_selector_wrapper);
        accountList = container.findViewById(R.id.tickets_switch_account_list);
        LinearLayout accountSwitchWidget = container.findViewById(R.id.tickets_switch_account_widget);
        accountSwitchWidget.setVisibility(View.VISIBLE);
        eventList = container.findViewById(R.id.tickets_sw_event_list);
        UserInfoManager.getInstance(context).getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS);
        if (eventList != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) eventList.getLayoutParams();

            // measure(0, 0) passes MeasureSpec UNSPECIFIED for both axes, so the widget reports
            // the height it wants even before layout.
            accountSwitchWidget.measure(0, 0);
            int widgetHeight;
            if (accountSwitchWidget.getMeasuredHeight() == 0) {
                Log.e(TAG, "AccountSwitch Widget calculated as 0");
                widgetHeight = (int) DeviceDimensionHelper.convertDpToPixel(DEFAULT_WIDGET_HEIGHT, context);
            } else {
                widgetHeight = accountSwitchWidget.getMeasuredHeight();
            }
            layoutParams.topMargin = widgetHeight;
            eventList.setLayoutParams(layoutParams);

            // Example: a 62 dp widget at density 2 is 124 px and the border is 16 px, so
            // listBorders is 108; on a 1920 px screen the list max height becomes 960 - 108 = 852.
            int listBorders = (int) (widgetHeight - DeviceDimensionHelper.convertDpToPixel(WIDGET_BORDER_WIDTH, context));
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            int screenHeight = metrics.heightPixels;


            accountList.setMaxHeight(screenHeight / 2 - listBorders);
        }


        accountList.setOnItemClickListener((adapterView, view, i, l) -> {
            AccountSwitchAdapter adapter = (AccountSwitchAdapter) adapterView.getAdapter();
            // While either backend is logged out, the last row is treated as the login entry. The
            // ClassCastException from a non-FragmentActivity context is caught and logged.
            if (i == adapter.getCount() - 1 && (!adapter.isHostLoggedIn() || !adapter.isArchticsLoggedIn())) {
                collapseList();
                try {
                    loginItemClicked((FragmentActivity) context);
                } catch (Exception e) {
                    Log.w(TAG, "Your Container activity should be a FragmentActivity");
                }
                return;
            }
            UserInfoManager userInfoManager = UserInfoManager.getInstance(context);
            AccountSwitchItem accountSwitchItem = adapter.getItem(i);
            // With more than one related account and a clean member id, the item's mIsCurrent flag
            // decides whether it is already active; otherwise its member id is compared with
            // UserInfoManager's current one. An already-active item is ignored.
            if ((userInfoManager.getRelatedAccounts() != null && userInfoManager.getRelatedAccounts().size() > 1 && !userInfoManager.isMemberIdDirty())
                    ? accountSwitchItem.getMemberRelatedAccount().mIsCurrent : (accountSwitchItem.getMemberRelatedAccount().mMemberId != null && accountSwitchItem.getMemberRelatedAccount().mMemberId.equals(UserInfoManager.getInstance(context).getMemberId())))
                return;

            showProgress();

            // The spinner always stops; the fragment is replaced only when the switch succeeded
            // and the tapped item has a non-empty member id.
            UserInfoManager.getInstance(context).doSwitchAccount((success, error) -> {

                hideProgress();
                if (Boolean.TRUE.equals(success) && !TextUtils.isEmpty(accountSwitchItem.getMemberRelatedAccount().mMemberId)) {
                    replaceEventsFragment(accountSwitchItem.getMemberRelatedAccount().mMemberId);
                }
            });
        });

        fillData();
        setAccountSelectorWrapperClickListener(false);
    }

    public final void fillData() {
        List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> accounts = UserInfoManager.getInstance(context).getRelatedAccounts();
        // Uses the same rule as the click handler. It is null when there are multiple related
        // accounts and a clean member id, in which case the loop below uses mIsCurrent instead of
        // the id.
        String currentArchticsMemberId = (accounts == null || accounts.size() <= 1 || UserInfoManager.getInstance(context).isMemberIdDirty()) ? UserInfoManager.getInstance(context).getMemberId() : null;
        // Defaults to true, so when no account matches, the host icon is shown whenever host is
        // logged in.
        boolean isHostPreferredForArchtics = true;
        if (accounts != null && accounts.size() > 0) {
            // The loop does not break, so the last matching account decides the value.
            for (TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount account : accounts) {
                if (currentArchticsMemberId != null) {
                    if (currentArchticsMemberId.equals(account.mMemberId)) {
                        isHostPreferredForArchtics= account.mIsDefault;
                    }
                } else if (account.mIsCurrent){
                    isHostPreferredForArchtics= account.mIsDefault;
                }
            }
        }

        UserInfoManager.MemberInfo archticsMemberInfo = null;

        if (TMLoginApi.getInstance(context).isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
            archticsMemberInfo = UserInfoManager.getInstance(context).getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS);
            // The logo arrives through a callback, and the Archtics icon becomes visible only when
            // it fires.
            BrandLogoHelper.loadBrandLogoImage(context, 32, new BrandLogoHelper.LogoImageLoadedListener() {
                @Override
                public void onLogoImageLoaded(Drawable drawable) {
                    iconArchtics.setImageDrawable(drawable);
                    iconArchtics.setVisibility(View.VISIBLE);
                }
            });
        } else {
            iconArchtics.setVisibility(View.GONE);
        }

        UserInfoManager.MemberInfo hostMemberInfo = null;

        if (TMLoginApi.getInstance(context).isLoggedIn(TMLoginApi.BackendName.HOST)) {
            // The host icon depends on the current Archtics account's mIsDefault flag as well as
            // the host login.
            if (isHostPreferredForArchtics)
                iconHost.setVisibility(View.VISIBLE);
            else
                iconHost.setVisibility(View.GONE);
            hostMemberInfo = UserInfoManager.getInstance(context).getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        } else {
            iconHost.setVisibility(View.GONE);
        }
        accountSelectorText.setText(AccountSwitchKt.makeAccountSwitchName(archticsMemberInfo, hostMemberInfo));
        accountSelectorId.setText(AccountSwitchKt.makeAccountSwitchEmail(archticsMemberInfo, hostMemberInfo));

        List<AccountSwitchItem> listItems = AccountSwitchKt.mapToAccountSwitchList(accounts,
                UserInfoManager.getInstance(context),
                archticsMemberInfo,
                hostMemberInfo);
        Boolean isCreateGuestExtUser = ConfigManager.getInstance(context).isCreateGuestExternalUser();
        adapter = new AccountSwitchAdapter(context,
                listItems,
                currentArchticsMemberId,
                archticsMemberInfo,
                hostMemberInfo,
                isCreateGuestExtUser);
        accountList.setAdapter(adapter);
        // The expand button is hidden when the adapter is empty; switchExpand also refuses to open
        // an empty list.
        accountSelectorExpandButton.setVisibility(adapter.getCount() != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Logs in HOST first, then ARCHTICS on a later tap. If both are logged in, nothing happens.
     */
    public final void loginItemClicked(FragmentActivity fragmentActivity) {
        TMLoginApi tmLoginApi = TMLoginApi.getInstance(context);
        if (tmLoginApi == null) {
            Log.d(TAG, "TMLoginApi object is null");
            return;
        }
        if (!tmLoginApi.isLoggedIn(TMLoginApi.BackendName.HOST)) {
            tmLoginApi.logIn(TMLoginApi.BackendName.HOST, null, fragmentActivity);
        } else if (!tmLoginApi.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
            tmLoginApi.logIn(TMLoginApi.BackendName.ARCHTICS, null, fragmentActivity);
        }
    }

    public final void switchExpand() {
        // Closing is always allowed; opening needs at least one row.
        if (!expanded && adapter.getCount() == 0) {
            return;
        }
        expanded = !expanded;
        accountList.setVisibility(expanded ? View.VISIBLE : View.GONE);
        accountSelectorExpandButton.setRotation(expanded ? -90.f : 90.f);
    }

    public final void collapseList() {
        expanded = false;
        accountList.setVisibility(View.GONE);
        // expanded is false at this point, so the button always ends at 90 degrees.
        accountSelectorExpandButton.setRotation(expanded ? -90.f : 90.f);
    }


    public void collapse() {
        if (expanded) {
            collapseList();
        }
    }

    /**
     * Passing true leaves whatever listener the wrapper already has.
     */
    public final void setAccountSelectorWrapperClickListener(boolean skip) {
        if (skip) {
            return;
        }
        accountSelectorWrapper.setOnClickListener(view -> switchExpand());
    }

    public final boolean hasRelatedAccounts() {
        List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> accounts = UserInfoManager.getInstance(context).getRelatedAccounts();
        return accounts != null && accounts.size() > 0;
    }

    public void showProgress() {
        if (eventList != null) {
            eventList.setRefreshing(true);
        }
    }

    public void hideProgress() {
        if (eventList != null) {
            eventList.setRefreshing(false);
        }
    }

    /**
     * If no fragment exists for the member, nothing changes. FragmentTransaction.commit schedules
     * the replacement rather than running it immediately, and the context cast fails if it is not
     * a FragmentActivity.
     */
    public final void replaceEventsFragment(String newMemberId) {
        Fragment fragment = TicketsSDKSingleton.INSTANCE.getEventsFragmentByMemberId(context, newMemberId);
        if (fragment == null) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.tickets_events_container, fragment)
                .commit();

    }


}
