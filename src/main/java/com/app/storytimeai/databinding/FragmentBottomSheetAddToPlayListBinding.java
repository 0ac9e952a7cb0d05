/*
 * Wraps the fragment_bottom_sheet_add_to_play_list layout: a LinearLayout root with the ivCross
 * CardView, the next, noPlaylist and text TextViews, and the rvPlaylist RecyclerView. inflate
 * builds the view tree and passes it to bind, which checks the five IDs in order and creates the
 * object only when all are found. A layout missing any one of them makes bind throw with that ID's
 * resource name.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the fragment_bottom_sheet_add_to_play_list layout.
 */
public final class FragmentBottomSheetAddToPlayListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CardView; a view with ID ivCross of another class makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final CardView ivCross;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView noPlaylist;

  @NonNull
  public final RecyclerView rvPlaylist;

  @NonNull
  public final TextView text;

  private FragmentBottomSheetAddToPlayListBinding(@NonNull LinearLayout rootView,
      @NonNull CardView ivCross, @NonNull TextView next, @NonNull TextView noPlaylist,
      @NonNull RecyclerView rvPlaylist, @NonNull TextView text) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.next = next;
    this.noPlaylist = noPlaylist;
    this.rvPlaylist = rvPlaylist;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetAddToPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetAddToPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent only shapes layout params, and the branch below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_add_to_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetAddToPlayListBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      id = R.id.ivCross;
      CardView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The IDs no_playlist and rv_playlist are snake_case while their fields are noPlaylist and
      // rvPlaylist; a rename on either side must keep these lines matching.
      id = R.id.no_playlist;
      TextView noPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (noPlaylist == null) {
        break missingId;
      }

      id = R.id.rv_playlist;
      RecyclerView rvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylist == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view, so no argument is null.
      return new FragmentBottomSheetAddToPlayListBinding((LinearLayout) rootView, ivCross, next,
          noPlaylist, rvPlaylist, text);
    }
    // id holds the failed ID; if ivCross and next are found but no_playlist is not, the message
    // names no_playlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
