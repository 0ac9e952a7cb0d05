/*
 * Binds the playlist row layout to typed fields. inflate creates the view tree from the layout
 * resource and hands its root to bind. bind resolves twenty-one required descendants: four cards,
 * four images and four names, plus the other named views. Calls go inflate then bind, or bind
 * alone on a view inflated elsewhere. bind aborts on the first absent view, so any instance has
 * every field set, and getRoot returns the outer ConstraintLayout that was passed in.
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

public final class MyPlayListAdapterBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final CardView card3;

  @NonNull
  public final CardView card4;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView createPlaylist;

  @NonNull
  public final ConstraintLayout kabab;

  /**
   * Found by a child lookup in bind, so this is a view nested inside the root, not the root itself
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView playListNameTv;

  @NonNull
  public final ImageView storyImg;

  @NonNull
  public final ImageView storyImg2;

  @NonNull
  public final ImageView storyImg3;

  @NonNull
  public final ImageView storyImg4;

  @NonNull
  public final TextView storyName;

  @NonNull
  public final TextView storyName2;

  @NonNull
  public final TextView storyName3;

  @NonNull
  public final TextView storyName4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Typed as a plain View, so a view of any class carrying that id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  /**
   * Private so that bind is the only way in. It stores references without checking them and relies
   * on bind having rejected nulls.
   */
  private MyPlayListAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card1,
      @NonNull CardView card2, @NonNull CardView card3, @NonNull CardView card4,
      @NonNull CardView cardView, @NonNull ConstraintLayout constraint,
      @NonNull ImageView createPlaylist, @NonNull ConstraintLayout kabab,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView playListNameTv,
      @NonNull ImageView storyImg, @NonNull ImageView storyImg2, @NonNull ImageView storyImg3,
      @NonNull ImageView storyImg4, @NonNull TextView storyName, @NonNull TextView storyName2,
      @NonNull TextView storyName3, @NonNull TextView storyName4, @NonNull TextView textView,
      @NonNull ImageView videoIcon, @NonNull View view1) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.cardView = cardView;
    this.constraint = constraint;
    this.createPlaylist = createPlaylist;
    this.kabab = kabab;
    this.mainLayout = mainLayout;
    this.playListNameTv = playListNameTv;
    this.storyImg = storyImg;
    this.storyImg2 = storyImg2;
    this.storyImg3 = storyImg3;
    this.storyImg4 = storyImg4;
    this.storyName = storyName;
    this.storyName2 = storyName2;
    this.storyName3 = storyName3;
    this.storyName4 = storyName4;
    this.textView = textView;
    this.videoIcon = videoIcon;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPlayListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPlayListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; it is handled by the explicit addView below,
    // which keeps the attach step in one place.
    View root = inflater.inflate(R.layout.my_play_list_adapter, parent, false);
    // A true flag with a null parent fails here, so callers that attach must supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPlayListAdapterBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when the labelled block is left early it still
    // holds the id that failed. For example, if card1 to card4 are found but cardView is not, the
    // break leaves id at R.id.cardView and the message names that entry.
    int id;
    missingId: {
      id = R.id.card1;
      // findChildViewById searches the root's children and their subtrees but not the root itself,
      // so every id looked up here must sit below the root.
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      CardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card4;
      CardView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.createPlaylist;
      ImageView createPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (createPlaylist == null) {
        break missingId;
      }

      id = R.id.kabab;
      ConstraintLayout kabab = ViewBindings.findChildViewById(rootView, id);
      if (kabab == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The lookup uses the layout id playList_name_tv while the field is playListNameTv. A layout
      // change to the id must be matched here, or bind throws.
      id = R.id.playList_name_tv;
      TextView playListNameTv = ViewBindings.findChildViewById(rootView, id);
      if (playListNameTv == null) {
        break missingId;
      }

      id = R.id.story_img;
      ImageView storyImg = ViewBindings.findChildViewById(rootView, id);
      if (storyImg == null) {
        break missingId;
      }

      id = R.id.story_img2;
      ImageView storyImg2 = ViewBindings.findChildViewById(rootView, id);
      if (storyImg2 == null) {
        break missingId;
      }

      id = R.id.story_img3;
      ImageView storyImg3 = ViewBindings.findChildViewById(rootView, id);
      if (storyImg3 == null) {
        break missingId;
      }

      id = R.id.story_img4;
      ImageView storyImg4 = ViewBindings.findChildViewById(rootView, id);
      if (storyImg4 == null) {
        break missingId;
      }

      id = R.id.story_name;
      TextView storyName = ViewBindings.findChildViewById(rootView, id);
      if (storyName == null) {
        break missingId;
      }

      id = R.id.story_name2;
      TextView storyName2 = ViewBindings.findChildViewById(rootView, id);
      if (storyName2 == null) {
        break missingId;
      }

      id = R.id.story_name3;
      TextView storyName3 = ViewBindings.findChildViewById(rootView, id);
      if (storyName3 == null) {
        break missingId;
      }

      id = R.id.story_name4;
      TextView storyName4 = ViewBindings.findChildViewById(rootView, id);
      if (storyName4 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.view1;
      // Only non-null is checked here; no type narrowing is needed because the field is a plain
      // View.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The lookups above run in a fixed order, and this line is reached only when all twenty-one
      // succeed. The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MyPlayListAdapterBinding((ConstraintLayout) rootView, card1, card2, card3, card4,
          cardView, constraint, createPlaylist, kabab, mainLayout, playListNameTv, storyImg,
          storyImg2, storyImg3, storyImg4, storyName, storyName2, storyName3, storyName4, textView,
          videoIcon, view1);
    }
    // getResourceName turns the failing id into its full resource name (package, type and entry),
    // so the message identifies the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
