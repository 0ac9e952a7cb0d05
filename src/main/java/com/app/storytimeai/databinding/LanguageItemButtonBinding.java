/*
 * Binds language_item_button, whose ConstraintLayout root holds radioGroupLanguages and
 * radioButtonEnglish. bind takes the root itself as cardView by casting it, rather than searching
 * for it. It then resolves the button and the group by ID. inflate only parses the layout and
 * defers to bind. Every field is final, and any child that is not found stops bind with a
 * NullPointerException naming its ID.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class LanguageItemButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final RadioButton radioButtonEnglish;

  @NonNull
  public final RadioGroup radioGroupLanguages;

  private LanguageItemButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull RadioButton radioButtonEnglish,
      @NonNull RadioGroup radioGroupLanguages) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.radioButtonEnglish = radioButtonEnglish;
    this.radioGroupLanguages = radioGroupLanguages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.language_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout cardView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The button is looked up before the group, so if both are absent the error names
      // radioButtonEnglish.
      id = R.id.radioButtonEnglish;
      RadioButton radioButtonEnglish = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEnglish == null) {
        break missingId;
      }

      id = R.id.radioGroupLanguages;
      RadioGroup radioGroupLanguages = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLanguages == null) {
        break missingId;
      }

      return new LanguageItemButtonBinding((ConstraintLayout) rootView, cardView,
          radioButtonEnglish, radioGroupLanguages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
