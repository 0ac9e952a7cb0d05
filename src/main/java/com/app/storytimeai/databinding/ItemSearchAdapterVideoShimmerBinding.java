/*
 * Binds the item_search_adapter_video_shimmer layout to typed fields for a checkbox-ID text, an
 * image and a profile-name text. The inflate overloads parse the layout and hand its root to bind.
 * bind resolves each child by ID and constructs the wrapper only after all three are found.
 * Otherwise it throws a NullPointerException with the failing ID's resource name.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class ItemSearchAdapterVideoShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same R.id.checkbox ID as the search-row binding but is typed as TextView here, so
   * code that handles both layouts cannot call checkbox-only methods through this field.
   */
  @NonNull
  public final TextView checkbox;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvProfileName;

  private ItemSearchAdapterVideoShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkbox, @NonNull ImageView ivImage, @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivImage = ivImage;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAdapterVideoShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAdapterVideoShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent to build the root's layout
    // parameters without adding the root; the conditional addView then attaches it when asked.
    View root = inflater.inflate(R.layout.item_search_adapter_video_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAdapterVideoShimmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkbox;
      TextView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. checkbox and tvProfileName are
      // both TextView, so swapping them would still compile and bind each field to the other view.
      return new ItemSearchAdapterVideoShimmerBinding((ConstraintLayout) rootView, checkbox, ivImage,
          tvProfileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
