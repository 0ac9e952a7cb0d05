/*
 * Binds the views of the fragment_my_list layout, including two included toolbar layouts, to typed
 * fields. inflate loads the layout and passes its root to bind. bind looks up eight required views
 * by id in a fixed order and wraps each toolbar view in its own binding class before building the
 * result. The first absent view ends the search with a NullPointerException naming its resource,
 * and the root must be a ConstraintLayout for the final cast.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.storytimeai.R;

public final class FragmentMyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createNewPlaylist;

  @NonNull
  public final TextView createNewVideoTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView noPlaylist;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the result of CommonToolbarBinding.bind on the included toolbar view rather than the
   * view itself. toolbarTablet follows the same pattern.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final CommonToolbarTabletBinding toolbarTablet;

  private FragmentMyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createNewPlaylist, @NonNull TextView createNewVideoTv,
      @NonNull Guideline guideline, @NonNull LottieAnimationView lottie,
      @NonNull TextView noPlaylist, @NonNull RecyclerView recyclerView,
      @NonNull CommonToolbarBinding toolbar, @NonNull CommonToolbarTabletBinding toolbarTablet) {
    this.rootView = rootView;
    this.createNewPlaylist = createNewPlaylist;
    this.createNewVideoTv = createNewVideoTv;
    this.guideline = guideline;
    this.lottie = lottie;
    this.noPlaylist = noPlaylist;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTablet = toolbarTablet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that container without
    // attaching the root. Attaching happens in the addView step only when requested.
    View root = inflater.inflate(R.layout.fragment_my_list, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out leaves id at the failing lookup. For example, if the first six views exist but
    // toolbar does not, the message names R.id.toolbar and neither toolbar binding is created.
    missingId: {
      id = R.id.create_new_playlist;
      TextView createNewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (createNewPlaylist == null) {
        break missingId;
      }

      id = R.id.create_new_video_tv;
      TextView createNewVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (createNewVideoTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.no_playlist;
      TextView noPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (noPlaylist == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is the root of an included layout, which gets its own
      // binding on the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so bind receives a view known to exist.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      // The tablet toolbar is required too. A root without it breaks out here after the phone
      // toolbar binding was already built, and that binding is left unused.
      id = R.id.toolbarTablet;
      View toolbarTablet = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTablet == null) {
        break missingId;
      }
      CommonToolbarTabletBinding binding_toolbarTablet = CommonToolbarTabletBinding.bind(toolbarTablet);

      // Every lookup has passed at this point. The cast requires the root to be a
      // ConstraintLayout.
      return new FragmentMyListBinding((ConstraintLayout) rootView, createNewPlaylist,
          createNewVideoTv, guideline, lottie, noPlaylist, recyclerView, binding_toolbar,
          binding_toolbarTablet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
