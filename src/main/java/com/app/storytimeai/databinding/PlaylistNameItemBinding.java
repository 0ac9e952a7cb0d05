/*
 * Binds the playlist_name_item layout, a ConstraintLayout root whose single required child is an
 * AppCompatCheckBox. inflate builds the view and bind resolves the checkbox, throwing a
 * NullPointerException with the id's resource name if the checkbox is absent.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class PlaylistNameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  private PlaylistNameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the root to parent only on request, so the returned root
    // is the item itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.playlist_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistNameItemBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is needed; the error is thrown inline, with the
    // same message format as the larger bindings.
    int id = R.id.checkbox;
    AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
    if (checkbox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
    // ClassCastException here.
    return new PlaylistNameItemBinding((ConstraintLayout) rootView, checkbox);
  }
}
