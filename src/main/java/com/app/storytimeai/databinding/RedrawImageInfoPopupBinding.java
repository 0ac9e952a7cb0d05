/*
 * Inflates redraw_image_info_popup and binds a close CardView, a CheckBox, and three TextViews
 * under a ConstraintLayout root. bind walks the ids in order and builds the binding once all are
 * present. Otherwise it throws a NullPointerException that names the first missing id. The binding
 * holds only view references, and callers read the CheckBox state and attach listeners through the
 * public fields.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class RedrawImageInfoPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView ivClose;

  @NonNull
  public final CheckBox termsAndCondition;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvOk;

  private RedrawImageInfoPopupBinding(@NonNull ConstraintLayout rootView, @NonNull CardView ivClose,
      @NonNull CheckBox termsAndCondition, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.termsAndCondition = termsAndCondition;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedrawImageInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedrawImageInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only as the source of layout params during inflation. Attaching is done
    // separately and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.redraw_image_info_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedrawImageInfoPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivClose;
      // ivClose here is a CardView, while the redraw_image_popup binding types its ivClose as an
      // ImageView. Each binding follows its own layout, so the two fields are not interchangeable.
      CardView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.termsAndCondition;
      // The lookup result is assigned to CheckBox, so the termsAndCondition view in the layout
      // must be a CheckBox or a subclass of it.
      CheckBox termsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondition == null) {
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

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a ConstraintLayout for the
      // cast to pass.
      return new RedrawImageInfoPopupBinding((ConstraintLayout) rootView, ivClose,
          termsAndCondition, tv1, tv2, tvOk);
    }
    // id holds the failing lookup. If tv2 alone is missing, the message ends in id/tv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
