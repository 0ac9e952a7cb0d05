/*
 * Gives typed access to the child views of the activity_recommended_video layout, looked up by id.
 * The static inflate methods inflate the layout and pass its root to bind. bind finds each child
 * once, wraps the included seek-bar view in its own SeekBarLayoutBinding, and only then calls the
 * private constructor, so every public field is set once and never changes. If any lookup fails,
 * no binding object is built and an exception names the id that was not found. Callers use the
 * views through the fields and place getRoot() on screen.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.app.storytimeai.dashboard.publicLibrary.CustomTextureView;
import com.github.vkay94.dtpv.DoubleTapPlayerView;
import com.github.vkay94.dtpv.youtube.YouTubeOverlay;

public final class ActivityRecommendedVideoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, private and reached only through getRoot(). bind casts the view
   * it is given to ConstraintLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addToPlay;

  @NonNull
  public final ConstraintLayout back;

  @NonNull
  public final MediaRouteButton cast;

  @NonNull
  public final ConstraintLayout controllerLayout;

  /**
   * A binding, not a view: SeekBarLayoutBinding.bind builds it from the view found under
   * R.id.customSeekBarLayout. The views inside the included layout are reached through its own
   * fields.
   */
  @NonNull
  public final SeekBarLayoutBinding customSeekBarLayout;

  @NonNull
  public final ImageView fullScreenButton;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageButton nextVideo;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final DoubleTapPlayerView playerView;

  @NonNull
  public final ImageButton previousVideo;

  @NonNull
  public final ImageButton previousVideoInactive;

  @NonNull
  public final TextView recommended;

  @NonNull
  public final TextView recommendedNot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final TextView storyName;

  @NonNull
  public final CustomTextureView textureView;

  @NonNull
  public final TextView thumbsUp;

  @NonNull
  public final ConstraintLayout thumbsUpContainer;

  @NonNull
  public final ImageView thumbsUpIv;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Typed as plain View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View view;

  @NonNull
  public final YouTubeOverlay ytOverlay;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded. It stores the
   * references exactly as given and checks none of them.
   */
  private ActivityRecommendedVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addToPlay, @NonNull ConstraintLayout back,
      @NonNull MediaRouteButton cast, @NonNull ConstraintLayout controllerLayout,
      @NonNull SeekBarLayoutBinding customSeekBarLayout, @NonNull ImageView fullScreenButton,
      @NonNull ConstraintLayout layout, @NonNull ImageButton nextVideo,
      @NonNull ImageButton playButton, @NonNull DoubleTapPlayerView playerView,
      @NonNull ImageButton previousVideo, @NonNull ImageButton previousVideoInactive,
      @NonNull TextView recommended, @NonNull TextView recommendedNot,
      @NonNull RecyclerView recyclerView, @NonNull ImageView share, @NonNull ImageView soundIcon,
      @NonNull TextView storyName, @NonNull CustomTextureView textureView,
      @NonNull TextView thumbsUp, @NonNull ConstraintLayout thumbsUpContainer,
      @NonNull ImageView thumbsUpIv, @NonNull FrameLayout videoContainer, @NonNull View view,
      @NonNull YouTubeOverlay ytOverlay) {
    this.rootView = rootView;
    this.addToPlay = addToPlay;
    this.back = back;
    this.cast = cast;
    this.controllerLayout = controllerLayout;
    this.customSeekBarLayout = customSeekBarLayout;
    this.fullScreenButton = fullScreenButton;
    this.layout = layout;
    this.nextVideo = nextVideo;
    this.playButton = playButton;
    this.playerView = playerView;
    this.previousVideo = previousVideo;
    this.previousVideoInactive = previousVideoInactive;
    this.recommended = recommended;
    this.recommendedNot = recommendedNot;
    this.recyclerView = recyclerView;
    this.share = share;
    this.soundIcon = soundIcon;
    this.storyName = storyName;
    this.textureView = textureView;
    this.thumbsUp = thumbsUp;
    this.thumbsUpContainer = thumbsUpContainer;
    this.thumbsUpIv = thumbsUpIv;
    this.videoContainer = videoContainer;
    this.view = view;
    this.ytOverlay = ytOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, so the call returns the
    // layout's own root rather than the parent. A non-null parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.activity_recommended_video, parent, false);
    if (attachToParent) {
      // The root is added here after inflation, so the returned root is always the inflated view
      // whether or not it was attached.
      parent.addView(root);
    }
    // If bind throws because a child is missing, a root already attached above stays in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendedVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup leave with break. This skips the return, so
    // control falls to the throw below while id still holds the id that failed, and no partly
    // filled binding is ever created.
    missingId: {
      id = R.id.add_to_play;
      // findChildViewById takes its return type from the variable. A view with this id but of
      // another class therefore fails with ClassCastException instead of the missing-view error.
      AppCompatButton addToPlay = ViewBindings.findChildViewById(rootView, id);
      if (addToPlay == null) {
        break missingId;
      }

      id = R.id.back;
      ConstraintLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cast;
      MediaRouteButton cast = ViewBindings.findChildViewById(rootView, id);
      if (cast == null) {
        break missingId;
      }

      id = R.id.controllerLayout;
      ConstraintLayout controllerLayout = ViewBindings.findChildViewById(rootView, id);
      if (controllerLayout == null) {
        break missingId;
      }

      id = R.id.customSeekBarLayout;
      View customSeekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (customSeekBarLayout == null) {
        break missingId;
      }
      // The included view is wrapped before the remaining lookups. Any exception from
      // SeekBarLayoutBinding.bind leaves bind here, before later ids such as fullScreenButton are
      // checked.
      SeekBarLayoutBinding binding_customSeekBarLayout = SeekBarLayoutBinding.bind(customSeekBarLayout);

      id = R.id.fullScreenButton;
      ImageView fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.nextVideo;
      ImageButton nextVideo = ViewBindings.findChildViewById(rootView, id);
      if (nextVideo == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playerView;
      DoubleTapPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.previousVideo;
      ImageButton previousVideo = ViewBindings.findChildViewById(rootView, id);
      if (previousVideo == null) {
        break missingId;
      }

      id = R.id.previousVideoInactive;
      ImageButton previousVideoInactive = ViewBindings.findChildViewById(rootView, id);
      if (previousVideoInactive == null) {
        break missingId;
      }

      id = R.id.recommended;
      TextView recommended = ViewBindings.findChildViewById(rootView, id);
      if (recommended == null) {
        break missingId;
      }

      id = R.id.recommended_not;
      TextView recommendedNot = ViewBindings.findChildViewById(rootView, id);
      if (recommendedNot == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.soundIcon;
      ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.story_name;
      TextView storyName = ViewBindings.findChildViewById(rootView, id);
      if (storyName == null) {
        break missingId;
      }

      id = R.id.textureView;
      CustomTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.thumbs_up;
      TextView thumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUp == null) {
        break missingId;
      }

      id = R.id.thumbsUpContainer;
      ConstraintLayout thumbsUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpContainer == null) {
        break missingId;
      }

      id = R.id.thumbs_up_iv;
      ImageView thumbsUpIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpIv == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.ytOverlay;
      YouTubeOverlay ytOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ytOverlay == null) {
        break missingId;
      }

      // The cast of the root happens only after all lookups succeed. A root that is not a
      // ConstraintLayout is reported here with ClassCastException, never as a missing id.
      return new ActivityRecommendedVideoBinding((ConstraintLayout) rootView, addToPlay, back, cast,
          controllerLayout, binding_customSeekBarLayout, fullScreenButton, layout, nextVideo,
          playButton, playerView, previousVideo, previousVideoInactive, recommended,
          recommendedNot, recyclerView, share, soundIcon, storyName, textureView, thumbsUp,
          thumbsUpContainer, thumbsUpIv, videoContainer, view, ytOverlay);
    }
    // Example: if recommended_not is absent but every earlier id is found, id equals
    // R.id.recommended_not, and getResourceName returns its full name in package:type/entry form,
    // which becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and both inflate methods can throw it without
    // declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
