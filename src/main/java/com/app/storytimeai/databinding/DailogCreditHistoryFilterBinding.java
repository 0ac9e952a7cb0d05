/*
 * Wraps the dailog_credit_history_filter layout: a LinearLayout root holding the appply TextView,
 * three ConstraintLayouts and three RadioButtons, all exposed as final fields. inflate builds the
 * view tree and hands it to bind, which looks up the seven IDs in a fixed order and calls the
 * private constructor only once every one is found. A caller therefore gets either a fully
 * populated binding or an exception that names the first absent ID.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the dailog_credit_history_filter layout.
 */
public final class DailogCreditHistoryFilterBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appply;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final ConstraintLayout layout12;

  @NonNull
  public final ConstraintLayout layout6;

  /**
   * radio1, radio2 and radio3 are separate fields; nothing in this class groups them or keeps only
   * one of them checked.
   */
  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  private DailogCreditHistoryFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView appply,
      @NonNull ConstraintLayout layout1, @NonNull ConstraintLayout layout12,
      @NonNull ConstraintLayout layout6, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull RadioButton radio3) {
    this.rootView = rootView;
    this.appply = appply;
    this.layout1 = layout1;
    this.layout12 = layout12;
    this.layout6 = layout6;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogCreditHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the returned root
    // has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogCreditHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating; attaching is left to the branch
    // below, which calls addView on parent and so needs it non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dailog_credit_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogCreditHistoryFilterBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      // Lookups follow constructor order, appply first and radio3 last; if a layout lacked both
      // layout12 and radio2, the break would happen at layout12 and only that name would reach the
      // message.
      id = R.id.appply;
      TextView appply = ViewBindings.findChildViewById(rootView, id);
      if (appply == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout12;
      ConstraintLayout layout12 = ViewBindings.findChildViewById(rootView, id);
      if (layout12 == null) {
        break missingId;
      }

      id = R.id.layout6;
      ConstraintLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      // Every local here is non-null, because each null result left the block before this point.
      return new DailogCreditHistoryFilterBinding((LinearLayout) rootView, appply, layout1,
          layout12, layout6, radio1, radio2, radio3);
    }
    // getResourceName turns the int ID into its full resource name, so the message identifies the
    // view without a lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
