/*
 * Wraps the convert_to_video_in_app_popup tree, exposing seventeen looked-up children as final
 * typed fields: four CardViews, six ImageViews, a CheckBox, five TextViews and one plain View. As
 * in the toolbar bindings, the inflate overloads build the tree and hand it to bind. bind either
 * returns a full binding or throws naming the first ID it could not find. Unlike the toolbar
 * bindings, no public field points at the root; it is reachable only through getRoot.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class ConvertToVideoInAppPopupBinding implements ViewBinding {
  /**
   * Top view of the tree, returned by getRoot; bind fills it by casting, so the tree's top view
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView iv1;

  @NonNull
  public final ImageView ivClose;

  /**
   * The checked state lives in the CheckBox itself; the binding keeps no copy, so callers read it
   * from this widget each time.
   */
  @NonNull
  public final CheckBox termsAndCondition;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup; callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View view1;

  /**
   * Private; instances come only from bind, after all seventeen lookups returned non-null views.
   */
  private ConvertToVideoInAppPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvFacebook, @NonNull CardView cvShare, @NonNull CardView cvTwitter,
      @NonNull CardView cvWhatsapp, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView iv1,
      @NonNull ImageView ivClose, @NonNull CheckBox termsAndCondition, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
      @NonNull View view1) {
    this.rootView = rootView;
    this.cvFacebook = cvFacebook;
    this.cvShare = cvShare;
    this.cvTwitter = cvTwitter;
    this.cvWhatsapp = cvWhatsapp;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.iv1 = iv1;
    this.ivClose = ivClose;
    this.termsAndCondition = termsAndCondition;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Callers pass this view to a dialog or container; the child fields are parts of this same
    // tree.
    return rootView;
  }

  @NonNull
  public static ConvertToVideoInAppPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout_ attributes stay unresolved until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertToVideoInAppPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the popup's own top view rather than parent;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.convert_to_video_in_app_popup, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertToVideoInAppPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // Lookups run in the order written, starting with cvFacebook, and the first miss exits with
    // its ID still in id. Later views are not checked once one is missing.
    missingId: {
      id = R.id.cvFacebook;
      // findChildViewById searches the descendants of rootView, not the root itself.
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

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.termsAndCondition;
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

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast here throws ClassCastException if the
      // root is not a ConstraintLayout, even though all children were found.
      return new ConvertToVideoInAppPopupBinding((ConstraintLayout) rootView, cvFacebook, cvShare,
          cvTwitter, cvWhatsapp, image1, image2, image3, image4, iv1, ivClose, termsAndCondition,
          tv1, tv2, tv5, tv6, tv7, view1);
    }
    // Turns the failed numeric ID into its package:type/entry resource name for the message;
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with NullPointerException; no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
