/*
 * Holds typed references to the 28 required child views of popup_layout, whose root is a
 * LinearLayout. Either inflate overload builds the tree and passes its root to bind. bind resolves
 * each id in a fixed order, from add_to_play through tv_submit_choice_tab, and stops at the first
 * missing one, reporting its resource name in a NullPointerException. Eight fields are plain Views
 * and twenty are TextViews. Each TextView has a counterpart with Tab in its name, and bind
 * requires both, so removing any one of them from the layout makes bind throw.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class PopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight fields typed as plain View (addToPlay, convertV, crateV, openV, remixV, saveV,
   * shareV, submitV) are bound with no narrower type, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View addToPlay;

  @NonNull
  public final View convertV;

  @NonNull
  public final View crateV;

  @NonNull
  public final View openV;

  @NonNull
  public final TextView openVideo;

  @NonNull
  public final TextView openVideoTab;

  @NonNull
  public final View remixV;

  @NonNull
  public final View saveV;

  @NonNull
  public final View shareV;

  @NonNull
  public final View submitV;

  @NonNull
  public final TextView tvAddToPlaylist;

  @NonNull
  public final TextView tvAddToPlaylistTab;

  @NonNull
  public final TextView tvConvertVideo;

  @NonNull
  public final TextView tvConvertVideoTab;

  @NonNull
  public final TextView tvCreateVideo;

  @NonNull
  public final TextView tvCreateVideoTab;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleteTab;

  @NonNull
  public final TextView tvRemix;

  @NonNull
  public final TextView tvRemixTab;

  @NonNull
  public final TextView tvSaveToPdf;

  /**
   * The save-to-pdf entry alone has an extra Sub TextView in each variant, giving four TextViews
   * for that entry instead of two.
   */
  @NonNull
  public final TextView tvSaveToPdfSub;

  @NonNull
  public final TextView tvSaveToPdfTab;

  @NonNull
  public final TextView tvSaveToPdfTabSub;

  @NonNull
  public final TextView tvShareNow;

  @NonNull
  public final TextView tvShareNowTab;

  @NonNull
  public final TextView tvSubmitChoice;

  @NonNull
  public final TextView tvSubmitChoiceTab;

  /**
   * The constructor is private, so instances come only from bind, after all 28 views were found
   * non-null.
   */
  private PopupLayoutBinding(@NonNull LinearLayout rootView, @NonNull View addToPlay,
      @NonNull View convertV, @NonNull View crateV, @NonNull View openV,
      @NonNull TextView openVideo, @NonNull TextView openVideoTab, @NonNull View remixV,
      @NonNull View saveV, @NonNull View shareV, @NonNull View submitV,
      @NonNull TextView tvAddToPlaylist, @NonNull TextView tvAddToPlaylistTab,
      @NonNull TextView tvConvertVideo, @NonNull TextView tvConvertVideoTab,
      @NonNull TextView tvCreateVideo, @NonNull TextView tvCreateVideoTab,
      @NonNull TextView tvDelete, @NonNull TextView tvDeleteTab, @NonNull TextView tvRemix,
      @NonNull TextView tvRemixTab, @NonNull TextView tvSaveToPdf, @NonNull TextView tvSaveToPdfSub,
      @NonNull TextView tvSaveToPdfTab, @NonNull TextView tvSaveToPdfTabSub,
      @NonNull TextView tvShareNow, @NonNull TextView tvShareNowTab,
      @NonNull TextView tvSubmitChoice, @NonNull TextView tvSubmitChoiceTab) {
    this.rootView = rootView;
    this.addToPlay = addToPlay;
    this.convertV = convertV;
    this.crateV = crateV;
    this.openV = openV;
    this.openVideo = openVideo;
    this.openVideoTab = openVideoTab;
    this.remixV = remixV;
    this.saveV = saveV;
    this.shareV = shareV;
    this.submitV = submitV;
    this.tvAddToPlaylist = tvAddToPlaylist;
    this.tvAddToPlaylistTab = tvAddToPlaylistTab;
    this.tvConvertVideo = tvConvertVideo;
    this.tvConvertVideoTab = tvConvertVideoTab;
    this.tvCreateVideo = tvCreateVideo;
    this.tvCreateVideoTab = tvCreateVideoTab;
    this.tvDelete = tvDelete;
    this.tvDeleteTab = tvDeleteTab;
    this.tvRemix = tvRemix;
    this.tvRemixTab = tvRemixTab;
    this.tvSaveToPdf = tvSaveToPdf;
    this.tvSaveToPdfSub = tvSaveToPdfSub;
    this.tvSaveToPdfTab = tvSaveToPdfTab;
    this.tvSaveToPdfTabSub = tvSaveToPdfTabSub;
    this.tvShareNow = tvShareNow;
    this.tvShareNowTab = tvShareNowTab;
    this.tvSubmitChoice = tvSubmitChoice;
    this.tvSubmitChoiceTab = tvSubmitChoiceTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the popup root is inflated without container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, and addView below does the attaching,
    // so bind receives the layout's own LinearLayout. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids use underscores in the layout and map to camelCase fields; for example,
      // add_to_play becomes addToPlay. Each lookup searches only below rootView.
      id = R.id.add_to_play;
      View addToPlay = ViewBindings.findChildViewById(rootView, id);
      if (addToPlay == null) {
        break missingId;
      }

      id = R.id.convert_v;
      View convertV = ViewBindings.findChildViewById(rootView, id);
      if (convertV == null) {
        break missingId;
      }

      id = R.id.crate_v;
      View crateV = ViewBindings.findChildViewById(rootView, id);
      if (crateV == null) {
        break missingId;
      }

      id = R.id.open_v;
      View openV = ViewBindings.findChildViewById(rootView, id);
      if (openV == null) {
        break missingId;
      }

      id = R.id.open_video;
      TextView openVideo = ViewBindings.findChildViewById(rootView, id);
      if (openVideo == null) {
        break missingId;
      }

      id = R.id.open_video_tab;
      TextView openVideoTab = ViewBindings.findChildViewById(rootView, id);
      if (openVideoTab == null) {
        break missingId;
      }

      id = R.id.remix_v;
      View remixV = ViewBindings.findChildViewById(rootView, id);
      if (remixV == null) {
        break missingId;
      }

      id = R.id.save_v;
      View saveV = ViewBindings.findChildViewById(rootView, id);
      if (saveV == null) {
        break missingId;
      }

      id = R.id.share_v;
      View shareV = ViewBindings.findChildViewById(rootView, id);
      if (shareV == null) {
        break missingId;
      }

      id = R.id.submit_v;
      View submitV = ViewBindings.findChildViewById(rootView, id);
      if (submitV == null) {
        break missingId;
      }

      id = R.id.tv_add_to_playlist;
      TextView tvAddToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToPlaylist == null) {
        break missingId;
      }

      id = R.id.tv_add_to_playlist_tab;
      TextView tvAddToPlaylistTab = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToPlaylistTab == null) {
        break missingId;
      }

      id = R.id.tv_convert_video;
      TextView tvConvertVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertVideo == null) {
        break missingId;
      }

      id = R.id.tv_convert_video_tab;
      TextView tvConvertVideoTab = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertVideoTab == null) {
        break missingId;
      }

      id = R.id.tv_create_video;
      TextView tvCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateVideo == null) {
        break missingId;
      }

      id = R.id.tv_create_video_tab;
      TextView tvCreateVideoTab = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateVideoTab == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete_tab;
      TextView tvDeleteTab = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTab == null) {
        break missingId;
      }

      id = R.id.tv_remix;
      TextView tvRemix = ViewBindings.findChildViewById(rootView, id);
      if (tvRemix == null) {
        break missingId;
      }

      id = R.id.tv_remix_tab;
      TextView tvRemixTab = ViewBindings.findChildViewById(rootView, id);
      if (tvRemixTab == null) {
        break missingId;
      }

      id = R.id.tv_save_to_pdf;
      TextView tvSaveToPdf = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToPdf == null) {
        break missingId;
      }

      id = R.id.tv_save_to_pdf_sub;
      TextView tvSaveToPdfSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToPdfSub == null) {
        break missingId;
      }

      id = R.id.tv_save_to_pdf_tab;
      TextView tvSaveToPdfTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToPdfTab == null) {
        break missingId;
      }

      id = R.id.tv_save_to_pdf_tab_sub;
      TextView tvSaveToPdfTabSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToPdfTabSub == null) {
        break missingId;
      }

      id = R.id.tv_share_now;
      TextView tvShareNow = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNow == null) {
        break missingId;
      }

      id = R.id.tv_share_now_tab;
      TextView tvShareNowTab = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNowTab == null) {
        break missingId;
      }

      id = R.id.tv_submit_choice;
      TextView tvSubmitChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitChoice == null) {
        break missingId;
      }

      id = R.id.tv_submit_choice_tab;
      TextView tvSubmitChoiceTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitChoiceTab == null) {
        break missingId;
      }

      // Reached only when every one of the 28 lookups returned a view. The arguments must stay in
      // constructor order, since most share a type and a swap would still compile.
      return new PopupLayoutBinding((LinearLayout) rootView, addToPlay, convertV, crateV, openV,
          openVideo, openVideoTab, remixV, saveV, shareV, submitV, tvAddToPlaylist,
          tvAddToPlaylistTab, tvConvertVideo, tvConvertVideoTab, tvCreateVideo, tvCreateVideoTab,
          tvDelete, tvDeleteTab, tvRemix, tvRemixTab, tvSaveToPdf, tvSaveToPdfSub, tvSaveToPdfTab,
          tvSaveToPdfTabSub, tvShareNow, tvShareNowTab, tvSubmitChoice, tvSubmitChoiceTab);
    }
    // id holds the first missing id in check order. For example, if both remix_v and tv_delete are
    // absent, remix_v is checked earlier, so the message names remix_v. getResourceName turns the
    // int id into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
