package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Views of R.layout.submit_pop_up, each looked up once in bind. Every field is required, so a
 * layout without one of these ids makes bind throw.
 */
public final class SubmitPopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText submitNoteEt;

  @NonNull
  public final TextView textCountTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCartWillBeClearText;

  @NonNull
  public final TextView tvClear;

  private SubmitPopUpBinding(@NonNull LinearLayout rootView, @NonNull EditText submitNoteEt,
      @NonNull TextView textCountTv, @NonNull TextView tvCancel,
      @NonNull TextView tvCartWillBeClearText, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.submitNoteEt = submitNoteEt;
    this.textCountTv = textCountTv;
    this.tvCancel = tvCancel;
    this.tvCartWillBeClearText = tvCartWillBeClearText;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand, at most once.
    View root = inflater.inflate(R.layout.submit_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitPopUpBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.submitNoteEt;
      EditText submitNoteEt = ViewBindings.findChildViewById(rootView, id);
      if (submitNoteEt == null) {
        break missingId;
      }

      id = R.id.textCountTv;
      TextView textCountTv = ViewBindings.findChildViewById(rootView, id);
      if (textCountTv == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCartWillBeClearText;
      TextView tvCartWillBeClearText = ViewBindings.findChildViewById(rootView, id);
      if (tvCartWillBeClearText == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      return new SubmitPopUpBinding((LinearLayout) rootView, submitNoteEt, textCountTv, tvCancel,
          tvCartWillBeClearText, tvClear);
    }
    // id still holds the failed lookup, reported as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
