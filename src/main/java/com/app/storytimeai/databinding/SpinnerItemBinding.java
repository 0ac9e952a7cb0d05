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
 * Views of R.layout.spinner_item, each looked up once in bind. Every field is required, so a layout
 * without one of these ids makes bind throw.
 */
public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertFilterName;

  @NonNull
  public final ImageView alertFilterSelected;

  private SpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView alertFilterName,
      @NonNull ImageView alertFilterSelected) {
    this.rootView = rootView;
    this.alertFilterName = alertFilterName;
    this.alertFilterSelected = alertFilterSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.alert_filter_name;
      TextView alertFilterName = ViewBindings.findChildViewById(rootView, id);
      if (alertFilterName == null) {
        break missingId;
      }

      id = R.id.alert_filter_selected;
      ImageView alertFilterSelected = ViewBindings.findChildViewById(rootView, id);
      if (alertFilterSelected == null) {
        break missingId;
      }

      return new SpinnerItemBinding((LinearLayout) rootView, alertFilterName, alertFilterSelected);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
