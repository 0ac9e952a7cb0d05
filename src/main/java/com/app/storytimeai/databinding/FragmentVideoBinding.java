/*
 * Binds the fragment_video layout: a progress bar, a list, shimmer placeholders and several text
 * views, all reached through typed fields. Inflating through either inflate method, or calling
 * bind on an existing root, resolves nine children by id before the private constructor stores
 * them with the root. If any one id is absent, bind throws naming that id, so no instance exists
 * with a missing field. getRoot returns the root ConstraintLayout.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView noPlaylist;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ShimmerFrameLayout from the Facebook shimmer library, held with its own id apart from the
   * two linear layouts below.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayoutPhone;

  /**
   * shimmerPhone and shimmerTablet are both required: bind fails if either is missing from the
   * layout.
   */
  @NonNull
  public final LinearLayout shimmerPhone;

  @NonNull
  public final LinearLayout shimmerTablet;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCreateNewVideo2;

  @NonNull
  public final TextView tvMyPlaylist2;

  /**
   * Private; instances come only from bind, after all nine lookups have succeeded.
   */
  private FragmentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loader,
      @NonNull TextView noPlaylist, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmerLayoutPhone, @NonNull LinearLayout shimmerPhone,
      @NonNull LinearLayout shimmerTablet, @NonNull TextView tv1, @NonNull TextView tvCreateNewVideo2,
      @NonNull TextView tvMyPlaylist2) {
    this.rootView = rootView;
    this.loader = loader;
    this.noPlaylist = noPlaylist;
    this.recyclerView = recyclerView;
    this.shimmerLayoutPhone = shimmerLayoutPhone;
    this.shimmerPhone = shimmerPhone;
    this.shimmerTablet = shimmerTablet;
    this.tv1 = tv1;
    this.tvCreateNewVideo2 = tvCreateNewVideo2;
    this.tvMyPlaylist2 = tvMyPlaylist2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below when requested.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the nine children in a fixed order; the order decides which id is named when several
   * are missing.
   */
  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.noPlaylist;
      TextView noPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (noPlaylist == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel-cased, so renaming the id in the
      // layout means changing this lookup too.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutPhone;
      ShimmerFrameLayout shimmerLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutPhone == null) {
        break missingId;
      }

      id = R.id.shimmerPhone;
      LinearLayout shimmerPhone = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPhone == null) {
        break missingId;
      }

      id = R.id.shimmerTablet;
      LinearLayout shimmerTablet = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTablet == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Same underscore-to-camel-case mapping as recycler_view: the field tvCreateNewVideo2 comes
      // from id tv_create_new_video2.
      id = R.id.tv_create_new_video2;
      TextView tvCreateNewVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateNewVideo2 == null) {
        break missingId;
      }

      id = R.id.tvMyPlaylist2;
      TextView tvMyPlaylist2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPlaylist2 == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentVideoBinding((ConstraintLayout) rootView, loader, noPlaylist, recyclerView,
          shimmerLayoutPhone, shimmerPhone, shimmerTablet, tv1, tvCreateNewVideo2, tvMyPlaylist2);
    }
    // Names the first missing view. If loader and tv1 were both absent, the block stopped at
    // loader, so only loader is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
