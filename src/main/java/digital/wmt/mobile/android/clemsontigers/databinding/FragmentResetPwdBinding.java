/*
 * Inflates the fragment_reset_pwd layout, or takes a root that is already inflated, and resolves
 * seven child views by ID into public final fields. Both inflate overloads end in bind. bind is
 * the only caller of the private constructor, so every instance has a non-null view in each field.
 * The root must be a LinearLayout, and the included toolbar is kept as a ToolbarBinding rather
 * than a bare View.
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

public final class FragmentResetPwdBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to LinearLayout, and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final FrameLayout progress;

  /**
   * Nested binding for the included toolbar, so the toolbar's own views are reached through this
   * object's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvError;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * here.
   */
  private FragmentResetPwdBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnReset,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout loginContent, @NonNull FrameLayout progress,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.etEmail = etEmail;
    this.ivLogo = ivLogo;
    this.loginContent = loginContent;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvError = tvError;
  }

  /**
   * Narrows the View that ViewBinding.getRoot declares to LinearLayout, and returns the same
   * object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is left to
    // the next step because LayoutInflater returns the parent rather than the inflated view when
    // attach is true, and bind needs the inflated view.
    View root = inflater.inflate(R.layout.fragment_reset_pwd, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPwdBinding bind(@NonNull View view) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.btn_reset;
      AppCompatButton btnReset = view.findViewById(R.id.btn_reset);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = view.findViewById(R.id.et_email);
      if (etEmail == null) {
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
      // Any exception thrown by ToolbarBinding.bind propagates from here, before tv_error is
      // checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_error;
      AppCompatTextView tvError = view.findViewById(R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // given view is not a LinearLayout.
      return new FragmentResetPwdBinding((LinearLayout) view, btnReset, etEmail, ivLogo,
          loginContent, progress, binding_toolbar, tvError);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing et_email produces a message ending in ":id/et_email".
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
