/*
 * Binds the fragment_create_story_details layout: either inflate overload builds the view tree and
 * passes it to bind, which looks up 34 required child views by id and stores them in public final
 * fields beside the root. A lookup that returns null ends the search at once, and bind then throws
 * a NullPointerException naming that id's resource, so a binding object exists only when every
 * view was found. The fields never change after construction, and getRoot returns the same
 * ConstraintLayout that bind received.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.google.android.material.chip.ChipGroup;

public final class FragmentCreateStoryDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroupStoryPlace;

  @NonNull
  public final ChipGroup chipGroupStoryPlot;

  @NonNull
  public final ChipGroup chipGroupStoryTheme;

  @NonNull
  public final ChipGroup chipGroupStoryVocabulary;

  @NonNull
  public final EditText edtDescription;

  @NonNull
  public final EditText edtDescription2;

  @NonNull
  public final EditText edtDescription3;

  @NonNull
  public final EditText edtVocabulary;

  @NonNull
  public final CardView ivDown;

  @NonNull
  public final ImageView ivPlotTutorial;

  @NonNull
  public final CardView ivRemove1;

  @NonNull
  public final CardView ivRemove2;

  @NonNull
  public final CardView ivRemove3;

  @NonNull
  public final ImageView ivSettingTutorial;

  @NonNull
  public final ImageView ivThemeTutorial;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView plotTutorialOk;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView settingTutorialOk;

  @NonNull
  public final TextView themeTutorialOk;

  @NonNull
  public final ImageView toolTipKeyWords;

  @NonNull
  public final ImageView toolTipPlot;

  @NonNull
  public final ImageView toolTipSetting;

  @NonNull
  public final ImageView toolTipTheme;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvPlotTutorial;

  @NonNull
  public final TextView tvSettingTutorial;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvTextCount2;

  @NonNull
  public final TextView tvTextCount3;

  @NonNull
  public final TextView tvThemeTutorial;

  /**
   * Private and called only from bind after all 34 lookups succeed, so each field is non-null;
   * arguments follow the same order as the lookups.
   */
  private FragmentCreateStoryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroupStoryPlace, @NonNull ChipGroup chipGroupStoryPlot,
      @NonNull ChipGroup chipGroupStoryTheme, @NonNull ChipGroup chipGroupStoryVocabulary,
      @NonNull EditText edtDescription, @NonNull EditText edtDescription2,
      @NonNull EditText edtDescription3, @NonNull EditText edtVocabulary, @NonNull CardView ivDown,
      @NonNull ImageView ivPlotTutorial, @NonNull CardView ivRemove1, @NonNull CardView ivRemove2,
      @NonNull CardView ivRemove3, @NonNull ImageView ivSettingTutorial,
      @NonNull ImageView ivThemeTutorial, @NonNull TextView next,
      @NonNull TextView plotTutorialOk, @NonNull NestedScrollView scrollView,
      @NonNull TextView settingTutorialOk, @NonNull TextView themeTutorialOk,
      @NonNull ImageView toolTipKeyWords, @NonNull ImageView toolTipPlot,
      @NonNull ImageView toolTipSetting, @NonNull ImageView toolTipTheme, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvPlotTutorial, @NonNull TextView tvSettingTutorial,
      @NonNull TextView tvTextCount, @NonNull TextView tvTextCount2, @NonNull TextView tvTextCount3,
      @NonNull TextView tvThemeTutorial) {
    this.rootView = rootView;
    this.chipGroupStoryPlace = chipGroupStoryPlace;
    this.chipGroupStoryPlot = chipGroupStoryPlot;
    this.chipGroupStoryTheme = chipGroupStoryTheme;
    this.chipGroupStoryVocabulary = chipGroupStoryVocabulary;
    this.edtDescription = edtDescription;
    this.edtDescription2 = edtDescription2;
    this.edtDescription3 = edtDescription3;
    this.edtVocabulary = edtVocabulary;
    this.ivDown = ivDown;
    this.ivPlotTutorial = ivPlotTutorial;
    this.ivRemove1 = ivRemove1;
    this.ivRemove2 = ivRemove2;
    this.ivRemove3 = ivRemove3;
    this.ivSettingTutorial = ivSettingTutorial;
    this.ivThemeTutorial = ivThemeTutorial;
    this.next = next;
    this.plotTutorialOk = plotTutorialOk;
    this.scrollView = scrollView;
    this.settingTutorialOk = settingTutorialOk;
    this.themeTutorialOk = themeTutorialOk;
    this.toolTipKeyWords = toolTipKeyWords;
    this.toolTipPlot = toolTipPlot;
    this.toolTipSetting = toolTipSetting;
    this.toolTipTheme = toolTipTheme;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvPlotTutorial = tvPlotTutorial;
    this.tvSettingTutorial = tvSettingTutorial;
    this.tvTextCount = tvTextCount;
    this.tvTextCount2 = tvTextCount2;
    this.tvTextCount3 = tvTextCount3;
    this.tvThemeTutorial = tvThemeTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateStoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateStoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent, which is the view bind needs; parent still supplies the layout params.
    // When attachToParent is true the view is added here, and parent must then be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_create_story_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateStoryDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks run in alphabetical field order. For example, if both edtVocabulary and tv2 were
      // missing, id would still hold edtVocabulary's value when the break fires, so only that name
      // reaches the message.
      id = R.id.chipGroupStoryPlace;
      ChipGroup chipGroupStoryPlace = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStoryPlace == null) {
        break missingId;
      }

      id = R.id.chipGroupStoryPlot;
      ChipGroup chipGroupStoryPlot = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStoryPlot == null) {
        break missingId;
      }

      id = R.id.chipGroupStoryTheme;
      ChipGroup chipGroupStoryTheme = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStoryTheme == null) {
        break missingId;
      }

      id = R.id.chipGroupStoryVocabulary;
      ChipGroup chipGroupStoryVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupStoryVocabulary == null) {
        break missingId;
      }

      id = R.id.edtDescription;
      EditText edtDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.edtDescription2;
      EditText edtDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription2 == null) {
        break missingId;
      }

      id = R.id.edtDescription3;
      EditText edtDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription3 == null) {
        break missingId;
      }

      id = R.id.edtVocabulary;
      EditText edtVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (edtVocabulary == null) {
        break missingId;
      }

      id = R.id.ivDown;
      CardView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivPlotTutorial;
      ImageView ivPlotTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivPlotTutorial == null) {
        break missingId;
      }

      id = R.id.ivRemove1;
      CardView ivRemove1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove1 == null) {
        break missingId;
      }

      id = R.id.ivRemove2;
      CardView ivRemove2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove2 == null) {
        break missingId;
      }

      id = R.id.ivRemove3;
      CardView ivRemove3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove3 == null) {
        break missingId;
      }

      id = R.id.ivSettingTutorial;
      ImageView ivSettingTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingTutorial == null) {
        break missingId;
      }

      id = R.id.ivThemeTutorial;
      ImageView ivThemeTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeTutorial == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.plotTutorialOk;
      TextView plotTutorialOk = ViewBindings.findChildViewById(rootView, id);
      if (plotTutorialOk == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // findChildViewById searches only below rootView, so the root view itself can never satisfy
      // this or any other lookup.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingTutorialOk;
      TextView settingTutorialOk = ViewBindings.findChildViewById(rootView, id);
      if (settingTutorialOk == null) {
        break missingId;
      }

      id = R.id.themeTutorialOk;
      TextView themeTutorialOk = ViewBindings.findChildViewById(rootView, id);
      if (themeTutorialOk == null) {
        break missingId;
      }

      id = R.id.toolTipKeyWords;
      ImageView toolTipKeyWords = ViewBindings.findChildViewById(rootView, id);
      if (toolTipKeyWords == null) {
        break missingId;
      }

      id = R.id.toolTipPlot;
      ImageView toolTipPlot = ViewBindings.findChildViewById(rootView, id);
      if (toolTipPlot == null) {
        break missingId;
      }

      id = R.id.toolTipSetting;
      ImageView toolTipSetting = ViewBindings.findChildViewById(rootView, id);
      if (toolTipSetting == null) {
        break missingId;
      }

      id = R.id.toolTipTheme;
      ImageView toolTipTheme = ViewBindings.findChildViewById(rootView, id);
      if (toolTipTheme == null) {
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

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvPlotTutorial;
      TextView tvPlotTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvPlotTutorial == null) {
        break missingId;
      }

      id = R.id.tvSettingTutorial;
      TextView tvSettingTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTutorial == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.tvTextCount2;
      TextView tvTextCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount2 == null) {
        break missingId;
      }

      id = R.id.tvTextCount3;
      TextView tvTextCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount3 == null) {
        break missingId;
      }

      id = R.id.tvThemeTutorial;
      TextView tvThemeTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeTutorial == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; calling bind on any other view
      // whose descendants match all ids throws a ClassCastException here, after every lookup has
      // passed.
      return new FragmentCreateStoryDetailsBinding((ConstraintLayout) rootView, chipGroupStoryPlace,
          chipGroupStoryPlot, chipGroupStoryTheme, chipGroupStoryVocabulary, edtDescription,
          edtDescription2, edtDescription3, edtVocabulary, ivDown, ivPlotTutorial, ivRemove1,
          ivRemove2, ivRemove3, ivSettingTutorial, ivThemeTutorial, next, plotTutorialOk,
          scrollView, settingTutorialOk, themeTutorialOk, toolTipKeyWords, toolTipPlot,
          toolTipSetting, toolTipTheme, tv1, tv2, tv3, tv4, tvPlotTutorial, tvSettingTutorial,
          tvTextCount, tvTextCount2, tvTextCount3, tvThemeTutorial);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so the exception text names the missing view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
