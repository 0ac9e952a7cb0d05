/*
 * Binds the new_last_page layout, whose root is a PageCurlFrameLayout, to twenty-six typed final
 * fields. These cover the book title and creator texts, the cover image areas, and icon and label
 * pairs for the page's actions. inflate creates the view tree using the optional parent's layout
 * params and passes its root to bind. bind resolves every child by id in declaration order and
 * builds the instance only when all are found, so every field of a binding is non-null. The first
 * absent id stops the search and is reported by its resource name in a NullPointerException.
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

public final class NewLastPageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the PageCurlFrameLayout type so
   * callers can use it without casting.
   */
  @NonNull
  private final PageCurlFrameLayout rootView;

  @NonNull
  public final TextView bookCreaterName;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Typed as a ConstraintLayout container rather than a button or image view.
   */
  @NonNull
  public final ConstraintLayout close;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout coverImageLayout;

  @NonNull
  public final ConstraintLayout coverImageTextLayout;

  /**
   * A layout Guideline is bound like any other child even though it only positions constraints and
   * draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivConvertToVideoEndPage;

  @NonNull
  public final ImageView ivCreateStory;

  @NonNull
  public final ImageView ivPdf;

  @NonNull
  public final ImageView ivRemixStory;

  @NonNull
  public final ImageView ivSaveStory;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSubmitStory;

  @NonNull
  public final ConstraintLayout layoutDownloadPdf;

  @NonNull
  public final TextView tvConvertToVideoEndPage;

  @NonNull
  public final TextView tvCreateStory;

  @NonNull
  public final TextView tvPdf;

  @NonNull
  public final TextView tvRemixStort;

  @NonNull
  public final TextView tvSaveStory;

  @NonNull
  public final TextView tvShare;

  /**
   * Holds a ConstraintLayout despite its tv prefix; bind looks it up with that type.
   */
  @NonNull
  public final ConstraintLayout tvShareStory;

  @NonNull
  public final TextView tvSubmitStory;

  @NonNull
  public final TextView tvWhatsNext;

  /**
   * Private, so each instance comes from bind after all lookups succeed; the constructor only
   * stores references and checks nothing itself.
   */
  private NewLastPageBinding(@NonNull PageCurlFrameLayout rootView,
      @NonNull TextView bookCreaterName, @NonNull TextView bookName,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout close,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView coverImage,
      @NonNull ConstraintLayout coverImageLayout, @NonNull ConstraintLayout coverImageTextLayout,
      @NonNull Guideline guideline, @NonNull ImageView ivConvertToVideoEndPage,
      @NonNull ImageView ivCreateStory, @NonNull ImageView ivPdf, @NonNull ImageView ivRemixStory,
      @NonNull ImageView ivSaveStory, @NonNull ImageView ivShare, @NonNull ImageView ivSubmitStory,
      @NonNull ConstraintLayout layoutDownloadPdf, @NonNull TextView tvConvertToVideoEndPage,
      @NonNull TextView tvCreateStory, @NonNull TextView tvPdf, @NonNull TextView tvRemixStort,
      @NonNull TextView tvSaveStory, @NonNull TextView tvShare,
      @NonNull ConstraintLayout tvShareStory, @NonNull TextView tvSubmitStory,
      @NonNull TextView tvWhatsNext) {
    this.rootView = rootView;
    this.bookCreaterName = bookCreaterName;
    this.bookName = bookName;
    this.bottomLayout = bottomLayout;
    this.close = close;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.coverImageLayout = coverImageLayout;
    this.coverImageTextLayout = coverImageTextLayout;
    this.guideline = guideline;
    this.ivConvertToVideoEndPage = ivConvertToVideoEndPage;
    this.ivCreateStory = ivCreateStory;
    this.ivPdf = ivPdf;
    this.ivRemixStory = ivRemixStory;
    this.ivSaveStory = ivSaveStory;
    this.ivShare = ivShare;
    this.ivSubmitStory = ivSubmitStory;
    this.layoutDownloadPdf = layoutDownloadPdf;
    this.tvConvertToVideoEndPage = tvConvertToVideoEndPage;
    this.tvCreateStory = tvCreateStory;
    this.tvPdf = tvPdf;
    this.tvRemixStort = tvRemixStort;
    this.tvSaveStory = tvSaveStory;
    this.tvShare = tvShare;
    this.tvShareStory = tvShareStory;
    this.tvSubmitStory = tvSubmitStory;
    this.tvWhatsNext = tvWhatsNext;
  }

  @Override
  @NonNull
  public PageCurlFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLastPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLastPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only lets the inflater build
    // layout params from the root's layout attributes.
    View root = inflater.inflate(R.layout.new_last_page, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the inflated view itself rather than the
      // parent; with attachToParent true the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root that is a PageCurlFrameLayout containing all twenty-six
   * ids; inflate calls it the same way.
   */
  @NonNull
  public static NewLastPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that failed.
    // Lookups run in the order below, so if both ivPdf and tvPdf are absent, ivPdf is the one
    // reported.
    missingId: {
      id = R.id.bookCreaterName;
      TextView bookCreaterName = ViewBindings.findChildViewById(rootView, id);
      if (bookCreaterName == null) {
        break missingId;
      }

      id = R.id.bookName;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      // Container children such as bottomLayout do not narrow later searches; every lookup starts
      // again from rootView and covers the whole tree below it.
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

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.coverImageLayout;
      ConstraintLayout coverImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverImageLayout == null) {
        break missingId;
      }

      id = R.id.coverImageTextLayout;
      ConstraintLayout coverImageTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverImageTextLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      // findChildViewById is generic, so the result is cast to Guideline on assignment; a view
      // with this id but another class throws ClassCastException instead of the missing-view
      // error.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivConvertToVideoEndPage;
      ImageView ivConvertToVideoEndPage = ViewBindings.findChildViewById(rootView, id);
      if (ivConvertToVideoEndPage == null) {
        break missingId;
      }

      id = R.id.ivCreateStory;
      ImageView ivCreateStory = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateStory == null) {
        break missingId;
      }

      id = R.id.ivPdf;
      ImageView ivPdf = ViewBindings.findChildViewById(rootView, id);
      if (ivPdf == null) {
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

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSubmitStory;
      ImageView ivSubmitStory = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitStory == null) {
        break missingId;
      }

      id = R.id.layoutDownloadPdf;
      ConstraintLayout layoutDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadPdf == null) {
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

      id = R.id.tvPdf;
      TextView tvPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvPdf == null) {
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

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvShareStory;
      ConstraintLayout tvShareStory = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStory == null) {
        break missingId;
      }

      id = R.id.tvSubmitStory;
      TextView tvSubmitStory = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitStory == null) {
        break missingId;
      }

      id = R.id.tvWhatsNext;
      // tvWhatsNext is the last lookup, so its absence is reported only when all twenty-five
      // earlier views were found.
      TextView tvWhatsNext = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsNext == null) {
        break missingId;
      }

      // The root is cast to PageCurlFrameLayout only here, after every lookup, so a root of
      // another type surfaces as ClassCastException only when no child is missing.
      return new NewLastPageBinding((PageCurlFrameLayout) rootView, bookCreaterName, bookName,
          bottomLayout, close, contentLayout, coverImage, coverImageLayout, coverImageTextLayout,
          guideline, ivConvertToVideoEndPage, ivCreateStory, ivPdf, ivRemixStory, ivSaveStory,
          ivShare, ivSubmitStory, layoutDownloadPdf, tvConvertToVideoEndPage, tvCreateStory, tvPdf,
          tvRemixStort, tvSaveStory, tvShare, tvShareStory, tvSubmitStory, tvWhatsNext);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // shows, for example, the bookName entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
