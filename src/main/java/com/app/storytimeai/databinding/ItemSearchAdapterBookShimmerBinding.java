/*
 * Binds the item_search_adapter_book_shimmer layout, exposing only its image and profile-name
 * text. The inflate overloads parse the layout and delegate to bind. bind resolves the two
 * children by ID in order and returns a wrapper with final fields. If a child cannot be found, it
 * throws a NullPointerException naming that ID.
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

public final class ItemSearchAdapterBookShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvProfileName;

  private ItemSearchAdapterBookShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAdapterBookShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; use the three-argument overload with a parent so the root's layout
    // parameters are built for that container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAdapterBookShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the root is added by addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_search_adapter_book_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAdapterBookShimmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      return new ItemSearchAdapterBookShimmerBinding((ConstraintLayout) rootView, ivImage,
          tvProfileName);
    }
    // Reached only through a break, so id names the child whose lookup failed. If both children
    // are missing, it names ivImage, since ivImage is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
