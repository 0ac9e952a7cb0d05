/*
 * Binds the category_recycler layout to an object holding typed references to two check boxes, a
 * radio button, a ConstraintLayout and a text view, all required views under a LinearLayout root.
 * inflate builds the tree and forwards it to bind. bind looks up each view by ID in a fixed order
 * and either builds the binding through the private constructor or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the category_recycler layout.
 */
public final class CategoryRecyclerBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox historical;

  @NonNull
  public final CheckBox historicalTablet;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ConstraintLayout radioButtonLayout;

  @NonNull
  public final TextView tvText;

  /**
   * Only bind calls this, after every lookup has returned a view, so all five references are
   * non-null.
   */
  private CategoryRecyclerBinding(@NonNull LinearLayout rootView, @NonNull CheckBox historical,
      @NonNull CheckBox historicalTablet, @NonNull RadioButton radioButton,
      @NonNull ConstraintLayout radioButtonLayout, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.historical = historical;
    this.historicalTablet = historicalTablet;
    this.radioButton = radioButton;
    this.radioButtonLayout = radioButtonLayout;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; the view is inflated unattached and then added,
   * so parent only lends layout params during inflation.
   */
  @NonNull
  public static CategoryRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryRecyclerBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    // Example: if historicalTablet and tvText are both missing, historical passes,
    // historicalTablet fails, and the break skips every later lookup, so the message names
    // historicalTablet alone.
    missingId: {
      id = R.id.historical;
      CheckBox historical = ViewBindings.findChildViewById(rootView, id);
      if (historical == null) {
        break missingId;
      }

      id = R.id.historicalTablet;
      CheckBox historicalTablet = ViewBindings.findChildViewById(rootView, id);
      if (historicalTablet == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // findChildViewById searches the views below rootView, so each lookup works whatever the
      // nesting, for example whether radioButton sits inside radioButtonLayout or not.
      id = R.id.radioButtonLayout;
      ConstraintLayout radioButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLayout == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new CategoryRecyclerBinding((LinearLayout) rootView, historical, historicalTablet,
          radioButton, radioButtonLayout, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
