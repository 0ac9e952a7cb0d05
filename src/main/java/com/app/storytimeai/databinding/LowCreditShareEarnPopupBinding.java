/*
 * Turns the low-credit share popup layout into an object with typed fields. inflate builds the
 * view tree from the layout resource and passes its root to bind. bind looks up five required
 * views below that root and passes them to the private constructor, so callers work with fields
 * instead of repeated lookups. An instance exists only once bind has found every view, so each
 * field is set; getRoot returns the ConstraintLayout the binding was built from.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class LowCreditShareEarnPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv4;

  private LowCreditShareEarnPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView ivClose, @NonNull ImageView ivShare, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LowCreditShareEarnPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LowCreditShareEarnPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params.
    // Attaching happens separately below, and a true attachToParent needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.low_credit_share_earn_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LowCreditShareEarnPopupBinding bind(@NonNull View rootView) {
    // id always holds the last resource id tried, so after a break it names the first view not
    // found. For example, with ivClose and ivShare present but tv1 absent, the exception carries
    // the resource name of R.id.tv1.
    int id;
    missingId: {
      id = R.id.ivClose;
      CardView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new LowCreditShareEarnPopupBinding((ConstraintLayout) rootView, ivClose, ivShare, tv1,
          tv2, tv4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
