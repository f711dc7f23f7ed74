/*
 * Inflates fragment_sign_up, or wraps an existing root, and resolves nine child views. These are a
 * register button, four AppCompatEditText inputs for email, password, password confirmation and
 * username, a logo, a content container, a FrameLayout progress view, the included toolbar and an
 * error text. bind is the only route to the private constructor. It either returns a binding with
 * every field non-null or throws, naming the first missing ID. The toolbar is kept as a nested
 * ToolbarBinding, and the root must be a LinearLayout.
 */
package digital.wmt.mobile.android.clemsontigers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import digital.wmt.mobile.android.clemsontigers.R;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final AppCompatEditText etEmail;

  /**
   * etPassword and etPasswordConfirmation share a type, so only their order in bind and in the
   * constructor keeps them from being swapped.
   */
  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPasswordConfirmation;

  @NonNull
  public final AppCompatEditText etUsername;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout loginContent;

  /**
   * A FrameLayout, not a ProgressBar, so the layout must declare this ID on a FrameLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout progress;

  /**
   * Nested binding created in bind from the view under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * Private, so the only instances are those bind builds after checking every view for null.
   */
  private FragmentSignUpBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnRegister,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatEditText etPasswordConfirmation, @NonNull AppCompatEditText etUsername,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout loginContent,
      @NonNull FrameLayout progress, @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPasswordConfirmation = etPasswordConfirmation;
    this.etUsername = etUsername;
    this.ivLogo = ivLogo;
    this.loginContent = loginContent;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the returned view is the inflated root rather than parent,
    // which bind requires.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View view) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so the error path reports the view that actually failed.
      id = R.id.btn_register;
      AppCompatButton btnRegister = view.findViewById(R.id.btn_register);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = view.findViewById(R.id.et_email);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = view.findViewById(R.id.et_password);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_confirmation;
      // et_password_confirmation is checked after et_password, so if both are missing the message
      // names et_password.
      AppCompatEditText etPasswordConfirmation = view.findViewById(R.id.et_password_confirmation);
      if (etPasswordConfirmation == null) {
        break missingId;
      }

      id = R.id.et_username;
      AppCompatEditText etUsername = view.findViewById(R.id.et_username);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = view.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.login_content;
      LinearLayout loginContent = view.findViewById(R.id.login_content);
      if (loginContent == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = view.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = view.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates here, before tv_error is looked up.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_error;
      AppCompatTextView tvError = view.findViewById(R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      // Reached only after all nine lookups and the toolbar bind succeed. The cast of view to
      // LinearLayout is the last check.
      return new FragmentSignUpBinding((LinearLayout) view, btnRegister, etEmail, etPassword,
          etPasswordConfirmation, etUsername, ivLogo, loginContent, progress, binding_toolbar,
          tvError);
    }
    // Only a break reaches here. A missing et_username, for example, gives a message ending in
    // ":id/et_username".
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
