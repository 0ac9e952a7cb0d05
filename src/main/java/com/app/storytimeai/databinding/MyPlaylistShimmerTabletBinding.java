/*
 * Binds the tablet playlist placeholder layout. inflate creates the view tree from its resource
 * and passes the root to bind. bind checks for four required cards below the root in order,
 * cardView through cardView4, and throws at the first one missing with that view's resource name.
 * The root is reused as mainLayout, so getRoot and mainLayout refer to the same ConstraintLayout.
 * Because construction happens only after all four lookups succeed, every field of an instance is
 * non-null.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class MyPlaylistShimmerTabletBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object stored in mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final ConstraintLayout mainLayout;

  private MyPlaylistShimmerTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardView4, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPlaylistShimmerTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root keeps default layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPlaylistShimmerTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params but is not attached by the inflater. A true
    // attachToParent then calls addView on it, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.my_playlist_shimmer_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPlaylistShimmerTabletBinding bind(@NonNull View rootView) {
    // The lookup searches the root's descendants only. For example, if cardView and cardView2
    // exist but cardView3 does not, the third check throws and the message names R.id.cardView3.
    CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
    if (cardView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.cardView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CardView cardView2 = ViewBindings.findChildViewById(rootView, R.id.cardView2);
    if (cardView2 == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.cardView2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CardView cardView3 = ViewBindings.findChildViewById(rootView, R.id.cardView3);
    if (cardView3 == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.cardView3);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CardView cardView4 = ViewBindings.findChildViewById(rootView, R.id.cardView4);
    if (cardView4 == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.cardView4);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // mainLayout is the root itself rather than a child found by lookup, since the child search
    // would not return the root.
    ConstraintLayout mainLayout = (ConstraintLayout) rootView;

    // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new MyPlaylistShimmerTabletBinding((ConstraintLayout) rootView, cardView, cardView2,
        cardView3, cardView4, mainLayout);
  }
}
