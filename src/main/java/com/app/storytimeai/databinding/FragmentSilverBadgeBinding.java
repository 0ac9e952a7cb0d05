/*
 * Holds typed references to the views of the fragment_silver_badge layout, so callers do not have
 * to look views up again. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated root to bind. Both routes end in bind, which resolves ten
 * child views by id and hands them, together with the root, to the private constructor. The object
 * then only stores those references, and getRoot returns the root ConstraintLayout for the caller
 * to attach or return.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class FragmentSilverBadgeBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allDone;

  @NonNull
  public final ImageView ivMilestone;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView storyList;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMilestone;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument was
   * found.
   */
  private FragmentSilverBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView allDone,
      @NonNull ImageView ivMilestone, @NonNull ProgressBar progress,
      @NonNull RecyclerView storyList, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCount, @NonNull TextView tvCredits, @NonNull TextView tvInfo,
      @NonNull TextView tvMilestone) {
    this.rootView = rootView;
    this.allDone = allDone;
    this.ivMilestone = ivMilestone;
    this.progress = progress;
    this.storyList = storyList;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCount = tvCount;
    this.tvCredits = tvCredits;
    this.tvInfo = tvInfo;
    this.tvMilestone = tvMilestone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSilverBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent-specific layout params and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSilverBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit the
    // parent without adding the view; adding is done separately below.
    View root = inflater.inflate(R.layout.fragment_silver_badge, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and returns a binding only if all ten are found.
   */
  @NonNull
  public static FragmentSilverBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.allDone;
      ImageView allDone = ViewBindings.findChildViewById(rootView, id);
      if (allDone == null) {
        break missingId;
      }

      id = R.id.ivMilestone;
      ImageView ivMilestone = ViewBindings.findChildViewById(rootView, id);
      if (ivMilestone == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.storyList;
      RecyclerView storyList = ViewBindings.findChildViewById(rootView, id);
      if (storyList == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCredits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvMilestone;
      TextView tvMilestone = ViewBindings.findChildViewById(rootView, id);
      if (tvMilestone == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentSilverBadgeBinding((ConstraintLayout) rootView, allDone, ivMilestone,
          progress, storyList, tv1, tv2, tvCount, tvCredits, tvInfo, tvMilestone);
    }
    // Turns the numeric id into its full resource name for the message. If tv1 and tvCount were
    // both absent, the block stopped at tv1, so only tv1 is named.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as an exception rather than as a null field, which is why every
    // public field can be treated as non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
