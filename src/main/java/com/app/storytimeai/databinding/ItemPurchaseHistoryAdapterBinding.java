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
 * Views of R.layout.item_purchase_history_adapter, each looked up once in bind. Every field is
 * required, so a layout without one of these ids makes bind throw.
 */
public final class ItemPurchaseHistoryAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPurchasedPlan;

  @NonNull
  public final TextView tvTransactionID;

  private ItemPurchaseHistoryAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvPurchasedPlan,
      @NonNull TextView tvTransactionID) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvPurchasedPlan = tvPurchasedPlan;
    this.tvTransactionID = tvTransactionID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.item_purchase_history_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseHistoryAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPurchasedPlan;
      TextView tvPurchasedPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasedPlan == null) {
        break missingId;
      }

      id = R.id.tvTransactionID;
      TextView tvTransactionID = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionID == null) {
        break missingId;
      }

      return new ItemPurchaseHistoryAdapterBinding((LinearLayout) rootView, tv1, tvAmount, tvDate,
          tvPurchasedPlan, tvTransactionID);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
