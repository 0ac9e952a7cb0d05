/*
 * Binds the last_page layout, whose root is a PageCurlFrameLayout. It has 25 required children:
 * three ConstraintLayout containers, a Guideline, nine ImageView and twelve TextView. The inflate
 * overloads parse the layout and pass its root to bind, which resolves every child by ID in the
 * fixed order below. bind calls the private constructor only after all 25 are found. The first
 * missing child stops bind with a NullPointerException naming that ID, and a root of another type
 * fails the cast.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.app.storytimeai.reader.PageCurlFrameLayout;

public final class LastPageBinding implements ViewBinding {
  /**
   * Private and typed as PageCurlFrameLayout so that getRoot can return that type; callers reach
   * the root only through getRoot.
   */
  @NonNull
  private final PageCurlFrameLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout close;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Required like every other child: removing the guideline from the layout makes bind throw, even
   * if no caller uses this field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivConvertToVideoEndPage;

  @NonNull
  public final ImageView ivCovertToVideo;

  @NonNull
  public final ImageView ivCreateStory;

  @NonNull
  public final ImageView ivDownloadStory;

  @NonNull
  public final ImageView ivRemixStory;

  @NonNull
  public final ImageView ivSaveStory;

  @NonNull
  public final ImageView ivShareStory;

  @NonNull
  public final ImageView ivSubmitStory;

  @NonNull
  public final TextView theEnd;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvConvertToVideo;

  @NonNull
  public final TextView tvConvertToVideoEndPage;

  @NonNull
  public final TextView tvCreateStory;

  @NonNull
  public final TextView tvDownloadStory;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvRemixStort;

  @NonNull
  public final TextView tvSaveStory;

  @NonNull
  public final TextView tvShareStory;

  @NonNull
  public final TextView tvSubmitStory;

  /**
   * Takes twenty-six arguments, many of the same type in long runs, and they must be passed in
   * exactly this order. Swapping two ImageView or two TextView arguments still compiles and
   * silently binds fields to the wrong views.
   */
  private LastPageBinding(@NonNull PageCurlFrameLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout close,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline guideline,
      @NonNull ImageView imageView5, @NonNull ImageView ivConvertToVideoEndPage,
      @NonNull ImageView ivCovertToVideo, @NonNull ImageView ivCreateStory,
      @NonNull ImageView ivDownloadStory, @NonNull ImageView ivRemixStory,
      @NonNull ImageView ivSaveStory, @NonNull ImageView ivShareStory,
      @NonNull ImageView ivSubmitStory, @NonNull TextView theEnd, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvConvertToVideo,
      @NonNull TextView tvConvertToVideoEndPage, @NonNull TextView tvCreateStory,
      @NonNull TextView tvDownloadStory, @NonNull TextView tvPurchase,
      @NonNull TextView tvRemixStort, @NonNull TextView tvSaveStory, @NonNull TextView tvShareStory,
      @NonNull TextView tvSubmitStory) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.close = close;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.imageView5 = imageView5;
    this.ivConvertToVideoEndPage = ivConvertToVideoEndPage;
    this.ivCovertToVideo = ivCovertToVideo;
    this.ivCreateStory = ivCreateStory;
    this.ivDownloadStory = ivDownloadStory;
    this.ivRemixStory = ivRemixStory;
    this.ivSaveStory = ivSaveStory;
    this.ivShareStory = ivShareStory;
    this.ivSubmitStory = ivSubmitStory;
    this.theEnd = theEnd;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvConvertToVideo = tvConvertToVideo;
    this.tvConvertToVideoEndPage = tvConvertToVideoEndPage;
    this.tvCreateStory = tvCreateStory;
    this.tvDownloadStory = tvDownloadStory;
    this.tvPurchase = tvPurchase;
    this.tvRemixStort = tvRemixStort;
    this.tvSaveStory = tvSaveStory;
    this.tvShareStory = tvShareStory;
    this.tvSubmitStory = tvSubmitStory;
  }

  @Override
  @NonNull
  public PageCurlFrameLayout getRoot() {
    // Overrides ViewBinding.getRoot with a narrower return type, so callers get the
    // PageCurlFrameLayout without casting.
    return rootView;
  }

  @NonNull
  public static LastPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the root's layout parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and adding by hand keeps root as the page view itself, which bind needs
    // so it can cast it to PageCurlFrameLayout.
    View root = inflater.inflate(R.layout.last_page, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id before searching, so on failure id still holds the ID just tried. Checks
      // run top to bottom, and the first null breaks out of the block.
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ConstraintLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ivConvertToVideoEndPage;
      ImageView ivConvertToVideoEndPage = ViewBindings.findChildViewById(rootView, id);
      if (ivConvertToVideoEndPage == null) {
        break missingId;
      }

      id = R.id.ivCovertToVideo;
      ImageView ivCovertToVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCovertToVideo == null) {
        break missingId;
      }

      id = R.id.ivCreateStory;
      ImageView ivCreateStory = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateStory == null) {
        break missingId;
      }

      id = R.id.ivDownloadStory;
      ImageView ivDownloadStory = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadStory == null) {
        break missingId;
      }

      id = R.id.ivRemixStory;
      ImageView ivRemixStory = ViewBindings.findChildViewById(rootView, id);
      if (ivRemixStory == null) {
        break missingId;
      }

      id = R.id.ivSaveStory;
      ImageView ivSaveStory = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveStory == null) {
        break missingId;
      }

      id = R.id.ivShareStory;
      ImageView ivShareStory = ViewBindings.findChildViewById(rootView, id);
      if (ivShareStory == null) {
        break missingId;
      }

      id = R.id.ivSubmitStory;
      ImageView ivSubmitStory = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitStory == null) {
        break missingId;
      }

      // Text lookups come after the image lookups. If both ivShareStory and tvShareStory are
      // missing, the error names ivShareStory because it is checked earlier.
      id = R.id.theEnd;
      TextView theEnd = ViewBindings.findChildViewById(rootView, id);
      if (theEnd == null) {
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

      id = R.id.tvConvertToVideo;
      TextView tvConvertToVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertToVideo == null) {
        break missingId;
      }

      id = R.id.tvConvertToVideoEndPage;
      TextView tvConvertToVideoEndPage = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertToVideoEndPage == null) {
        break missingId;
      }

      id = R.id.tvCreateStory;
      TextView tvCreateStory = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateStory == null) {
        break missingId;
      }

      id = R.id.tvDownloadStory;
      TextView tvDownloadStory = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStory == null) {
        break missingId;
      }

      id = R.id.tvPurchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tvRemixStort;
      TextView tvRemixStort = ViewBindings.findChildViewById(rootView, id);
      if (tvRemixStort == null) {
        break missingId;
      }

      id = R.id.tvSaveStory;
      TextView tvSaveStory = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveStory == null) {
        break missingId;
      }

      id = R.id.tvShareStory;
      TextView tvShareStory = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStory == null) {
        break missingId;
      }

      id = R.id.tvSubmitStory;
      TextView tvSubmitStory = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitStory == null) {
        break missingId;
      }

      // Reached only after all 25 lookups returned non-null, which is what makes the @NonNull
      // field annotations hold. The root cast throws ClassCastException if last_page has a
      // different top-level view.
      return new LastPageBinding((PageCurlFrameLayout) rootView, bottomLayout, close, contentLayout,
          guideline, imageView5, ivConvertToVideoEndPage, ivCovertToVideo, ivCreateStory,
          ivDownloadStory, ivRemixStory, ivSaveStory, ivShareStory, ivSubmitStory, theEnd, tv1, tv2,
          tvConvertToVideo, tvConvertToVideoEndPage, tvCreateStory, tvDownloadStory, tvPurchase,
          tvRemixStort, tvSaveStory, tvShareStory, tvSubmitStory);
    }
    // The labeled block is left only through break, so this throw runs exactly when a lookup
    // failed. getResourceName turns the numeric ID into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
