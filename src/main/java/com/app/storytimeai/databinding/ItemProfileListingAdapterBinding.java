package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Views of R.layout.item_profile_listing_adapter, each looked up once in bind. Every field is
 * required, so a layout without one of these ids makes bind throw.
 */
public final class ItemProfileListingAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView createProfileLayout;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ConstraintLayout profileInsideLayout;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfileFirstLetter;

  private ItemProfileListingAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView createProfileLayout, @NonNull ImageView ivSelected,
      @NonNull ConstraintLayout profileInsideLayout, @NonNull ConstraintLayout profileLayout,
      @NonNull TextView tvName, @NonNull TextView tvProfileFirstLetter) {
    this.rootView = rootView;
    this.createProfileLayout = createProfileLayout;
    this.ivSelected = ivSelected;
    this.profileInsideLayout = profileInsideLayout;
    this.profileLayout = profileLayout;
    this.tvName = tvName;
    this.tvProfileFirstLetter = tvProfileFirstLetter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileListingAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileListingAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.item_profile_listing_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileListingAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.createProfileLayout;
      TextView createProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (createProfileLayout == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.profileInsideLayout;
      ConstraintLayout profileInsideLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileInsideLayout == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProfileFirstLetter;
      TextView tvProfileFirstLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFirstLetter == null) {
        break missingId;
      }

      return new ItemProfileListingAdapterBinding((FrameLayout) rootView, createProfileLayout,
          ivSelected, profileInsideLayout, profileLayout, tvName, tvProfileFirstLetter);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
