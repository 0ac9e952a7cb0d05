/*
 * Gives typed access to the views of the explore_video_child_adapter_tablet_item layout. It has
 * the same fields, types and lookup order as ExploreVideoChildAdapterItemBinding but uses a
 * different layout resource. Both inflate overloads build the tree and pass it to bind, which
 * resolves seven children by id and returns a binding or throws a NullPointerException naming the
 * first absent id. The ConstraintLayout root doubles as the mainLayout field.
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

public final class ExploreVideoChildAdapterTabletItemBinding implements ViewBinding {
  /**
   * The same object as mainLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView fav;

  @NonNull
  public final ConstraintLayout kabab;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView titleStory;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoIcon;

  private ExploreVideoChildAdapterTabletItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView coverImage, @NonNull ImageView fav,
      @NonNull ConstraintLayout kabab, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView titleStory, @NonNull TextView videoDuration,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.fav = fav;
    this.kabab = kabab;
    this.mainLayout = mainLayout;
    this.titleStory = titleStory;
    this.videoDuration = videoDuration;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreVideoChildAdapterTabletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreVideoChildAdapterTabletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the root as the return value. A true attachToParent
    // then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.explore_video_child_adapter_tablet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreVideoChildAdapterTabletItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.fav;
      ImageView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.kabab;
      ConstraintLayout kabab = ViewBindings.findChildViewById(rootView, id);
      if (kabab == null) {
        break missingId;
      }

      // The root is used directly because the child search skips it. The cast comes before the
      // titleStory lookup, so a wrong root class surfaces as ClassCastException before any later
      // missing view is reported.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.titleStory;
      TextView titleStory = ViewBindings.findChildViewById(rootView, id);
      if (titleStory == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // Only reached once all seven lookups returned non-null views, so every field of the new
      // binding is set.
      return new ExploreVideoChildAdapterTabletItemBinding((ConstraintLayout) rootView, cardView,
          coverImage, fav, kabab, mainLayout, titleStory, videoDuration, videoIcon);
    }
    // The message gives the id's full name in the form package:id/name, ending in id/video_icon
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
