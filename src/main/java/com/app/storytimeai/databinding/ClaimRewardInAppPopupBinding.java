/*
 * Binds the claim_reward_in_app_popup layout to an object holding typed, non-null references to
 * four CardViews, five ImageViews and four TextViews below a LinearLayout root. Either inflate
 * overload builds the tree and calls bind. bind resolves the thirteen IDs one after another and
 * passes the results to the private constructor. If any lookup comes back null, the remaining ones
 * are skipped and a NullPointerException carrying that view's resource name is thrown instead.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the claim_reward_in_app_popup layout.
 */
public final class ClaimRewardInAppPopupBinding implements ViewBinding {
  /**
   * Root view of the layout; private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvFacebook;

  @NonNull
  public final CardView cvShare;

  @NonNull
  public final CardView cvTwitter;

  @NonNull
  public final CardView cvWhatsapp;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv7;

  /**
   * Stores the references without checks; being private, it is reached only from bind, which
   * guarantees none is null.
   */
  private ClaimRewardInAppPopupBinding(@NonNull LinearLayout rootView, @NonNull CardView cvFacebook,
      @NonNull CardView cvShare, @NonNull CardView cvTwitter, @NonNull CardView cvWhatsapp,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView ivClose, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv7) {
    this.rootView = rootView;
    this.cvFacebook = cvFacebook;
    this.cvShare = cvShare;
    this.cvTwitter = cvTwitter;
    this.cvWhatsapp = cvWhatsapp;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.ivClose = ivClose;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv7 = tv7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach; the caller decides where the returned
   * root goes.
   */
  @NonNull
  public static ClaimRewardInAppPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static ClaimRewardInAppPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; a non-null parent supplies layout params for the root, and the
    // optional attach happens just below.
    View root = inflater.inflate(R.layout.claim_reward_in_app_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root was already
    // added to parent.
    return bind(root);
  }

  /**
   * Besides the missing-view case, a root that is not a LinearLayout fails the cast below with
   * ClassCastException.
   */
  @NonNull
  public static ClaimRewardInAppPopupBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    // Lookup order equals field order, and id is overwritten before each lookup, so after a break
    // it holds the one that failed. Example: with image2 absent, cvFacebook through image1
    // succeed, image2 fails, and image3 onward are never looked up.
    missingId: {
      id = R.id.cvFacebook;
      CardView cvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (cvFacebook == null) {
        break missingId;
      }

      id = R.id.cvShare;
      CardView cvShare = ViewBindings.findChildViewById(rootView, id);
      if (cvShare == null) {
        break missingId;
      }

      id = R.id.cvTwitter;
      CardView cvTwitter = ViewBindings.findChildViewById(rootView, id);
      if (cvTwitter == null) {
        break missingId;
      }

      id = R.id.cvWhatsapp;
      CardView cvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (cvWhatsapp == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups returned views.
      return new ClaimRewardInAppPopupBinding((LinearLayout) rootView, cvFacebook, cvShare,
          cvTwitter, cvWhatsapp, image1, image2, image3, image4, ivClose, tv2, tv3, tv4, tv7);
    }
    // The name comes back as package:type/entry, so a missing tv3 yields a message ending in
    // id/tv3; the lookup needs the failed ID to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
