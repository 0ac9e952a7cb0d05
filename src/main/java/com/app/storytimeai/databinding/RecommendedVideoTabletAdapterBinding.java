/*
 * Inflates recommended_video_tablet_adapter and binds the same five children as
 * RecommendedVideoAdapterBinding, with identical ids, field types and lookup order. Only the
 * layout resource differs, so the tablet layout must declare every one of those ids with
 * compatible view classes. inflate leads to bind, and bind either returns a binding with all five
 * references non-null or throws, naming the first id absent from the tree.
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

public final class RecommendedVideoTabletAdapterBinding implements ViewBinding {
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

  private RecommendedVideoTabletAdapterBinding(@NonNull ConstraintLayout rootView,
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
  public static RecommendedVideoTabletAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so layout_* attributes on the item's root element do
    // not take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedVideoTabletAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. The root joins parent solely through the
    // addView below, so attachToParent=true with a null parent throws there.
    View root = inflater.inflate(R.layout.recommended_video_tablet_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedVideoTabletAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in the order the fields are declared. When several are missing, cardView
      // is reported ahead of the rest.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.kabab;
      // kabab is a second ConstraintLayout nested under the root and is distinct from the one
      // getRoot returns.
      ConstraintLayout kabab = ViewBindings.findChildViewById(rootView, id);
      if (kabab == null) {
        break missingId;
      }

      id = R.id.story_img;
      // Uses the shared R.id.story_img constant. The same id resolved separately in each layout
      // binds a different view object per inflated tree.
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

      // Reached only when all five lookups succeed. The cast requires this layout's root element
      // to be a ConstraintLayout as well.
      return new RecommendedVideoTabletAdapterBinding((ConstraintLayout) rootView, cardView, kabab,
          storyImg, storyName, storyTime);
    }
    // id is the lookup that broke out. For example, a missing kabab after cardView was found
    // reports id/kabab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
