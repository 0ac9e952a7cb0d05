/*
 * Gives typed access to the parent_story_item layout: its ConstraintLayout root, which is also
 * exposed as constLayout, and four required children. inflate builds the view tree and passes it
 * to bind, the only caller of the private constructor. bind casts the root first and then looks up
 * each child in a fixed order, throwing on the first id it cannot find, so a returned instance has
 * no null field.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class ParentStoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind fills both from the single root it receives.
   */
  @NonNull
  public final ConstraintLayout constLayout;

  @NonNull
  public final RecyclerView innerRecyclerview;

  @NonNull
  public final TextView tvTopStory;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final View view1Parent;

  /**
   * rootView and constLayout receive the same reference from bind.
   */
  private ParentStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constLayout, @NonNull RecyclerView innerRecyclerview,
      @NonNull TextView tvTopStory, @NonNull TextView tvViewAll, @NonNull View view1Parent) {
    this.rootView = rootView;
    this.constLayout = constLayout;
    this.innerRecyclerview = innerRecyclerview;
    this.tvTopStory = tvTopStory;
    this.tvViewAll = tvViewAll;
    this.view1Parent = view1Parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflation returns this layout's root; a non-null parent only
    // contributes LayoutParams, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.parent_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentStoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is reported, unlike bindings that cast only at
      // the end.
      ConstraintLayout constLayout = (ConstraintLayout) rootView;

      id = R.id.inner_recyclerview;
      RecyclerView innerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (innerRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_top_story;
      TextView tvTopStory = ViewBindings.findChildViewById(rootView, id);
      if (tvTopStory == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // Declared as plain View, so any view class carrying this id is accepted.
      id = R.id.view1Parent;
      View view1Parent = ViewBindings.findChildViewById(rootView, id);
      if (view1Parent == null) {
        break missingId;
      }

      // The repeated cast always succeeds here, having already passed when constLayout was set.
      return new ParentStoryItemBinding((ConstraintLayout) rootView, constLayout, innerRecyclerview,
          tvTopStory, tvViewAll, view1Parent);
    }
    // Reached only through a break; the message names the first of the four child ids that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
