/*
 * Wraps the fragment_create_story_final layout in an object whose final fields hold its
 * thirty-four named child views plus the root ConstraintLayout, so callers reach each view without
 * their own findViewById calls. Both inflate overloads end in bind. bind looks up every id in a
 * fixed order and either builds the instance through the private constructor or throws on the
 * first id it cannot find. Once built, the instance never changes: every field is assigned once
 * and none is null, and getRoot hands out the view to be shown.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Implements ViewBinding so code written against that interface can get the root through getRoot;
 * instances come only from bind, since the constructor is private.
 */
public final class FragmentCreateStoryFinalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's root must be of that type or the cast throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set only in the constructor, which bind calls only after every
   * lookup returned a view, so callers can use the fields without null checks.
   */
  @NonNull
  public final ChipGroup chipGroupStoryLength;

  @NonNull
  public final ChipGroup chipGroupStoryTone;

  @NonNull
  public final TextView createStory;

  @NonNull
  public final TextView defaultLanguage;

  @NonNull
  public final TextView defaultVoice;

  @NonNull
  public final EditText edtImageStyle;

  @NonNull
  public final EditText edtLanguage;

  @NonNull
  public final EditText edtVoice;

  @NonNull
  public final TextView imageStyle;

  @NonNull
  public final ImageView ivArrowAudio;

  @NonNull
  public final ImageView ivArrowImage;

  @NonNull
  public final ImageView ivArrowLanguage;

  @NonNull
  public final ImageView ivArrowLength;

  @NonNull
  public final ImageView ivArrowTone;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView okAudio;

  @NonNull
  public final TextView okImage;

  @NonNull
  public final TextView okLanguage;

  @NonNull
  public final TextView okLength;

  @NonNull
  public final TextView okTone;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView toolTip;

  @NonNull
  public final ImageView toolTipDefaultLanguage;

  @NonNull
  public final ImageView toolTipDefaultVoice;

  @NonNull
  public final ImageView toolTipImageStyle;

  @NonNull
  public final ImageView toolTipTone;

  @NonNull
  public final TextView ttsText;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvTone;

  /**
   * Only stores references and does no lookup or checking, so the non-null guarantee on the fields
   * rests on bind being its only caller.
   */
  private FragmentCreateStoryFinalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroupStoryLength, @NonNull ChipGroup chipGroupStoryTone,
      @NonNull TextView createStory, @NonNull TextView defaultLanguage,
      @NonNull TextView defaultVoice, @NonNull EditText edtImageStyle,
      @NonNull EditText edtLanguage, @NonNull EditText edtVoice, @NonNull TextView imageStyle,
      @NonNull ImageView ivArrowAudio, @NonNull ImageView ivArrowImage,
      @NonNull ImageView ivArrowLanguage, @NonNull ImageView ivArrowLength,
      @NonNull ImageView ivArrowTone, @NonNull ImageView ivVoice, @NonNull TextView okAudio,
      @NonNull TextView okImage, @NonNull TextView okLanguage, @NonNull TextView okLength,
      @NonNull TextView okTone, @NonNull NestedScrollView scrollView, @NonNull ImageView toolTip,
      @NonNull ImageView toolTipDefaultLanguage, @NonNull ImageView toolTipDefaultVoice,
      @NonNull ImageView toolTipImageStyle, @NonNull ImageView toolTipTone,
      @NonNull TextView ttsText, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvAudio, @NonNull TextView tvImage, @NonNull TextView tvLanguage,
      @NonNull TextView tvLength, @NonNull TextView tvTone) {
    this.rootView = rootView;
    this.chipGroupStoryLength = chipGroupStoryLength;
    this.chipGroupStoryTone = chipGroupStoryTone;
    this.createStory = createStory;
    this.defaultLanguage = defaultLanguage;
    this.defaultVoice = defaultVoice;
    this.edtImageStyle = edtImageStyle;
    this.edtLanguage = edtLanguage;
    this.edtVoice = edtVoice;
    this.imageStyle = imageStyle;
    this.ivArrowAudio = ivArrowAudio;
    this.ivArrowImage = ivArrowImage;
    this.ivArrowLanguage = ivArrowLanguage;
    this.ivArrowLength = ivArrowLength;
    this.ivArrowTone = ivArrowTone;
    this.ivVoice = ivVoice;
    this.okAudio = okAudio;
    this.okImage = okImage;
    this.okLanguage = okLanguage;
    this.okLength = okLength;
    this.okTone = okTone;
    this.scrollView = scrollView;
    this.toolTip = toolTip;
    this.toolTipDefaultLanguage = toolTipDefaultLanguage;
    this.toolTipDefaultVoice = toolTipDefaultVoice;
    this.toolTipImageStyle = toolTipImageStyle;
    this.toolTipTone = toolTipTone;
    this.ttsText = ttsText;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAudio = tvAudio;
    this.tvImage = tvImage;
    this.tvLanguage = tvLanguage;
    this.tvLength = tvLength;
    this.tvTone = tvTone;
  }

  /**
   * Returns the same root on every call: the view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching, so the inflater
   * builds no layout params for the root from a parent and the caller must add the root to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentCreateStoryFinalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it; a true attachToParent needs
   * a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static FragmentCreateStoryFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; a non-null parent still lets the inflater give the root layout params built from the
    // layout's attributes.
    View root = inflater.inflate(R.layout.fragment_create_story_final, parent, false);
    // Attaching is done by hand after inflation, so bind always receives the layout root itself;
    // e.g. with a FrameLayout parent and true, the root becomes that FrameLayout's last child and
    // the binding still wraps the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw if the layout lacks a required id, and by then the root has already
    // been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Looks up each required id beneath rootView in field order and returns a binding only if all
   * thirty-four are found. A view whose type differs from its local variable throws
   * ClassCastException at that assignment, not the missing-view error below.
   */
  @NonNull
  public static FragmentCreateStoryFinalBinding bind(@NonNull View rootView) {
    // Every lookup sets this first, so after a break it holds exactly the id that failed.
    int id;
    // Any failed lookup breaks out of this labeled block to the shared error code after it;
    // reaching the end of the block means every view was found.
    missingId: {
      // Lookups stop at the first absent id, so with several missing only the earliest in this
      // order is reported; e.g. with both tv1 and tvTone absent, the message names tv1.
      id = R.id.chipGroupStoryLength;
      ChipGroup chipGroupStoryLength = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStoryLength == null) {
        break missingId;
      }

      id = R.id.chipGroupStoryTone;
      ChipGroup chipGroupStoryTone = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStoryTone == null) {
        break missingId;
      }

      id = R.id.createStory;
      TextView createStory = ViewBindings.findChildViewById(rootView, id);
      if (createStory == null) {
        break missingId;
      }

      id = R.id.defaultLanguage;
      TextView defaultLanguage = ViewBindings.findChildViewById(rootView, id);
      if (defaultLanguage == null) {
        break missingId;
      }

      id = R.id.defaultVoice;
      TextView defaultVoice = ViewBindings.findChildViewById(rootView, id);
      if (defaultVoice == null) {
        break missingId;
      }

      id = R.id.edtImageStyle;
      EditText edtImageStyle = ViewBindings.findChildViewById(rootView, id);
      if (edtImageStyle == null) {
        break missingId;
      }

      id = R.id.edtLanguage;
      EditText edtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (edtLanguage == null) {
        break missingId;
      }

      id = R.id.edtVoice;
      EditText edtVoice = ViewBindings.findChildViewById(rootView, id);
      if (edtVoice == null) {
        break missingId;
      }

      id = R.id.imageStyle;
      TextView imageStyle = ViewBindings.findChildViewById(rootView, id);
      if (imageStyle == null) {
        break missingId;
      }

      id = R.id.ivArrowAudio;
      ImageView ivArrowAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowAudio == null) {
        break missingId;
      }

      id = R.id.ivArrowImage;
      ImageView ivArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowImage == null) {
        break missingId;
      }

      id = R.id.ivArrowLanguage;
      ImageView ivArrowLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLanguage == null) {
        break missingId;
      }

      id = R.id.ivArrowLength;
      ImageView ivArrowLength = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLength == null) {
        break missingId;
      }

      id = R.id.ivArrowTone;
      ImageView ivArrowTone = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowTone == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.okAudio;
      TextView okAudio = ViewBindings.findChildViewById(rootView, id);
      if (okAudio == null) {
        break missingId;
      }

      id = R.id.okImage;
      TextView okImage = ViewBindings.findChildViewById(rootView, id);
      if (okImage == null) {
        break missingId;
      }

      id = R.id.okLanguage;
      TextView okLanguage = ViewBindings.findChildViewById(rootView, id);
      if (okLanguage == null) {
        break missingId;
      }

      id = R.id.okLength;
      TextView okLength = ViewBindings.findChildViewById(rootView, id);
      if (okLength == null) {
        break missingId;
      }

      id = R.id.okTone;
      TextView okTone = ViewBindings.findChildViewById(rootView, id);
      if (okTone == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolTip;
      ImageView toolTip = ViewBindings.findChildViewById(rootView, id);
      if (toolTip == null) {
        break missingId;
      }

      id = R.id.toolTipDefaultLanguage;
      ImageView toolTipDefaultLanguage = ViewBindings.findChildViewById(rootView, id);
      if (toolTipDefaultLanguage == null) {
        break missingId;
      }

      id = R.id.toolTipDefaultVoice;
      ImageView toolTipDefaultVoice = ViewBindings.findChildViewById(rootView, id);
      if (toolTipDefaultVoice == null) {
        break missingId;
      }

      id = R.id.toolTipImageStyle;
      ImageView toolTipImageStyle = ViewBindings.findChildViewById(rootView, id);
      if (toolTipImageStyle == null) {
        break missingId;
      }

      id = R.id.toolTipTone;
      ImageView toolTipTone = ViewBindings.findChildViewById(rootView, id);
      if (toolTipTone == null) {
        break missingId;
      }

      id = R.id.ttsText;
      TextView ttsText = ViewBindings.findChildViewById(rootView, id);
      if (ttsText == null) {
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

      id = R.id.tvAudio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvLength;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tvTone;
      TextView tvTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTone == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the arguments follow the constructor's parameter
      // order, and the cast requires rootView to be a ConstraintLayout.
      return new FragmentCreateStoryFinalBinding((ConstraintLayout) rootView, chipGroupStoryLength,
          chipGroupStoryTone, createStory, defaultLanguage, defaultVoice, edtImageStyle, edtLanguage,
          edtVoice, imageStyle, ivArrowAudio, ivArrowImage, ivArrowLanguage, ivArrowLength,
          ivArrowTone, ivVoice, okAudio, okImage, okLanguage, okLength, okTone, scrollView, toolTip,
          toolTipDefaultLanguage, toolTipDefaultVoice, toolTipImageStyle, toolTipTone, ttsText, tv1,
          tv2, tvAudio, tvImage, tvLanguage, tvLength, tvTone);
    }
    // Turns the numeric id into its full resource name so the message shows which element is
    // absent, such as a name ending in id/okTone when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: callers get either a complete binding or this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
