/*
 * Binds the views of a badge tab item. inflate builds the view tree from
 * R.layout.item_badge_tab_layout, optionally adds it to a parent, and hands the root to bind. bind
 * resolves seven children by id and stores them in final fields through the private constructor.
 * Callers then read those fields directly; the binding only references the views, which stay owned
 * by the tree under getRoot.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Views of R.layout.item_badge_tab_layout, each looked up once in bind. Every field is required, so
 * a layout without one of these ids makes bind throw.
 */
public final class ItemBadgeTabLayoutBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to LinearLayout, so the layout's top
   * element must be a LinearLayout or that cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView allBronzeDone;

  @NonNull
  public final ImageView ivBadgeImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBadgeAction;

  @NonNull
  public final TextView tvBadgeCount;

  @NonNull
  public final TextView tvBadgeInfo;

  @NonNull
  public final TextView tvBadgeName;

  /**
   * Private, so an instance comes only from bind after every lookup has succeeded, and none of
   * these fields is ever null.
   */
  private ItemBadgeTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView allBronzeDone, @NonNull ImageView ivBadgeImage,
      @NonNull ProgressBar progressBar, @NonNull TextView tvBadgeAction,
      @NonNull TextView tvBadgeCount, @NonNull TextView tvBadgeInfo,
      @NonNull TextView tvBadgeName) {
    this.rootView = rootView;
    this.allBronzeDone = allBronzeDone;
    this.ivBadgeImage = ivBadgeImage;
    this.progressBar = progressBar;
    this.tvBadgeAction = tvBadgeAction;
    this.tvBadgeCount = tvBadgeCount;
    this.tvBadgeInfo = tvBadgeInfo;
    this.tvBadgeName = tvBadgeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call; this is the view to attach when inflate was called
    // without attaching.
    return rootView;
  }

  @NonNull
  public static ItemBadgeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.item_badge_tab_layout, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeTabLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // Lookups run in field order, so when several ids are absent only the first is reported. For
    // example, with both ivBadgeImage and tvBadgeName absent, the message names ivBadgeImage and
    // the later lookups never run.
    missingId: {
      id = R.id.allBronzeDone;
      ImageView allBronzeDone = ViewBindings.findChildViewById(rootView, id);
      if (allBronzeDone == null) {
        break missingId;
      }

      id = R.id.ivBadgeImage;
      ImageView ivBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvBadgeAction;
      TextView tvBadgeAction = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeAction == null) {
        break missingId;
      }

      id = R.id.tvBadgeCount;
      TextView tvBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCount == null) {
        break missingId;
      }

      id = R.id.tvBadgeInfo;
      TextView tvBadgeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeInfo == null) {
        break missingId;
      }

      id = R.id.tvBadgeName;
      TextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      // Reached only after all seven lookups have returned non-null views.
      return new ItemBadgeTabLayoutBinding((LinearLayout) rootView, allBronzeDone, ivBadgeImage,
          progressBar, tvBadgeAction, tvBadgeCount, tvBadgeInfo, tvBadgeName);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a binding with all seven
    // fields set or this exception, and needs no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
