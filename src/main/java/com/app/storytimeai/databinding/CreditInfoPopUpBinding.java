/*
 * Wraps the credit_info_pop_up layout so callers reach its LinearLayout root and three TextViews
 * through final fields instead of repeated lookups. Both inflate overloads end in bind, which
 * searches the view tree for each ID in turn and passes what it finds to the private constructor,
 * so any instance it returns holds non-null references. A layout that lacks one of the IDs makes
 * bind throw instead of returning a partly filled object.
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
 * Typed references to the views of the credit_info_pop_up layout.
 */
public final class CreditInfoPopUpBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout; if the layout's root is another class,
   * bind throws ClassCastException before any object exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvInfo;

  private CreditInfoPopUpBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvHeading, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvHeading = tvHeading;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditInfoPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached, so
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditInfoPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is passed only so the inflater can build layout
    // params for the root, and the branch below does any attaching. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.credit_info_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditInfoPopUpBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view.
      return new CreditInfoPopUpBinding((LinearLayout) rootView, tvCancel, tvHeading, tvInfo);
    }
    // id still holds the ID whose lookup failed; if tvCancel was found but tvHeading was not, id
    // is R.id.tvHeading and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
