package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Views of R.layout.fragment_onboarding_sign_up, each looked up once in bind. Every field is
 * required, so a layout without one of these ids makes bind throw.
 */
public final class FragmentOnboardingSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faceBookLogin;

  @NonNull
  public final TextView googleLogin;

  @NonNull
  public final TextView tvSkip;

  private FragmentOnboardingSignUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView faceBookLogin, @NonNull TextView googleLogin, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.faceBookLogin = faceBookLogin;
    this.googleLogin = googleLogin;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.fragment_onboarding_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSignUpBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.faceBookLogin;
      TextView faceBookLogin = ViewBindings.findChildViewById(rootView, id);
      if (faceBookLogin == null) {
        break missingId;
      }

      id = R.id.googleLogin;
      TextView googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new FragmentOnboardingSignUpBinding((LinearLayout) rootView, faceBookLogin,
          googleLogin, tvSkip);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
