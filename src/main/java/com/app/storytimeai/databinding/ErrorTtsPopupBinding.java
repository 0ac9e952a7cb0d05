/*
 * Wraps the error_tts_popup layout, whose ConstraintLayout root must contain the ivClose ImageView
 * and the TextViews tv1 and tvOk. The inflate overloads build the tree and call bind, which looks
 * up the three IDs in order and creates the object only when all exist. A missing ID ends bind
 * with an exception that names it.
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

/**
 * getRoot returns the ConstraintLayout root instead of a LinearLayout.
 */
public final class ErrorTtsPopupBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; a root of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvOk;

  private ErrorTtsPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tv1, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tv1 = tv1;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorTtsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorTtsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the branch below attaches, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.error_tts_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorTtsPopupBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup returns null and the block is left, it holds the ID
    // of the missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // ivClose, tv1 and tvOk are all non-null here, since each null result left the block
      // earlier.
      return new ErrorTtsPopupBinding((ConstraintLayout) rootView, ivClose, tv1, tvOk);
    }
    // If ivClose is missing the lookups stop there, so id is R.id.ivClose even when tv1 and tvOk
    // are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
