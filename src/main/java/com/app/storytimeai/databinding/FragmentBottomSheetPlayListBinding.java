/*
 * Gives callers typed access to the play-list bottom sheet layout: its LinearLayout root, a card
 * view, a text view and an edit text, each held in a final field. Either inflate overload builds
 * the view tree and passes it to bind. bind looks up each child by ID and calls the private
 * constructor only when all three are found; otherwise it throws. Callers that already hold an
 * inflated view can call bind directly and skip inflation.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the fragment_bottom_sheet_play_list layout.
 */
public final class FragmentBottomSheetPlayListBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView ivCross;

  @NonNull
  public final TextView next;

  @NonNull
  public final EditText playlistNameEnter;

  /**
   * Private, so bind is the only way to get an instance, and it gets there only after every lookup
   * has succeeded.
   */
  private FragmentBottomSheetPlayListBinding(@NonNull LinearLayout rootView,
      @NonNull CardView ivCross, @NonNull TextView next, @NonNull EditText playlistNameEnter) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.next = next;
    this.playlistNameEnter = playlistNameEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes have nothing to resolve against,
    // and the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params and
    // the manual addView below attaches the root exactly once. attachToParent true needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetPlayListBinding bind(@NonNull View rootView) {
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

      id = R.id.playlist_name_enter;
      EditText playlistNameEnter = ViewBindings.findChildViewById(rootView, id);
      if (playlistNameEnter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all three
      // children were found.
      return new FragmentBottomSheetPlayListBinding((LinearLayout) rootView, ivCross, next,
          playlistNameEnter);
    }
    // A layout without the next view yields a name of the form package:id/next here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
