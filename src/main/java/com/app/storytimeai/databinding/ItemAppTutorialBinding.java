package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Views of R.layout.item_app_tutorial, each looked up once in bind. Every field is required, so a
 * layout without one of these ids makes bind throw.
 */
public final class ItemAppTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionTablet;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvHeadingTablet;

  private ItemAppTutorialBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionTablet,
      @NonNull TextView tvHeading, @NonNull TextView tvHeadingTablet) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvDescription = tvDescription;
    this.tvDescriptionTablet = tvDescriptionTablet;
    this.tvHeading = tvHeading;
    this.tvHeadingTablet = tvHeadingTablet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.item_app_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppTutorialBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTablet;
      TextView tvDescriptionTablet = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTablet == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvHeadingTablet;
      TextView tvHeadingTablet = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadingTablet == null) {
        break missingId;
      }

      return new ItemAppTutorialBinding((LinearLayout) rootView, imageView, tvDescription,
          tvDescriptionTablet, tvHeading, tvHeadingTablet);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
