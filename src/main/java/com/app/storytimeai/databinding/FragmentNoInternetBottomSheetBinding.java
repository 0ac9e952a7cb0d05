/*
 * Wraps the root FrameLayout of the fragment_no_internet_bottom_sheet layout. The binding exposes
 * no child views, so binding is only a null check and a cast. inflate loads the layout and passes
 * the root to bind, attaching it to the parent only when asked.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.storytimeai.R;

public final class FragmentNoInternetBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentNoInternetBottomSheetBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoInternetBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoInternetBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attach flag requires a non-null parent for the addView call that follows.
    View root = inflater.inflate(R.layout.fragment_no_internet_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoInternetBottomSheetBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null root is checked explicitly and reported as a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentNoInternetBottomSheetBinding((FrameLayout) rootView);
  }
}
