/*
 * Gives typed access to the views of the explore_video_child_adapter_item layout, whose root must
 * be a ConstraintLayout. Both inflate overloads build the tree and pass it to bind. bind looks up
 * seven children by id in a fixed order and returns a binding, or throws a NullPointerException
 * naming the first absent id. The root is stored twice, as the private root and as mainLayout, so
 * getRoot() and mainLayout are one object.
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

public final class ExploreVideoChildAdapterItemBinding implements ViewBinding {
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

  /**
   * Not a separate child: bind assigns the root view itself, so any change made through it also
   * applies to getRoot().
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView titleStory;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoIcon;

  private ExploreVideoChildAdapterItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ExploreVideoChildAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreVideoChildAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that inflate returns the layout root. The addView below attaches it
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.explore_video_child_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreVideoChildAdapterItemBinding bind(@NonNull View rootView) {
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

      // findChildViewById searches only below the root, so the root is cast directly. This runs
      // before the titleStory lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when later views are also missing.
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

      // The id video_icon is held in the camel-case field videoIcon. Each lookup's result is cast
      // to the field type at assignment, so a view of the wrong class throws ClassCastException
      // here.
      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      return new ExploreVideoChildAdapterItemBinding((ConstraintLayout) rootView, cardView,
          coverImage, fav, kabab, mainLayout, titleStory, videoDuration, videoIcon);
    }
    // id is the last id assigned, the one whose lookup returned null; its name, in the form
    // package:id/name, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
