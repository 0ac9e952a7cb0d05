/*
 * Binds the views of the fragment_gold_badge layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload loads the layout and hands its root to bind. bind
 * looks up ten required views by id in a fixed order and builds the binding only when every one is
 * found. The first missing view stops the search and raises a NullPointerException naming that
 * view's resource, and the root must be a ConstraintLayout for the final cast to succeed.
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

/**
 * The constructor is private, so instances come only from bind. Each public field therefore holds
 * a view that was found under the root at bind time, and it is never reassigned.
 */
public final class FragmentGoldBadgeBinding implements ViewBinding {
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

  private FragmentGoldBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView allDone,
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
  public static FragmentGoldBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoldBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_gold_badge, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoldBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from this labeled block skips the return and falls to the error path, with id still
    // holding the lookup that failed. For example, if allDone is found but ivMilestone is not, id
    // equals R.id.ivMilestone and the message names that resource.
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

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentGoldBadgeBinding((ConstraintLayout) rootView, allDone, ivMilestone,
          progress, storyList, tv1, tv2, tvCount, tvCredits, tvInfo, tvMilestone);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
