/*
 * Gives typed access to the child views of the activity_review_content layout: several
 * ConstraintLayout sections, four switches, a checkbox, text views and an included toolbar.
 * inflate builds the layout and passes its root to bind. bind finds each child by id in a fixed
 * order, wraps the toolbar view in a CommonToolbarBinding, and only then calls the private
 * constructor, so every field is final and set once. If any id is missing, no binding is returned
 * and an exception names the first id not found.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

public final class ActivityReviewContentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot(). bind casts the view it receives
   * to ConstraintLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountUpdates;

  @NonNull
  public final ConstraintLayout chooseNotificationLayout;

  @NonNull
  public final ConstraintLayout dealsAndOffers;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ConstraintLayout newContent;

  @NonNull
  public final ConstraintLayout newProducts;

  @NonNull
  public final ConstraintLayout notifcationTypesLayout;

  @NonNull
  public final TextView proceed;

  /**
   * switchh through switchh3 are four separate SwitchCompat fields. The class only holds them and
   * leaves reading or changing their checked state to callers.
   */
  @NonNull
  public final SwitchCompat switchh;

  @NonNull
  public final SwitchCompat switchh1;

  @NonNull
  public final SwitchCompat switchh2;

  @NonNull
  public final SwitchCompat switchh3;

  /**
   * Only a reference is kept. Whether the box is checked is read from the CheckBox itself whenever
   * it is needed.
   */
  @NonNull
  public final CheckBox termsAndCondition;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * A binding, not a view: CommonToolbarBinding.bind builds it from the view under R.id.toolbar.
   * The toolbar's own children are reached through its fields.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded. The
   * references are stored without further checks.
   */
  private ActivityReviewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountUpdates,
      @NonNull ConstraintLayout chooseNotificationLayout,
      @NonNull ConstraintLayout dealsAndOffers, @NonNull ImageView iv1,
      @NonNull ConstraintLayout newContent, @NonNull ConstraintLayout newProducts,
      @NonNull ConstraintLayout notifcationTypesLayout, @NonNull TextView proceed,
      @NonNull SwitchCompat switchh, @NonNull SwitchCompat switchh1,
      @NonNull SwitchCompat switchh2, @NonNull SwitchCompat switchh3,
      @NonNull CheckBox termsAndCondition, @NonNull TextView textView,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull CommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.accountUpdates = accountUpdates;
    this.chooseNotificationLayout = chooseNotificationLayout;
    this.dealsAndOffers = dealsAndOffers;
    this.iv1 = iv1;
    this.newContent = newContent;
    this.newProducts = newProducts;
    this.notifcationTypesLayout = notifcationTypesLayout;
    this.proceed = proceed;
    this.switchh = switchh;
    this.switchh1 = switchh1;
    this.switchh2 = switchh2;
    this.switchh3 = switchh3;
    this.termsAndCondition = termsAndCondition;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root itself. A non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_review_content, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation. If bind later throws, the view stays added to
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return. Execution reaches
    // the throw with id set to the id that failed.
    missingId: {
      id = R.id.accountUpdates;
      // The generic findChildViewById casts to the variable's type. A view with this id but of a
      // different class fails with ClassCastException, not the missing-view error.
      ConstraintLayout accountUpdates = ViewBindings.findChildViewById(rootView, id);
      if (accountUpdates == null) {
        break missingId;
      }

      id = R.id.chooseNotificationLayout;
      ConstraintLayout chooseNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseNotificationLayout == null) {
        break missingId;
      }

      id = R.id.dealsAndOffers;
      ConstraintLayout dealsAndOffers = ViewBindings.findChildViewById(rootView, id);
      if (dealsAndOffers == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.newContent;
      ConstraintLayout newContent = ViewBindings.findChildViewById(rootView, id);
      if (newContent == null) {
        break missingId;
      }

      id = R.id.newProducts;
      ConstraintLayout newProducts = ViewBindings.findChildViewById(rootView, id);
      if (newProducts == null) {
        break missingId;
      }

      id = R.id.notifcationTypesLayout;
      ConstraintLayout notifcationTypesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifcationTypesLayout == null) {
        break missingId;
      }

      id = R.id.proceed;
      TextView proceed = ViewBindings.findChildViewById(rootView, id);
      if (proceed == null) {
        break missingId;
      }

      id = R.id.switchh;
      SwitchCompat switchh = ViewBindings.findChildViewById(rootView, id);
      if (switchh == null) {
        break missingId;
      }

      id = R.id.switchh1;
      SwitchCompat switchh1 = ViewBindings.findChildViewById(rootView, id);
      if (switchh1 == null) {
        break missingId;
      }

      id = R.id.switchh2;
      SwitchCompat switchh2 = ViewBindings.findChildViewById(rootView, id);
      if (switchh2 == null) {
        break missingId;
      }

      id = R.id.switchh3;
      SwitchCompat switchh3 = ViewBindings.findChildViewById(rootView, id);
      if (switchh3 == null) {
        break missingId;
      }

      id = R.id.termsAndCondition;
      CheckBox termsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondition == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The lookups follow the listed order, not numeric order. textView10 and textView11 are
      // checked before textView2, so a layout missing both textView11 and textView2 reports
      // textView11.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is looked up and wrapped last. Any exception from CommonToolbarBinding.bind
      // reaches the caller only after all other ids were found.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      // The root is cast only once every lookup has succeeded. A root of another type therefore
      // fails here with ClassCastException.
      return new ActivityReviewContentBinding((ConstraintLayout) rootView, accountUpdates,
          chooseNotificationLayout, dealsAndOffers, iv1, newContent, newProducts,
          notifcationTypesLayout, proceed, switchh, switchh1, switchh2, switchh3, termsAndCondition,
          textView, textView10, textView11, textView2, textView3, textView4, textView5, textView6,
          textView7, textView8, textView9, binding_toolbar);
    }
    // Example: if accountUpdates is found but chooseNotificationLayout is not, id holds
    // R.id.chooseNotificationLayout, and its full package:type/entry name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate get no compile-time warning that a missing view
    // can end the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
