/*
 * Holds typed references to the views of the activity_language_selection layout: a list, several
 * text views, an AppCompatTextView and a nested toolbar binding. The inflate overloads inflate the
 * layout, optionally attach it to a parent, and pass the root to bind. bind resolves each child in
 * declaration order and stops at the first absent ID. That ID is reported as a
 * NullPointerException, so a half-built binding is never returned.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class ActivityLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView. If the layout's view with ID apply is some other class, the
   * assignment in bind throws ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public final AppCompatTextView apply;

  @NonNull
  public final RecyclerView rcyLanguage;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  /**
   * Wraps the toolbar child through CommonToolbarBinding.bind, so its inner views are reached as
   * toolbar's fields.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Private: the only caller is bind, which passes arguments in the same order as the parameters.
   */
  private ActivityLanguageSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView apply, @NonNull RecyclerView rcyLanguage,
      @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull CommonToolbarBinding toolbar, @NonNull TextView tv1,
      @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.apply = apply;
    this.rcyLanguage = rcyLanguage;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.apply;
      AppCompatTextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.rcyLanguage;
      RecyclerView rcyLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcyLanguage == null) {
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar happens only after its own lookup succeeded. A failure inside that
      // call propagates from it, not through the missing-ID message below.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // Five of the arguments are text views of one type or a subtype, so their order must match
      // the constructor exactly, or the fields silently point at the wrong views.
      return new ActivityLanguageSelectionBinding((ConstraintLayout) rootView, apply, rcyLanguage,
          textView12, textView13, binding_toolbar, tv1, tvLanguage);
    }
    // The name comes from the id left in place by the failed check, for example one ending in
    // id/tvLanguage when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
