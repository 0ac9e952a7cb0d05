/*
 * Binds the activity_faq layout: a LinearLayout root holding a RecyclerView, a support TextView
 * and a toolbar wrapped as a FaqToolbarBinding. inflate creates the tree and defers to bind. bind
 * resolves the three children by ID in order and throws on the first one absent, so a returned
 * instance never has a null field.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the activity_faq layout.
 */
public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyFaq;

  @NonNull
  public final TextView support;

  /**
   * Typed as FaqToolbarBinding rather than CommonToolbarBinding; bind passes the found toolbar
   * view to FaqToolbarBinding.bind.
   */
  @NonNull
  public final FaqToolbarBinding toolbar;

  private ActivityFaqBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcyFaq,
      @NonNull TextView support, @NonNull FaqToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rcyFaq = rcyFaq;
    this.support = support;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      id = R.id.rcyFaq;
      // findChildViewById is generic, so its result is cast to RecyclerView on assignment. A view
      // of another class under this ID throws ClassCastException instead of breaking to the
      // missing-view message.
      RecyclerView rcyFaq = ViewBindings.findChildViewById(rootView, id);
      if (rcyFaq == null) {
        break missingId;
      }

      id = R.id.support;
      TextView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      FaqToolbarBinding binding_toolbar = FaqToolbarBinding.bind(toolbar);

      return new ActivityFaqBinding((LinearLayout) rootView, rcyFaq, support, binding_toolbar);
    }
    // Reached only through a break, so id is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
