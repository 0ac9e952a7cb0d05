/*
 * Gives callers typed access to the create-account age layout: its LinearLayout root, a button, an
 * image view and a recycler view. inflate builds the tree and calls bind. bind resolves the three
 * IDs in order and throws on the first one it cannot find, so a binding object always holds three
 * non-null children. bind can also be called on a root that was inflated elsewhere.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the fragment_create_account_age layout.
 */
public final class FragmentCreateAccountAgeBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot with its LinearLayout type kept.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three public child fields are final, non-null and set once by the constructor.
   */
  @NonNull
  public final Button createAccountAgeNextButton;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final RecyclerView rcyLanguage;

  /**
   * Private, so instances come only from bind after every child is found.
   */
  private FragmentCreateAccountAgeBinding(@NonNull LinearLayout rootView,
      @NonNull Button createAccountAgeNextButton, @NonNull ImageView imageView9,
      @NonNull RecyclerView rcyLanguage) {
    this.rootView = rootView;
    this.createAccountAgeNextButton = createAccountAgeNextButton;
    this.imageView9 = imageView9;
    this.rcyLanguage = rcyLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because false is passed. Attaching happens once through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_account_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountAgeBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      // Looked up first: if both this button and rcyLanguage are absent, the message names the
      // button.
      id = R.id.createAccountAgeNextButton;
      Button createAccountAgeNextButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountAgeNextButton == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.rcyLanguage;
      RecyclerView rcyLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcyLanguage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new FragmentCreateAccountAgeBinding((LinearLayout) rootView,
          createAccountAgeNextButton, imageView9, rcyLanguage);
    }
    // Turns the failing id into a name of the form package:id/imageView9 for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
