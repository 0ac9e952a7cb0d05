/*
 * Gives callers typed access to the bronze badge layout: its LinearLayout root and eight child
 * views, namely two images, a progress bar, a recycler view and four text views. Both inflate
 * overloads build the tree and hand it to bind. bind checks the eight IDs in field order and
 * constructs the binding only if every one resolves. Otherwise it throws a NullPointerException
 * that names the first ID that failed. A view inflated elsewhere can be passed straight to bind.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the fragment_bronze_badge layout.
 */
public final class FragmentBronzeBadgeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which keeps the LinearLayout type that bind cast it
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each child field is public, final and non-null. It is assigned once in the private
   * constructor, so it stays tied to the view tree the binding was made from.
   */
  @NonNull
  public final ImageView allDone;

  @NonNull
  public final ImageView ivMilestone;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView storyList;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMilestone;

  /**
   * Takes the root and then the eight children, in the same order bind looks them up.
   */
  private FragmentBronzeBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView allDone,
      @NonNull ImageView ivMilestone, @NonNull ProgressBar progress,
      @NonNull RecyclerView storyList, @NonNull TextView tvCount, @NonNull TextView tvCredits,
      @NonNull TextView tvInfo, @NonNull TextView tvMilestone) {
    this.rootView = rootView;
    this.allDone = allDone;
    this.ivMilestone = ivMilestone;
    this.progress = progress;
    this.storyList = storyList;
    this.tvCount = tvCount;
    this.tvCredits = tvCredits;
    this.tvInfo = tvInfo;
    this.tvMilestone = tvMilestone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBronzeBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBronzeBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the parent only provides layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_bronze_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBronzeBadgeBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      // Checked first, so if allDone and tvMilestone are both missing, the exception names allDone
      // and the later IDs are never looked up.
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
      // The generic lookup result is cast on assignment, so a view with this ID that is not a
      // RecyclerView throws ClassCastException instead of giving null.
      RecyclerView storyList = ViewBindings.findChildViewById(rootView, id);
      if (storyList == null) {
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

      // Reached only when all eight lookups returned a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentBronzeBadgeBinding((LinearLayout) rootView, allDone, ivMilestone, progress,
          storyList, tvCount, tvCredits, tvInfo, tvMilestone);
    }
    // id holds the lookup that failed. For example, a missing progress bar yields a name of the
    // form package:id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
