package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Views of R.layout.fragment_onboarding_social_proof, each looked up once in bind. Every field is
 * required, so a layout without one of these ids makes bind throw.
 */
public final class FragmentOnboardingSocialProofBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onBoardingSocilNextButton;

  @NonNull
  public final PlayerView onBoardingsVideo;

  @NonNull
  public final SurfaceView onBoardingsVideoSurface;

  private FragmentOnboardingSocialProofBinding(@NonNull LinearLayout rootView,
      @NonNull TextView onBoardingSocilNextButton, @NonNull PlayerView onBoardingsVideo,
      @NonNull SurfaceView onBoardingsVideoSurface) {
    this.rootView = rootView;
    this.onBoardingSocilNextButton = onBoardingSocilNextButton;
    this.onBoardingsVideo = onBoardingsVideo;
    this.onBoardingsVideoSurface = onBoardingsVideoSurface;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSocialProofBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSocialProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.fragment_onboarding_social_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSocialProofBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.onBoardingSocilNextButton;
      TextView onBoardingSocilNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingSocilNextButton == null) {
        break missingId;
      }

      id = R.id.onBoardingsVideo;
      PlayerView onBoardingsVideo = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingsVideo == null) {
        break missingId;
      }

      id = R.id.onBoardingsVideoSurface;
      SurfaceView onBoardingsVideoSurface = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingsVideoSurface == null) {
        break missingId;
      }

      return new FragmentOnboardingSocialProofBinding((LinearLayout) rootView,
          onBoardingSocilNextButton, onBoardingsVideo, onBoardingsVideoSurface);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
