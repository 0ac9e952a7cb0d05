/*
 * Binds the activity_contact_preferences layout. inflate builds the views and hands the root to
 * bind. bind checks six required IDs, wraps the toolbar include as a CommonToolbarBinding, and
 * stores four SwitchCompat views, the toolbar binding and the update TextView in final fields.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the activity_contact_preferences layout.
 */
public final class ActivityContactPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchh;

  @NonNull
  public final SwitchCompat switchh1;

  @NonNull
  public final SwitchCompat switchh2;

  @NonNull
  public final SwitchCompat switchh3;

  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final TextView update;

  private ActivityContactPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchh, @NonNull SwitchCompat switchh1, @NonNull SwitchCompat switchh2,
      @NonNull SwitchCompat switchh3, @NonNull CommonToolbarBinding toolbar,
      @NonNull TextView update) {
    this.rootView = rootView;
    this.switchh = switchh;
    this.switchh1 = switchh1;
    this.switchh2 = switchh2;
    this.switchh3 = switchh3;
    this.toolbar = toolbar;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root its layout params but returns the root
    // rather than parent. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_contact_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactPreferencesBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    // Lookups go in alphabetical order by ID name, so a missing switchh2 is reported before update
    // when both are absent. A found view that is not a SwitchCompat or TextView throws
    // ClassCastException at its typed assignment.
    missingId: {
      id = R.id.switchh;
      SwitchCompat switchh = ViewBindings.findChildViewById(rootView, id);
      if (switchh == null) {
        break missingId;
      }

      id = R.id.switchh1;
      SwitchCompat switchh1 = ViewBindings.findChildViewById(rootView, id);
      if (switchh1 == null) {
        break missingId;
      }

      id = R.id.switchh2;
      SwitchCompat switchh2 = ViewBindings.findChildViewById(rootView, id);
      if (switchh2 == null) {
        break missingId;
      }

      id = R.id.switchh3;
      SwitchCompat switchh3 = ViewBindings.findChildViewById(rootView, id);
      if (switchh3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound here, before update is checked, so CommonToolbarBinding.bind has
      // already run when a missing update ends the lookups.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityContactPreferencesBinding((LinearLayout) rootView, switchh, switchh1,
          switchh2, switchh3, binding_toolbar, update);
    }
    // In getResourceName's package:type/entry form, e.g. "Missing required view with ID:
    // com.app.storytimeai:id/switchh3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
