/*
 * Binds the sixteen child views of R.layout.item_characters_adapter to public final fields that
 * callers use directly. The two inflate overloads build the view tree from the layout and pass its
 * root to bind. bind looks each id up in a fixed order, stops at the first one that is absent, and
 * otherwise builds the binding through the private constructor. The binding only holds references:
 * the views stay owned by the tree under getRoot, so state such as the text in edtName or
 * edtDescription lives in those views.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of R.layout.item_characters_adapter, each looked up once in bind. Every field is required,
 * so a layout without one of these ids makes bind throw.
 */
public final class ItemCharactersAdapterBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to LinearLayout; a layout whose root
   * element is another type fails that cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The element under chipGroup must be a ChipGroup or a subclass of it, or assigning the typed
   * lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final EditText edtDescription;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRemove;

  /**
   * ok and ok2, like tv1 through tv9 below, share the type TextView, so a layout that swaps their
   * ids still binds; nothing here checks which view is which beyond id and type.
   */
  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView ok2;

  @NonNull
  public final ImageView toolTipDescription;

  @NonNull
  public final ImageView toolTipName;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvTextCount;

  /**
   * Seventeen parameters, several of the same type. The call in bind must list them in exactly
   * this order, because swapping two TextViews or two ImageViews still compiles and binds the
   * wrong views.
   */
  private ItemCharactersAdapterBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull EditText edtDescription, @NonNull EditText edtName, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrow2, @NonNull ImageView ivDelete, @NonNull ImageView ivRemove,
      @NonNull TextView ok, @NonNull TextView ok2, @NonNull ImageView toolTipDescription,
      @NonNull ImageView toolTipName, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv8, @NonNull TextView tv9, @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.edtDescription = edtDescription;
    this.edtName = edtName;
    this.ivArrow = ivArrow;
    this.ivArrow2 = ivArrow2;
    this.ivDelete = ivDelete;
    this.ivRemove = ivRemove;
    this.ok = ok;
    this.ok2 = ok2;
    this.toolTipDescription = toolTipDescription;
    this.toolTipName = toolTipName;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root rather than looking it up again.
    return rootView;
  }

  @NonNull
  public static ItemCharactersAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCharactersAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.item_characters_adapter, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCharactersAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // Sixteen lookups run in this order, and the first null ends the block. For example, with both
    // ivArrow2 and tvTextCount absent, only ivArrow2 is reported.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.edtDescription;
      EditText edtDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // ivArrow2 needs its own id; if the layout reused the ivArrow id, both lookups would return
      // the same view.
      id = R.id.ivArrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.ok2;
      TextView ok2 = ViewBindings.findChildViewById(rootView, id);
      if (ok2 == null) {
        break missingId;
      }

      id = R.id.toolTipDescription;
      ImageView toolTipDescription = ViewBindings.findChildViewById(rootView, id);
      if (toolTipDescription == null) {
        break missingId;
      }

      id = R.id.toolTipName;
      ImageView toolTipName = ViewBindings.findChildViewById(rootView, id);
      if (toolTipName == null) {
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

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups have succeeded; the arguments follow the
      // constructor's parameter order exactly.
      return new ItemCharactersAdapterBinding((LinearLayout) rootView, chipGroup, edtDescription,
          edtName, ivArrow, ivArrow2, ivDelete, ivRemove, ok, ok2, toolTipDescription, toolTipName,
          tv1, tv2, tv8, tv9, tvTextCount);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a binding with all sixteen
    // fields set or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
