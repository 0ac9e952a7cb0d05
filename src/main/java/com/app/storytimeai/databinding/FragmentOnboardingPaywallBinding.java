/*
 * Binds the fragment_onboarding_paywall layout to typed view references. inflate builds the view
 * tree and hands its root to bind, which looks up the single required descendant and returns a
 * holder exposing it alongside the root; if that view is absent, bind throws instead of returning
 * a partial holder.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class FragmentOnboardingPaywallBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns this same object, and bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout paywallContainer;

  private FragmentOnboardingPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout paywallContainer) {
    this.rootView = rootView;
    this.paywallContainer = paywallContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so a given parent only supplies layout params; attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.fragment_onboarding_paywall, parent, false);
    // Passing true with a null parent makes addView run on null, so a parent is required whenever
    // the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPaywallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, after a break, it still holds the id that was not
    // found.
    missingId: {
      id = R.id.paywallContainer;
      ConstraintLayout paywallContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (paywallContainer1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentOnboardingPaywallBinding((ConstraintLayout) rootView, paywallContainer1);
    }
    // getResourceName gives the package:type/entry form, so the message ends in
    // com.app.storytimeai:id/paywallContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
