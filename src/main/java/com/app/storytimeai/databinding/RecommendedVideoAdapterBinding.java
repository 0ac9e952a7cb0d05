/*
 * Inflates recommended_video_adapter and binds five children of its ConstraintLayout root: a
 * CardView, a nested ConstraintLayout, an ImageView and two TextViews. Both inflate overloads pass
 * through bind, which checks each id in declaration order and either returns a fully populated
 * binding or throws naming the first missing one. Snake_case ids such as story_img are exposed as
 * camelCase fields such as storyImg. Each call to inflate creates a new view tree and a new
 * binding.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class RecommendedVideoAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout kabab;

  @NonNull
  public final ImageView storyImg;

  @NonNull
  public final TextView storyName;

  @NonNull
  public final TextView storyTime;

  private RecommendedVideoAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout kabab, @NonNull ImageView storyImg,
      @NonNull TextView storyName, @NonNull TextView storyTime) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.kabab = kabab;
    this.storyImg = storyImg;
    this.storyName = storyName;
    this.storyTime = storyTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedVideoAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the item root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedVideoAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent=false lets the root take parent-compatible layout params
    // without being added. The manual addView below runs only when attachToParent is true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recommended_video_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedVideoAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardView;
      // Lookups start under rootView. A cardView id placed on the root element itself would not be
      // found.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.kabab;
      // kabab is a ConstraintLayout inside the item and is kept separately from the root
      // ConstraintLayout returned by getRoot.
      ConstraintLayout kabab = ViewBindings.findChildViewById(rootView, id);
      if (kabab == null) {
        break missingId;
      }

      id = R.id.story_img;
      // The id constant is story_img while the field is storyImg. Renaming the id in the layout
      // breaks this reference, not the field name.
      ImageView storyImg = ViewBindings.findChildViewById(rootView, id);
      if (storyImg == null) {
        break missingId;
      }

      id = R.id.story_name;
      TextView storyName = ViewBindings.findChildViewById(rootView, id);
      if (storyName == null) {
        break missingId;
      }

      id = R.id.story_time;
      TextView storyTime = ViewBindings.findChildViewById(rootView, id);
      if (storyTime == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. It also requires the inflated root to be a
      // ConstraintLayout.
      return new RecommendedVideoAdapterBinding((ConstraintLayout) rootView, cardView, kabab,
          storyImg, storyName, storyTime);
    }
    // id still holds the lookup that broke out. If only story_time is missing, the message ends in
    // id/story_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
