/*
 * Wraps the enter_referral_bottom_sheet layout: a LinearLayout root holding the edtPromoCode
 * EditText, the layoutPromoCode ConstraintLayout and the cancel, invalidPromoCode and redeem
 * TextViews. inflate builds the tree and passes it to bind, which finds each ID in turn and fills
 * the final fields through the private constructor. Because the fields are final and set once, a
 * binding keeps pointing at the views it was built from, and any absent ID makes bind throw.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the enter_referral_bottom_sheet layout.
 */
public final class EnterReferralBottomSheetBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * The lookup's generic result is cast on assignment in bind, so a view with this ID that is not
   * an EditText throws ClassCastException there.
   */
  @NonNull
  public final EditText edtPromoCode;

  @NonNull
  public final TextView invalidPromoCode;

  @NonNull
  public final ConstraintLayout layoutPromoCode;

  @NonNull
  public final TextView redeem;

  private EnterReferralBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText edtPromoCode, @NonNull TextView invalidPromoCode,
      @NonNull ConstraintLayout layoutPromoCode, @NonNull TextView redeem) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edtPromoCode = edtPromoCode;
    this.invalidPromoCode = invalidPromoCode;
    this.layoutPromoCode = layoutPromoCode;
    this.redeem = redeem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterReferralBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root has no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterReferralBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the branch below attaches the root, and with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.enter_referral_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterReferralBottomSheetBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      // IDs are tried as cancel, edtPromoCode, invalidPromoCode, layoutPromoCode, redeem; with
      // cancel present and edtPromoCode missing, id is R.id.edtPromoCode when the block is left.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edtPromoCode;
      EditText edtPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPromoCode == null) {
        break missingId;
      }

      id = R.id.invalidPromoCode;
      TextView invalidPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (invalidPromoCode == null) {
        break missingId;
      }

      id = R.id.layoutPromoCode;
      ConstraintLayout layoutPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoCode == null) {
        break missingId;
      }

      id = R.id.redeem;
      TextView redeem = ViewBindings.findChildViewById(rootView, id);
      if (redeem == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view, so every constructor argument is
      // non-null.
      return new EnterReferralBottomSheetBinding((LinearLayout) rootView, cancel, edtPromoCode,
          invalidPromoCode, layoutPromoCode, redeem);
    }
    // id still holds the failed ID, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
