/*
 * Binds one item_table_sample_stories row under a ConstraintLayout root. It gives typed fields for
 * an arrow image, a cover image, an ovelay RelativeLayout and a title text. inflate parses the
 * layout and passes the root to bind, which resolves the four children in a fixed order. bind
 * calls the private constructor only when all four exist, so a returned binding never holds a null
 * view. A failed lookup aborts with a NullPointerException naming that ID.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class ItemTableSampleStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView coverImage;

  /**
   * The layout must declare ovelay as a RelativeLayout or a subclass of it; otherwise assigning
   * the lookup result in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout ovelay;

  @NonNull
  public final TextView titleStory;

  private ItemTableSampleStoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView coverImage, @NonNull RelativeLayout ovelay,
      @NonNull TextView titleStory) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.coverImage = coverImage;
    this.ovelay = ovelay;
    this.titleStory = titleStory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableSampleStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableSampleStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_table_sample_stories, parent, false);
    // Runs after inflating with false, so root stays the row's own view. A null parent combined
    // with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableSampleStoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ovelay;
      RelativeLayout ovelay = ViewBindings.findChildViewById(rootView, id);
      if (ovelay == null) {
        break missingId;
      }

      id = R.id.titleStory;
      TextView titleStory = ViewBindings.findChildViewById(rootView, id);
      if (titleStory == null) {
        break missingId;
      }

      // arrow and coverImage are both ImageView, so passing them in swapped order would compile
      // and bind each field to the other view.
      return new ItemTableSampleStoriesBinding((ConstraintLayout) rootView, arrow, coverImage,
          ovelay, titleStory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
