/*
 * Gives typed access to the faq_toolbar layout: inflate builds it, and bind looks up three
 * children by id, returning a binding or throwing a NullPointerException naming the first absent
 * id. The ConstraintLayout root is also exposed as mainToolbar, so getRoot() and mainToolbar are
 * the same view.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class FaqToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvFaqFilter;

  private FaqToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout mainToolbar, @NonNull TextView textView,
      @NonNull TextView tvFaqFilter) {
    this.rootView = rootView;
    this.back = back;
    this.mainToolbar = mainToolbar;
    this.textView = textView;
    this.tvFaqFilter = tvFaqFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflated root is returned. addView attaches it afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.faq_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqToolbarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById does not match the root itself. This cast
      // runs after back is found but before textView, so a root that is not a ConstraintLayout but
      // has back present throws ClassCastException.
      ConstraintLayout mainToolbar = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvFaqFilter;
      TextView tvFaqFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqFilter == null) {
        break missingId;
      }

      // back, textView and tvFaqFilter are all non-null here, because a missing one would have
      // left the block first.
      return new FaqToolbarBinding((ConstraintLayout) rootView, back, mainToolbar, textView,
          tvFaqFilter);
    }
    // Names the id in the form package:id/name, ending in id/tvFaqFilter when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
