/*
 * Binds the fragment_credit_balance layout to an object holding its ConstraintLayout root, a
 * TextView and a RecyclerView, built through inflate or bind; both ids must be found or bind
 * throws.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class FragmentCreditBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RecyclerView rcyCredit;

  private FragmentCreditBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noData,
      @NonNull RecyclerView rcyCredit) {
    this.rootView = rootView;
    this.noData = noData;
    this.rcyCredit = rcyCredit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView below does it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_credit_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // noData is checked before rcyCredit, so if both are missing the error names noData.
      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.rcyCredit;
      RecyclerView rcyCredit = ViewBindings.findChildViewById(rootView, id);
      if (rcyCredit == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException at this cast.
      return new FragmentCreditBalanceBinding((ConstraintLayout) rootView, noData, rcyCredit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
