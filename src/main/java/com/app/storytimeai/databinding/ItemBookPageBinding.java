package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Views of R.layout.item_book_page, each looked up once in bind. Every field is required, so a
 * layout without one of these ids makes bind throw.
 */
public final class ItemBookPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clickableArea;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout mainStory;

  @NonNull
  public final TextView pages;

  @NonNull
  public final ImageView redraw;

  @NonNull
  public final TextView redrawPrompt;

  private ItemBookPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickableArea, @NonNull Guideline guideline,
      @NonNull ImageView image, @NonNull ConstraintLayout mainStory, @NonNull TextView pages,
      @NonNull ImageView redraw, @NonNull TextView redrawPrompt) {
    this.rootView = rootView;
    this.clickableArea = clickableArea;
    this.guideline = guideline;
    this.image = image;
    this.mainStory = mainStory;
    this.pages = pages;
    this.redraw = redraw;
    this.redrawPrompt = redrawPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.item_book_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookPageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.clickableArea;
      ConstraintLayout clickableArea = ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      ConstraintLayout mainStory = (ConstraintLayout) rootView;

      id = R.id.pages;
      TextView pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.redraw;
      ImageView redraw = ViewBindings.findChildViewById(rootView, id);
      if (redraw == null) {
        break missingId;
      }

      id = R.id.redrawPrompt;
      TextView redrawPrompt = ViewBindings.findChildViewById(rootView, id);
      if (redrawPrompt == null) {
        break missingId;
      }

      return new ItemBookPageBinding((ConstraintLayout) rootView, clickableArea, guideline, image,
          mainStory, pages, redraw, redrawPrompt);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
