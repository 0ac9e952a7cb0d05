/*
 * Binds the activity_create_profile layout, whose only required child is a FragmentContainerView.
 * inflate builds the layout; bind checks that view by ID, casts the root to FrameLayout and keeps
 * both in final fields.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Typed references to the views of the activity_create_profile layout.
 */
public final class ActivityCreateProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerViewCreateProfile;

  private ActivityCreateProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainerViewCreateProfile) {
    this.rootView = rootView;
    this.fragmentContainerViewCreateProfile = fragmentContainerViewCreateProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params while
    // returning the root itself. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_create_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateProfileBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookups; its ID goes into the message.
    int id;
    missingId: {
      id = R.id.fragmentContainerViewCreateProfile;
      // With a single lookup, a missing container always produces the message for
      // fragmentContainerViewCreateProfile. A view of another class under that ID throws
      // ClassCastException instead.
      FragmentContainerView fragmentContainerViewCreateProfile = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerViewCreateProfile == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, matching getRoot's return
      // type.
      return new ActivityCreateProfileBinding((FrameLayout) rootView,
          fragmentContainerViewCreateProfile);
    }
    // getResourceName gives e.g. "com.app.storytimeai:id/fragmentContainerViewCreateProfile" for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
