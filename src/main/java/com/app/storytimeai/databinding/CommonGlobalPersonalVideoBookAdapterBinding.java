/*
 * Binds the common_global_personal_video_book_adapter layout to an object holding typed references
 * to three check boxes, two image views and a text view below a LinearLayout root. The inflate
 * overloads build the tree and call bind, which resolves the six IDs in order. It either passes
 * the found views to the private constructor or throws a NullPointerException naming the first
 * missing ID.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the common_global_personal_video_book_adapter layout.
 */
public final class CommonGlobalPersonalVideoBookAdapterBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBoxTablet;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Private, so every instance comes from bind after all six lookups have succeeded.
   */
  private CommonGlobalPersonalVideoBookAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull CheckBox checkBox2, @NonNull CheckBox checkBoxTablet,
      @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.checkBoxTablet = checkBoxTablet;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonGlobalPersonalVideoBookAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView runs after inflation.
   */
  @NonNull
  public static CommonGlobalPersonalVideoBookAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater only takes layout params from a non-null parent; attaching,
    // if asked for, is the explicit addView below.
    View root = inflater.inflate(R.layout.common_global_personal_video_book_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonGlobalPersonalVideoBookAdapterBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    // Example: if checkBox2 and tvTitle are both absent, checkBox passes, checkBox2 fails, and the
    // break skips the rest, so only checkBox2 appears in the message.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.checkBoxTablet;
      CheckBox checkBoxTablet = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTablet == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unlike the other IDs, this one is snake_case while the field is camelCase, so a missing
      // view is reported as video_icon, not videoIcon.
      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast needs the root to be a
      // LinearLayout.
      return new CommonGlobalPersonalVideoBookAdapterBinding((LinearLayout) rootView, checkBox,
          checkBox2, checkBoxTablet, ivImage, tvTitle, videoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
