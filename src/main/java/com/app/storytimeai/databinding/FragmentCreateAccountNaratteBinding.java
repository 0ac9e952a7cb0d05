package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Views of R.layout.fragment_create_account_naratte, each looked up once in bind. Every field is
 * required, so a layout without one of these ids makes bind throw.
 */
public final class FragmentCreateAccountNaratteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createAccountNaratteCreateButton;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final RecyclerView songRecyclerview;

  private FragmentCreateAccountNaratteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createAccountNaratteCreateButton, @NonNull ImageView imageView9,
      @NonNull RecyclerView songRecyclerview) {
    this.rootView = rootView;
    this.createAccountNaratteCreateButton = createAccountNaratteCreateButton;
    this.imageView9 = imageView9;
    this.songRecyclerview = songRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountNaratteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountNaratteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.fragment_create_account_naratte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountNaratteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.createAccountNaratteCreateButton;
      TextView createAccountNaratteCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountNaratteCreateButton == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.songRecyclerview;
      RecyclerView songRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (songRecyclerview == null) {
        break missingId;
      }

      return new FragmentCreateAccountNaratteBinding((LinearLayout) rootView,
          createAccountNaratteCreateButton, imageView9, songRecyclerview);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
