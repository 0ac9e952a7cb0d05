/*
 * Wraps the error_popup_delete layout: a LinearLayout root with the TextViews tv1, tvCancel and
 * tvOk. inflate builds the tree and passes it to bind, which checks the three IDs in order and
 * builds the object only when all are found. A layout without one of them fails in bind with the
 * missing ID named, instead of leaving a null field.
 */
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
 * Typed references to the views of the error_popup_delete layout.
 */
public final class ErrorPopupDeleteBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private ErrorPopupDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorPopupDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root has no container layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorPopupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater layout params only; the branch below attaches, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.error_popup_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorPopupDeleteBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      // Order is tv1, tvCancel, tvOk; with tv1 present and both others absent, the block is left
      // at tvCancel and only that ID is reported.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view.
      return new ErrorPopupDeleteBinding((LinearLayout) rootView, tv1, tvCancel, tvOk);
    }
    // id holds the failed ID, and getResourceName turns it into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
