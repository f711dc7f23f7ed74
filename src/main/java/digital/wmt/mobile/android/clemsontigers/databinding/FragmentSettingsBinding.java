/*
 * Gives typed access to the settings screen. It inflates fragment_settings or takes an existing
 * root, then looks up twenty-two child views by ID and stores them, with the root, in public final
 * fields. The looked-up views include three SwitchCompat toggles, two LinearLayout rows, several
 * text views, seven plain View dividers and the toolbar, which is held as a ToolbarBinding.
 * settingsRootView is not looked up; bind assigns the root itself to it, so it and getRoot()
 * return the same object. bind throws on the first missing ID rather than returning a partly
 * filled binding.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout, not a text view, as is btnVideoSettings. The layout must declare these IDs on
   * LinearLayouts or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnHomeSettings;

  /**
   * Typed as SwitchCompat, like btnNotifications and btnSoundPrefs, so a view of another class
   * under this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat btnLocationAware;

  @NonNull
  public final AppCompatTextView btnLogin;

  @NonNull
  public final AppCompatTextView btnLogout;

  @NonNull
  public final AppCompatTextView btnMyTeams;

  @NonNull
  public final SwitchCompat btnNotifications;

  @NonNull
  public final AppCompatTextView btnPolicy;

  @NonNull
  public final AppCompatTextView btnSignup;

  @NonNull
  public final SwitchCompat btnSoundPrefs;

  @NonNull
  public final AppCompatTextView btnTerms;

  @NonNull
  public final LinearLayout btnVideoSettings;

  /**
   * The dividers are typed as plain View, so any view class under these IDs passes the lookup.
   */
  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View dividerPolicy;

  @NonNull
  public final View dividerTeams;

  @NonNull
  public final View dividerTerms;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout settingsRootView;

  /**
   * Nested binding built in bind from the view under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvHomeSetting;

  @NonNull
  public final AppCompatTextView tvLoggedInAs;

  @NonNull
  public final AppCompatTextView tvVideoSetting;

  /**
   * The argument order must match the call in bind exactly. Many parameters share a type, so a
   * swap would still compile and would bind views to the wrong fields.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnHomeSettings, @NonNull SwitchCompat btnLocationAware,
      @NonNull AppCompatTextView btnLogin, @NonNull AppCompatTextView btnLogout,
      @NonNull AppCompatTextView btnMyTeams, @NonNull SwitchCompat btnNotifications,
      @NonNull AppCompatTextView btnPolicy, @NonNull AppCompatTextView btnSignup,
      @NonNull SwitchCompat btnSoundPrefs, @NonNull AppCompatTextView btnTerms,
      @NonNull LinearLayout btnVideoSettings, @NonNull View divider0, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View dividerPolicy,
      @NonNull View dividerTeams, @NonNull View dividerTerms, @NonNull LinearLayout settingsRootView,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvHomeSetting,
      @NonNull AppCompatTextView tvLoggedInAs, @NonNull AppCompatTextView tvVideoSetting) {
    this.rootView = rootView;
    this.btnHomeSettings = btnHomeSettings;
    this.btnLocationAware = btnLocationAware;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.btnMyTeams = btnMyTeams;
    this.btnNotifications = btnNotifications;
    this.btnPolicy = btnPolicy;
    this.btnSignup = btnSignup;
    this.btnSoundPrefs = btnSoundPrefs;
    this.btnTerms = btnTerms;
    this.btnVideoSettings = btnVideoSettings;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.dividerPolicy = dividerPolicy;
    this.dividerTeams = dividerTeams;
    this.dividerTerms = dividerTerms;
    this.settingsRootView = settingsRootView;
    this.toolbar = toolbar;
    this.tvHomeSetting = tvHomeSetting;
    this.tvLoggedInAs = tvLoggedInAs;
    this.tvVideoSetting = tvVideoSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement to the caller through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so root stays the
    // inflated view that bind needs.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow the field order. With several IDs missing, only the first in this sequence
      // is reported.
      id = R.id.btn_home_settings;
      LinearLayout btnHomeSettings = view.findViewById(R.id.btn_home_settings);
      if (btnHomeSettings == null) {
        break missingId;
      }

      id = R.id.btn_location_aware;
      SwitchCompat btnLocationAware = view.findViewById(R.id.btn_location_aware);
      if (btnLocationAware == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatTextView btnLogin = view.findViewById(R.id.btn_login);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AppCompatTextView btnLogout = view.findViewById(R.id.btn_logout);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_my_teams;
      AppCompatTextView btnMyTeams = view.findViewById(R.id.btn_my_teams);
      if (btnMyTeams == null) {
        break missingId;
      }

      id = R.id.btn_notifications;
      SwitchCompat btnNotifications = view.findViewById(R.id.btn_notifications);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btn_policy;
      AppCompatTextView btnPolicy = view.findViewById(R.id.btn_policy);
      if (btnPolicy == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      AppCompatTextView btnSignup = view.findViewById(R.id.btn_signup);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.btn_sound_prefs;
      SwitchCompat btnSoundPrefs = view.findViewById(R.id.btn_sound_prefs);
      if (btnSoundPrefs == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      AppCompatTextView btnTerms = view.findViewById(R.id.btn_terms);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.btn_video_settings;
      LinearLayout btnVideoSettings = view.findViewById(R.id.btn_video_settings);
      if (btnVideoSettings == null) {
        break missingId;
      }

      // The dividers are required like every other view, so a layout that drops one makes bind
      // throw instead of skipping it.
      id = R.id.divider0;
      View divider0 = view.findViewById(R.id.divider0);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = view.findViewById(R.id.divider1);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = view.findViewById(R.id.divider2);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = view.findViewById(R.id.divider3);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_policy;
      View dividerPolicy = view.findViewById(R.id.divider_policy);
      if (dividerPolicy == null) {
        break missingId;
      }

      id = R.id.divider_teams;
      View dividerTeams = view.findViewById(R.id.divider_teams);
      if (dividerTeams == null) {
        break missingId;
      }

      id = R.id.divider_terms;
      View dividerTerms = view.findViewById(R.id.divider_terms);
      if (dividerTerms == null) {
        break missingId;
      }

      // No lookup and no id update here: the root is reused as settingsRootView. A root that is
      // not a LinearLayout throws ClassCastException at this cast, before the toolbar and the
      // three tv_ views are even checked.
      LinearLayout settingsRootView = (LinearLayout) view;

      id = R.id.toolbar;
      View toolbar = view.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates from here, ahead of the tv_home_setting
      // lookup.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_home_setting;
      AppCompatTextView tvHomeSetting = view.findViewById(R.id.tv_home_setting);
      if (tvHomeSetting == null) {
        break missingId;
      }

      // tv_logged_in_as is as mandatory as the rest: bind requires every looked-up view, whatever
      // is shown at run time.
      id = R.id.tv_logged_in_as;
      AppCompatTextView tvLoggedInAs = view.findViewById(R.id.tv_logged_in_as);
      if (tvLoggedInAs == null) {
        break missingId;
      }

      id = R.id.tv_video_setting;
      AppCompatTextView tvVideoSetting = view.findViewById(R.id.tv_video_setting);
      if (tvVideoSetting == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The same root is passed twice, as
      // rootView and as settingsRootView.
      return new FragmentSettingsBinding((LinearLayout) view, btnHomeSettings, btnLocationAware,
          btnLogin, btnLogout, btnMyTeams, btnNotifications, btnPolicy, btnSignup, btnSoundPrefs,
          btnTerms, btnVideoSettings, divider0, divider1, divider2, divider3, dividerPolicy,
          dividerTeams, dividerTerms, settingsRootView, binding_toolbar, tvHomeSetting,
          tvLoggedInAs, tvVideoSetting);
    }
    // id still holds the ID of the lookup that broke out. If divider_terms is absent, the message
    // ends in ":id/divider_terms".
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
