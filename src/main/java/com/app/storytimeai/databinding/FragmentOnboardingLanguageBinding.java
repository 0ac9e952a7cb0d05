/*
 * Binds the views of the fragment_onboarding_language layout to typed fields: a next button, seven
 * radio buttons, seven radio groups, a scroll view and three text views. Either inflate overload
 * loads the layout and hands its root to bind. bind checks all nineteen ids in the same order as
 * the fields and constructs the binding only if none is absent. The binding records no link
 * between a button and the group that holds it; each view is found independently by id. A missing
 * view raises a NullPointerException naming its resource, and the root must be a ConstraintLayout.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class FragmentOnboardingLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView onBoardingLanguageNextButton;

  /**
   * The seven language buttons are separate fields. Nothing here groups them or tracks which one
   * is checked; that state lives in the views themselves.
   */
  @NonNull
  public final RadioButton radioButtonDutch;

  @NonNull
  public final RadioButton radioButtonEnglish;

  @NonNull
  public final RadioButton radioButtonFrench;

  @NonNull
  public final RadioButton radioButtonGerman;

  @NonNull
  public final RadioButton radioButtonItalian;

  @NonNull
  public final RadioButton radioButtonPortuguese;

  @NonNull
  public final RadioButton radioButtonSpanish;

  /**
   * Each group is its own field, found by its own id. Holding a group here does not tell a caller
   * which buttons sit inside it.
   */
  @NonNull
  public final RadioGroup radioGroupLanguages;

  @NonNull
  public final RadioGroup radioGroupLanguages2;

  @NonNull
  public final RadioGroup radioGroupLanguages3;

  @NonNull
  public final RadioGroup radioGroupLanguages4;

  @NonNull
  public final RadioGroup radioGroupLanguages5;

  @NonNull
  public final RadioGroup radioGroupLanguages6;

  @NonNull
  public final RadioGroup radioGroupLanguages7;

  @NonNull
  public final ScrollView scrollViewLanguages;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  /**
   * Many parameters share a type, so the compiler cannot catch a swapped argument. Exchanging two
   * RadioButton or RadioGroup arguments here or in bind would compile but store the views under
   * the wrong names.
   */
  private FragmentOnboardingLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onBoardingLanguageNextButton, @NonNull RadioButton radioButtonDutch,
      @NonNull RadioButton radioButtonEnglish, @NonNull RadioButton radioButtonFrench,
      @NonNull RadioButton radioButtonGerman, @NonNull RadioButton radioButtonItalian,
      @NonNull RadioButton radioButtonPortuguese, @NonNull RadioButton radioButtonSpanish,
      @NonNull RadioGroup radioGroupLanguages, @NonNull RadioGroup radioGroupLanguages2,
      @NonNull RadioGroup radioGroupLanguages3, @NonNull RadioGroup radioGroupLanguages4,
      @NonNull RadioGroup radioGroupLanguages5, @NonNull RadioGroup radioGroupLanguages6,
      @NonNull RadioGroup radioGroupLanguages7, @NonNull ScrollView scrollViewLanguages,
      @NonNull TextView textView, @NonNull TextView textView12, @NonNull TextView textView13) {
    // Each view is assigned once. The fields are final and no other method changes them.
    this.rootView = rootView;
    this.onBoardingLanguageNextButton = onBoardingLanguageNextButton;
    this.radioButtonDutch = radioButtonDutch;
    this.radioButtonEnglish = radioButtonEnglish;
    this.radioButtonFrench = radioButtonFrench;
    this.radioButtonGerman = radioButtonGerman;
    this.radioButtonItalian = radioButtonItalian;
    this.radioButtonPortuguese = radioButtonPortuguese;
    this.radioButtonSpanish = radioButtonSpanish;
    this.radioGroupLanguages = radioGroupLanguages;
    this.radioGroupLanguages2 = radioGroupLanguages2;
    this.radioGroupLanguages3 = radioGroupLanguages3;
    this.radioGroupLanguages4 = radioGroupLanguages4;
    this.radioGroupLanguages5 = radioGroupLanguages5;
    this.radioGroupLanguages6 = radioGroupLanguages6;
    this.radioGroupLanguages7 = radioGroupLanguages7;
    this.scrollViewLanguages = scrollViewLanguages;
    this.textView = textView;
    this.textView12 = textView12;
    this.textView13 = textView13;
  }

  /**
   * Returns the same root that bind received, which is the view a fragment would hand back as its
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The inflater is told not to attach, and
    // attachment is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_onboarding_language, parent, false);
    // When the flag is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves id at the lookup that failed. For example, if radioGroupLanguages4 is absent,
    // the first eleven lookups succeed, id stays at R.id.radioGroupLanguages4, and the message
    // names that resource. No partial binding is ever returned.
    missingId: {
      id = R.id.onBoardingLanguageNextButton;
      TextView onBoardingLanguageNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLanguageNextButton == null) {
        break missingId;
      }

      // The buttons are looked up before any group. A layout missing both a button and a group
      // therefore reports the button.
      id = R.id.radioButtonDutch;
      RadioButton radioButtonDutch = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonDutch == null) {
        break missingId;
      }

      id = R.id.radioButtonEnglish;
      RadioButton radioButtonEnglish = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEnglish == null) {
        break missingId;
      }

      id = R.id.radioButtonFrench;
      RadioButton radioButtonFrench = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFrench == null) {
        break missingId;
      }

      id = R.id.radioButtonGerman;
      RadioButton radioButtonGerman = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonGerman == null) {
        break missingId;
      }

      id = R.id.radioButtonItalian;
      RadioButton radioButtonItalian = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonItalian == null) {
        break missingId;
      }

      id = R.id.radioButtonPortuguese;
      RadioButton radioButtonPortuguese = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPortuguese == null) {
        break missingId;
      }

      id = R.id.radioButtonSpanish;
      RadioButton radioButtonSpanish = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSpanish == null) {
        break missingId;
      }

      // The groups follow the buttons in lookup order. The groups are checked only after all seven
      // buttons succeed.
      id = R.id.radioGroupLanguages;
      RadioGroup radioGroupLanguages = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLanguages == null) {
        break missingId;
      }

      id = R.id.radioGroupLanguages2;
      RadioGroup radioGroupLanguages2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLanguages2 == null) {
        break missingId;
      }

      id = R.id.radioGroupLanguages3;
      RadioGroup radioGroupLanguages3 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLanguages3 == null) {
        break missingId;
      }

      id = R.id.radioGroupLanguages4;
      RadioGroup radioGroupLanguages4 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLanguages4 == null) {
        break missingId;
      }

      id = R.id.radioGroupLanguages5;
      RadioGroup radioGroupLanguages5 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLanguages5 == null) {
        break missingId;
      }

      id = R.id.radioGroupLanguages6;
      RadioGroup radioGroupLanguages6 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLanguages6 == null) {
        break missingId;
      }

      id = R.id.radioGroupLanguages7;
      RadioGroup radioGroupLanguages7 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLanguages7 == null) {
        break missingId;
      }

      // The scroll view is required like every other view, so removing it from the layout makes
      // bind throw here.
      id = R.id.scrollViewLanguages;
      ScrollView scrollViewLanguages = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewLanguages == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The argument order mirrors the
      // constructor's parameter list, and the cast needs the root to be a ConstraintLayout or it
      // throws ClassCastException.
      return new FragmentOnboardingLanguageBinding((ConstraintLayout) rootView,
          onBoardingLanguageNextButton, radioButtonDutch, radioButtonEnglish, radioButtonFrench,
          radioButtonGerman, radioButtonItalian, radioButtonPortuguese, radioButtonSpanish,
          radioGroupLanguages, radioGroupLanguages2, radioGroupLanguages3, radioGroupLanguages4,
          radioGroupLanguages5, radioGroupLanguages6, radioGroupLanguages7, scrollViewLanguages,
          textView, textView12, textView13);
    }
    // getResourceName expands the failed id into its full package:type/entry name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
