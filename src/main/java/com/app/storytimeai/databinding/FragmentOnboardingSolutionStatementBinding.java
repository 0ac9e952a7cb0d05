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

/**
 * Views of R.layout.fragment_onboarding_solution_statement, each looked up once in bind. Every
 * field is required, so a layout without one of these ids makes bind throw.
 */
public final class FragmentOnboardingSolutionStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onBoardingSolutionNextButton;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private FragmentOnboardingSolutionStatementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView onBoardingSolutionNextButton, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.onBoardingSolutionNextButton = onBoardingSolutionNextButton;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSolutionStatementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSolutionStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.fragment_onboarding_solution_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSolutionStatementBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.onBoardingSolutionNextButton;
      TextView onBoardingSolutionNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingSolutionNextButton == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new FragmentOnboardingSolutionStatementBinding((LinearLayout) rootView,
          onBoardingSolutionNextButton, text1, text2);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
