/*
 * Binds the playlist placeholder layout. inflate builds the view tree from its resource, and bind
 * resolves two required cards below the root. The root itself serves as both getRoot and
 * mainLayout. Each lookup throws at once with the missing view's resource name, so an existing
 * instance always holds all three references.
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

public final class MyPlaylistShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout mainLayout;

  private MyPlaylistShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull CardView cardView2, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPlaylistShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPlaylistShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is done by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_playlist_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPlaylistShimmerBinding bind(@NonNull View rootView) {
    // Each check throws on its own rather than breaking out of a shared block, so the id in the
    // message is written out per view. cardView is tested first, so it is the one named when both
    // cards are absent.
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

    // mainLayout is taken from the root itself because the child lookup never matches the root;
    // this field and getRoot return one object.
    ConstraintLayout mainLayout = (ConstraintLayout) rootView;

    return new MyPlaylistShimmerBinding((ConstraintLayout) rootView, cardView, cardView2,
        mainLayout);
  }
}
