/*
 * Binds the parent_story_tablet_item layout to its ConstraintLayout root and four required
 * children, with the same child fields as the phone parent story binding but no separate field for
 * the root. inflate creates the view tree and hands its root to bind, the sole caller of the
 * private constructor. bind looks up each id in order and throws on the first missing one.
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

public final class ParentStoryTabletItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field mirrors the root here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView innerRecyclerview;

  @NonNull
  public final TextView tvTopStory;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final View view1Parent;

  /**
   * Called only from bind after all four lookups have succeeded.
   */
  private ParentStoryTabletItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView innerRecyclerview, @NonNull TextView tvTopStory,
      @NonNull TextView tvViewAll, @NonNull View view1Parent) {
    this.rootView = rootView;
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
  public static ParentStoryTabletItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root's layout_* attributes get no LayoutParams and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentStoryTabletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is this layout's root; addView below attaches it
    // only when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.parent_story_tablet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentStoryTabletItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order here fixes which id the error names, e.g. with tv_top_story and view1Parent both
    // absent the message names tv_top_story.
    missingId: {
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

      id = R.id.view1Parent;
      View view1Parent = ViewBindings.findChildViewById(rootView, id);
      if (view1Parent == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a non-ConstraintLayout root throws
      // ClassCastException here rather than earlier.
      return new ParentStoryTabletItemBinding((ConstraintLayout) rootView, innerRecyclerview,
          tvTopStory, tvViewAll, view1Parent);
    }
    // getResourceName converts the int id held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
