/*
 * Binds the activity_create_story layout. inflate builds the views and hands the root to bind.
 * bind resolves thirteen required IDs in one pass, wraps the toolbar include in a
 * CommonToolbarBinding, and stores the rest in final fields, including a CustomViewPager and a
 * MaterialCardView. The binding holds only these references, and each inflate or bind call makes a
 * new one.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.app.storytimeai.util.CustomViewPager;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed references to the views of the activity_create_story layout.
 */
public final class ActivityCreateStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout apiLoadingLayout;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final AppCompatSeekBar seekbarFont;

  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final ConstraintLayout tutorialLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Typed as plain View, so any view class under R.id.view1 is accepted, while view2 must be a
   * MaterialCardView.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final MaterialCardView view2;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private: only bind calls it, and only after all thirteen lookups have succeeded.
   */
  private ActivityCreateStoryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout apiLoadingLayout, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull AppCompatSeekBar seekbarFont,
      @NonNull CommonToolbarBinding toolbar, @NonNull ConstraintLayout tutorialLayout,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull View view1,
      @NonNull MaterialCardView view2, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.apiLoadingLayout = apiLoadingLayout;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.seekbarFont = seekbarFont;
    this.toolbar = toolbar;
    this.tutorialLayout = tutorialLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.view1 = view1;
    this.view2 = view2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params from parent yet returns
    // the root for bind. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_create_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateStoryBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    // Lookups follow alphabetical ID order, so when iv2 and viewPager are both missing the message
    // names iv2. A view of the wrong class under any of these IDs throws ClassCastException at its
    // typed assignment instead of reaching the message.
    missingId: {
      id = R.id.apiLoadingLayout;
      ConstraintLayout apiLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (apiLoadingLayout == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      // The layout ID is seekbar_font; the field carries its camel-case form, seekbarFont.
      id = R.id.seekbar_font;
      AppCompatSeekBar seekbarFont = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFont == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound before tutorialLayout and the later IDs are checked, so CommonToolbarBinding.bind
      // has already run if one of them turns out to be missing.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      id = R.id.tutorialLayout;
      ConstraintLayout tutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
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

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      MaterialCardView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type, or this cast throws
      // ClassCastException.
      return new ActivityCreateStoryBinding((LinearLayout) rootView, apiLoadingLayout, iv1, iv2,
          iv3, seekbarFont, binding_toolbar, tutorialLayout, tv1, tv2, tv3, view1, view2,
          viewPager);
    }
    // getResourceName's package:type/entry form makes e.g. "Missing required view with ID:
    // com.app.storytimeai:id/tutorialLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
