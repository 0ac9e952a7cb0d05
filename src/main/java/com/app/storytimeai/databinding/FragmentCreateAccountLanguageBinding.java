/*
 * Gives callers typed access to the create-account language layout: its LinearLayout root, a
 * button, a recycler view and an image view. Both inflate overloads inflate the layout without
 * letting the inflater attach it, then pass the root to bind. bind resolves each required ID in
 * turn and either returns a fully populated binding or throws naming the first missing ID. Code
 * that already has the inflated view calls bind directly.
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
 * Typed references to the views of the fragment_create_account_language layout.
 */
public final class FragmentCreateAccountLanguageBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public child fields are final and non-null. Each is fixed at construction and refers to a
   * view inside rootView's tree.
   */
  @NonNull
  public final Button createAccountLanguageNextButton;

  @NonNull
  public final RecyclerView createLanguageRecyclerview;

  @NonNull
  public final ImageView imageView9;

  /**
   * Private, so the only path to an instance is bind, after all three lookups succeed.
   */
  private FragmentCreateAccountLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull Button createAccountLanguageNextButton,
      @NonNull RecyclerView createLanguageRecyclerview, @NonNull ImageView imageView9) {
    this.rootView = rootView;
    this.createAccountLanguageNextButton = createAccountLanguageNextButton;
    this.createLanguageRecyclerview = createLanguageRecyclerview;
    this.imageView9 = imageView9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the caller is responsible for adding the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the parent only contributes layout params. With attachToParent
    // true, the root is added once below, and a null parent would make addView throw.
    View root = inflater.inflate(R.layout.fragment_create_account_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountLanguageBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      id = R.id.createAccountLanguageNextButton;
      Button createAccountLanguageNextButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountLanguageNextButton == null) {
        break missingId;
      }

      // The lookup result is cast on assignment, so a view with this ID that is not a RecyclerView
      // throws ClassCastException rather than breaking out.
      id = R.id.createLanguageRecyclerview;
      RecyclerView createLanguageRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (createLanguageRecyclerview == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // Runs only when every ID resolved. It throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentCreateAccountLanguageBinding((LinearLayout) rootView,
          createAccountLanguageNextButton, createLanguageRecyclerview, imageView9);
    }
    // A layout missing the recycler view yields a name of the form
    // package:id/createLanguageRecyclerview in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
