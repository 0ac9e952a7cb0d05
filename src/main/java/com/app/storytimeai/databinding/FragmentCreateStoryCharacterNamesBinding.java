/*
 * Holds typed references to the views of the fragment_create_story_character_names layout, so
 * callers reach them without their own id lookups. Either inflate overload builds the view tree
 * and passes it to bind. bind finds each of the five required children by id and throws a
 * NullPointerException naming the first one that is absent; getRoot returns the ConstraintLayout
 * that bind received.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class FragmentCreateStoryCharacterNamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ConstraintLayout layoutAdd;

  @NonNull
  public final TextView next;

  @NonNull
  public final RecyclerView rcyCharacter;

  @NonNull
  public final TextView tvAdd;

  /**
   * Private, so the only way to get an instance is through bind, and bind calls this only after
   * every lookup has returned a view.
   */
  private FragmentCreateStoryCharacterNamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ConstraintLayout layoutAdd, @NonNull TextView next,
      @NonNull RecyclerView rcyCharacter, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.layoutAdd = layoutAdd;
    this.next = next;
    this.rcyCharacter = rcyCharacter;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateStoryCharacterNamesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateStoryCharacterNamesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still takes its layout params from parent, then
    // attaches it by hand. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_create_story_character_names, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateStoryCharacterNamesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field-name order, so if both layoutAdd and tvAdd are absent, the error
      // names layoutAdd.
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.layoutAdd;
      ConstraintLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.rcyCharacter;
      RecyclerView rcyCharacter = ViewBindings.findChildViewById(rootView, id);
      if (rcyCharacter == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      return new FragmentCreateStoryCharacterNamesBinding((ConstraintLayout) rootView, ivAdd,
          layoutAdd, next, rcyCharacter, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
