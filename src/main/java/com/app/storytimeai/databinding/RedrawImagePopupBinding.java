/*
 * Inflates redraw_image_popup and binds eleven children: an EditText for input, an ImageView and a
 * CardView, and eight TextViews, all under a ConstraintLayout root. bind resolves the ids in
 * declaration order. A single missing id stops the walk and throws with that id's name, so a
 * successful binding holds all eleven views. The class only wires views, and reading text from
 * edtPrompt or updating tvTextCount2 and errorMsg is left to whoever holds the binding.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class RedrawImagePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtPrompt;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CardView ivRemove2;

  @NonNull
  public final TextView notes1;

  @NonNull
  public final TextView notes2;

  @NonNull
  public final TextView subHeading;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvTextCount2;

  private RedrawImagePopupBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtPrompt,
      @NonNull TextView errorMsg, @NonNull ImageView ivClose, @NonNull CardView ivRemove2,
      @NonNull TextView notes1, @NonNull TextView notes2, @NonNull TextView subHeading,
      @NonNull TextView tv1, @NonNull TextView tvOk, @NonNull TextView tvOriginal,
      @NonNull TextView tvTextCount2) {
    this.rootView = rootView;
    this.edtPrompt = edtPrompt;
    this.errorMsg = errorMsg;
    this.ivClose = ivClose;
    this.ivRemove2 = ivRemove2;
    this.notes1 = notes1;
    this.notes2 = notes2;
    this.subHeading = subHeading;
    this.tv1 = tv1;
    this.tvOk = tvOk;
    this.tvOriginal = tvOriginal;
    this.tvTextCount2 = tvTextCount2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedrawImagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root loses its XML layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedrawImagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for layout params, and attaching happens by hand below. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.redraw_image_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedrawImagePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edtPrompt;
      // edtPrompt is the first lookup, so a layout missing it reports id/edtPrompt even if later
      // ids are also missing.
      EditText edtPrompt = ViewBindings.findChildViewById(rootView, id);
      if (edtPrompt == null) {
        break missingId;
      }

      id = R.id.errorMsg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      // ivClose is an ImageView in this layout, unlike the CardView of the same id in the
      // redraw_image_info_popup binding. A class change in the layout surfaces here as a
      // ClassCastException.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRemove2;
      CardView ivRemove2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove2 == null) {
        break missingId;
      }

      id = R.id.notes1;
      TextView notes1 = ViewBindings.findChildViewById(rootView, id);
      if (notes1 == null) {
        break missingId;
      }

      id = R.id.notes2;
      TextView notes2 = ViewBindings.findChildViewById(rootView, id);
      if (notes2 == null) {
        break missingId;
      }

      id = R.id.subHeading;
      TextView subHeading = ViewBindings.findChildViewById(rootView, id);
      if (subHeading == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvOriginal;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tvTextCount2;
      // This is the last of eleven lookups. A missing tvTextCount2 is caught only after all the
      // other ten have been resolved.
      TextView tvTextCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount2 == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter list, because several
      // neighbouring parameters share the TextView type and a swap would still compile.
      return new RedrawImagePopupBinding((ConstraintLayout) rootView, edtPrompt, errorMsg, ivClose,
          ivRemove2, notes1, notes2, subHeading, tv1, tvOk, tvOriginal, tvTextCount2);
    }
    // id still holds the lookup that broke out of the labelled block. For a missing notes2, the
    // message ends in id/notes2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
