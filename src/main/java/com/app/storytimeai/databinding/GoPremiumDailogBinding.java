/*
 * Gives field access to the views of the go_premium_dailog layout: one CardView and five TextViews
 * inside a ConstraintLayout root. Inflating runs straight into bind, which resolves the six
 * children by id one after another and throws naming the first that is absent. Otherwise it hands
 * them all to the private constructor, whose final fields then never change.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class GoPremiumDailogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView ivSetting;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSignUpSignIn;

  private GoPremiumDailogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView ivSetting,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvOk,
      @NonNull TextView tvSignUpSignIn) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvOk = tvOk;
    this.tvSignUpSignIn = tvSignUpSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoPremiumDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoPremiumDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root itself, so the parent, when present,
    // is used only for layout params.
    View root = inflater.inflate(R.layout.go_premium_dailog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the root is added before bind checks its children, so a
      // failing bind still leaves it in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoPremiumDailogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivSetting;
      // The view under this id must be a CardView or a subclass; any other class fails the
      // implicit cast with ClassCastException.
      CardView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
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

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvSignUpSignIn;
      TextView tvSignUpSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpSignIn == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; otherwise this throws
      // ClassCastException once all six children are found.
      return new GoPremiumDailogBinding((ConstraintLayout) rootView, ivSetting, tv1, tv2, tv3, tvOk,
          tvSignUpSignIn);
    }
    // id still holds the value set just before the failed check, so with tv2 and tvOk both absent
    // the message names tv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
