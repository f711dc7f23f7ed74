/*
 * Turns a fragment_login view tree into an object with public final fields for its eleven required
 * child views, including the toolbar wrapped in a nested ToolbarBinding. inflate creates the tree
 * from the layout, can add it to a parent, and passes it to bind. bind can also take a tree
 * created elsewhere. It resolves the IDs in a fixed order and constructs the object only if all
 * are present; otherwise it throws with the name of the first absent ID.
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

/**
 * Holds the views of fragment_login: the email form, the social sign-in buttons and the progress overlay.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Private and final; getRoot hands it out typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFacebook;

  @NonNull
  public final AppCompatTextView btnForgotPwd;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnTwitter;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout loginContent;

  /**
   * Typed as a FrameLayout, so the view carrying the progress ID in this layout must be one.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvError;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnFacebook,
      @NonNull AppCompatTextView btnForgotPwd,
      @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatButton btnTwitter,
      @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout loginContent,
      @NonNull FrameLayout progress,
      @NonNull ToolbarBinding toolbar,
      @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnForgotPwd = btnForgotPwd;
    this.btnLogin = btnLogin;
    this.btnTwitter = btnTwitter;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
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
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is always the layout's root, not parent. When
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw after this labeled block, so later IDs are never
    // looked up. For example, a missing btn_login stops the walk before btn_twitter.
    missingId: {
      id = R.id.btn_facebook;
      AppCompatButton btnFacebook = rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_forgot_pwd;
      AppCompatTextView btnForgotPwd = rootView.findViewById(id);
      if (btnForgotPwd == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_twitter;
      AppCompatButton btnTwitter = rootView.findViewById(id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.login_content;
      LinearLayout loginContent = rootView.findViewById(id);
      if (loginContent == null) {
        break missingId;
      }

      id = R.id.progress;
      // findViewById casts to the variable's type, so a view with this ID that is not a
      // FrameLayout throws ClassCastException here rather than being reported as missing.
      FrameLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is found first, then wrapped in its own binding.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_error;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast needs the root to be a LinearLayout.
      return new FragmentLoginBinding((LinearLayout) rootView, btnFacebook, btnForgotPwd, btnLogin, btnTwitter, etEmail, etPassword, ivLogo, loginContent, progress, binding_toolbar, tvError);
    }
    // id holds the ID whose lookup failed, and its resource name forms the message, e.g. one
    // ending in id/tv_error when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
