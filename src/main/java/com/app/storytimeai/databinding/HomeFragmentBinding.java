/*
 * Binds the home_fragment layout into one object holding a final, typed field for each of its 36
 * named views. These include a ViewPager2 with a DotsIndicator, a LottieAnimationView, an
 * EditText, a RecyclerView, a NestedScrollView, six nested ConstraintLayouts and many TextViews
 * and ImageViews. inflate builds the tree and passes its root to bind, which looks up 35 children
 * by id in a fixed order and takes mainLayout from the root itself. The first absent child aborts
 * binding with an exception naming its id. Otherwise the private constructor stores every view,
 * and the fields keep those views for the binding's lifetime.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.app.storytimeai.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Same object as mainLayout; kept separately so getRoot can return it as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 banners;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final EditText edtPromoCode;

  @NonNull
  public final TextView expireCreditText;

  @NonNull
  public final TextView guestName;

  @NonNull
  public final TextView guestUserConfirm;

  @NonNull
  public final LottieAnimationView homeLottie;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final ImageView ivDot3;

  @NonNull
  public final ImageView ivReferralTutorial;

  @NonNull
  public final ConstraintLayout layoutCreditBalance;

  @NonNull
  public final ConstraintLayout layoutCreditUsed;

  @NonNull
  public final ConstraintLayout layoutExpiryDate;

  @NonNull
  public final ConstraintLayout layoutPremium;

  @NonNull
  public final ConstraintLayout layoutPromoCode;

  @NonNull
  public final ConstraintLayout layoutPromoCodeHide;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot return the
   * same instance.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Declared as plain View, so whatever widget class carries this id is accepted; only its absence
   * can make bind fail.
   */
  @NonNull
  public final View premiumBottomView;

  @NonNull
  public final TextView referralTutorialOk;

  @NonNull
  public final RecyclerView sampleStories;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView storylable;

  @NonNull
  public final TextView tvAppliedSuccessfully;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvCreditBalance;

  @NonNull
  public final TextView tvCreditBalanceValue;

  @NonNull
  public final TextView tvCreditUsed;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvReferralTutorial;

  @NonNull
  public final TextView tvSubscriptionPlan;

  @NonNull
  public final TextView tvSubscriptionPlanName;

  @NonNull
  public final View view1;

  /**
   * Parameters follow the field order exactly, and many share a type, so a reordered argument list
   * would still compile while binding views to the wrong fields; bind is the only caller.
   */
  private HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 banners,
      @NonNull TextView confirm, @NonNull DotsIndicator dotsIndicator,
      @NonNull EditText edtPromoCode, @NonNull TextView expireCreditText,
      @NonNull TextView guestName, @NonNull TextView guestUserConfirm,
      @NonNull LottieAnimationView homeLottie, @NonNull ImageView infoIcon,
      @NonNull ImageView ivDot1, @NonNull ImageView ivDot2, @NonNull ImageView ivDot3,
      @NonNull ImageView ivReferralTutorial, @NonNull ConstraintLayout layoutCreditBalance,
      @NonNull ConstraintLayout layoutCreditUsed, @NonNull ConstraintLayout layoutExpiryDate,
      @NonNull ConstraintLayout layoutPremium, @NonNull ConstraintLayout layoutPromoCode,
      @NonNull ConstraintLayout layoutPromoCodeHide, @NonNull ConstraintLayout mainLayout,
      @NonNull View premiumBottomView, @NonNull TextView referralTutorialOk,
      @NonNull RecyclerView sampleStories, @NonNull NestedScrollView scrollView,
      @NonNull TextView storylable, @NonNull TextView tvAppliedSuccessfully,
      @NonNull TextView tvApply, @NonNull TextView tvCredit, @NonNull TextView tvCreditBalance,
      @NonNull TextView tvCreditBalanceValue, @NonNull TextView tvCreditUsed,
      @NonNull TextView tvExpiry, @NonNull TextView tvReferralTutorial,
      @NonNull TextView tvSubscriptionPlan, @NonNull TextView tvSubscriptionPlanName,
      @NonNull View view1) {
    this.rootView = rootView;
    this.banners = banners;
    this.confirm = confirm;
    this.dotsIndicator = dotsIndicator;
    this.edtPromoCode = edtPromoCode;
    this.expireCreditText = expireCreditText;
    this.guestName = guestName;
    this.guestUserConfirm = guestUserConfirm;
    this.homeLottie = homeLottie;
    this.infoIcon = infoIcon;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.ivReferralTutorial = ivReferralTutorial;
    this.layoutCreditBalance = layoutCreditBalance;
    this.layoutCreditUsed = layoutCreditUsed;
    this.layoutExpiryDate = layoutExpiryDate;
    this.layoutPremium = layoutPremium;
    this.layoutPromoCode = layoutPromoCode;
    this.layoutPromoCodeHide = layoutPromoCodeHide;
    this.mainLayout = mainLayout;
    this.premiumBottomView = premiumBottomView;
    this.referralTutorialOk = referralTutorialOk;
    this.sampleStories = sampleStories;
    this.scrollView = scrollView;
    this.storylable = storylable;
    this.tvAppliedSuccessfully = tvAppliedSuccessfully;
    this.tvApply = tvApply;
    this.tvCredit = tvCredit;
    this.tvCreditBalance = tvCreditBalance;
    this.tvCreditBalanceValue = tvCreditBalanceValue;
    this.tvCreditUsed = tvCreditUsed;
    this.tvExpiry = tvExpiry;
    this.tvReferralTutorial = tvReferralTutorial;
    this.tvSubscriptionPlan = tvSubscriptionPlan;
    this.tvSubscriptionPlanName = tvSubscriptionPlanName;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind or created by inflate, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; a given parent only shapes the layout params
    // of the inflated root.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null; because addView
      // runs before bind, a bind failure leaves the root already added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, including one inflated elsewhere, as long as it is a ConstraintLayout
   * containing every id looked up below.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.banners;
      // Lookups run in this fixed order and stop at the first miss, so with both dots_indicator
      // and view1 absent the message names dots_indicator. findChildViewById searches the whole
      // subtree under the root, not only its direct children, and never matches the root itself.
      ViewPager2 banners = ViewBindings.findChildViewById(rootView, id);
      if (banners == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The resource id is dots_indicator while the field is dotsIndicator; a failure here reports
      // the id name.
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.edtPromoCode;
      // The result is cast to EditText when assigned, so a view with this id of another class
      // throws ClassCastException instead of the missing-view error.
      EditText edtPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPromoCode == null) {
        break missingId;
      }

      id = R.id.expireCreditText;
      TextView expireCreditText = ViewBindings.findChildViewById(rootView, id);
      if (expireCreditText == null) {
        break missingId;
      }

      id = R.id.guestName;
      TextView guestName = ViewBindings.findChildViewById(rootView, id);
      if (guestName == null) {
        break missingId;
      }

      id = R.id.guestUserConfirm;
      TextView guestUserConfirm = ViewBindings.findChildViewById(rootView, id);
      if (guestUserConfirm == null) {
        break missingId;
      }

      id = R.id.homeLottie;
      // LottieAnimationView comes from a library, so the view under this id must be that class or
      // a subclass for the assignment cast to pass.
      LottieAnimationView homeLottie = ViewBindings.findChildViewById(rootView, id);
      if (homeLottie == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.ivDot1;
      // The three dot ImageViews are looked up separately and all must be present; a layout with
      // only two dots fails at ivDot3.
      ImageView ivDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot1 == null) {
        break missingId;
      }

      id = R.id.ivDot2;
      ImageView ivDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot2 == null) {
        break missingId;
      }

      id = R.id.ivDot3;
      ImageView ivDot3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDot3 == null) {
        break missingId;
      }

      id = R.id.ivReferralTutorial;
      ImageView ivReferralTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivReferralTutorial == null) {
        break missingId;
      }

      id = R.id.layoutCreditBalance;
      // The nested ConstraintLayouts are found like any other child, unlike mainLayout, which is
      // the root and would never be matched by findChildViewById.
      ConstraintLayout layoutCreditBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditBalance == null) {
        break missingId;
      }

      id = R.id.layoutCreditUsed;
      ConstraintLayout layoutCreditUsed = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditUsed == null) {
        break missingId;
      }

      id = R.id.layoutExpiryDate;
      ConstraintLayout layoutExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpiryDate == null) {
        break missingId;
      }

      id = R.id.layoutPremium;
      ConstraintLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layoutPromoCode;
      ConstraintLayout layoutPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoCode == null) {
        break missingId;
      }

      id = R.id.layoutPromoCodeHide;
      ConstraintLayout layoutPromoCodeHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoCodeHide == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, since a search of the children never returns
      // the root; a non-ConstraintLayout root fails here with ClassCastException before the
      // remaining lookups run.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.premiumBottomView;
      // Typed as View, so this lookup's cast always passes and it fails only when no child has the
      // id.
      View premiumBottomView = ViewBindings.findChildViewById(rootView, id);
      if (premiumBottomView == null) {
        break missingId;
      }

      id = R.id.referralTutorialOk;
      TextView referralTutorialOk = ViewBindings.findChildViewById(rootView, id);
      if (referralTutorialOk == null) {
        break missingId;
      }

      id = R.id.sampleStories;
      RecyclerView sampleStories = ViewBindings.findChildViewById(rootView, id);
      if (sampleStories == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.storylable;
      // R.id.storylable must match the layout's id exactly: renaming it in this layout alone makes
      // this lookup fail at runtime, while removing it from every layout stops this line
      // compiling.
      TextView storylable = ViewBindings.findChildViewById(rootView, id);
      if (storylable == null) {
        break missingId;
      }

      id = R.id.tvAppliedSuccessfully;
      TextView tvAppliedSuccessfully = ViewBindings.findChildViewById(rootView, id);
      if (tvAppliedSuccessfully == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvCreditBalance;
      TextView tvCreditBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditBalance == null) {
        break missingId;
      }

      id = R.id.tvCreditBalanceValue;
      TextView tvCreditBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditBalanceValue == null) {
        break missingId;
      }

      id = R.id.tvCreditUsed;
      TextView tvCreditUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditUsed == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvReferralTutorial;
      TextView tvReferralTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTutorial == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionPlan;
      TextView tvSubscriptionPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionPlan == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionPlanName;
      TextView tvSubscriptionPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionPlanName == null) {
        break missingId;
      }

      id = R.id.view1;
      // Last lookup; reaching the constructor means all 35 lookups succeeded, and view1, like
      // premiumBottomView, accepts any View subclass.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root cast repeats the one made for mainLayout and cannot fail here, because that
      // earlier cast already succeeded.
      return new HomeFragmentBinding((ConstraintLayout) rootView, banners, confirm, dotsIndicator,
          edtPromoCode, expireCreditText, guestName, guestUserConfirm, homeLottie, infoIcon, ivDot1,
          ivDot2, ivDot3, ivReferralTutorial, layoutCreditBalance, layoutCreditUsed,
          layoutExpiryDate, layoutPremium, layoutPromoCode, layoutPromoCodeHide, mainLayout,
          premiumBottomView, referralTutorialOk, sampleStories, scrollView, storylable,
          tvAppliedSuccessfully, tvApply, tvCredit, tvCreditBalance, tvCreditBalanceValue,
          tvCreditUsed, tvExpiry, tvReferralTutorial, tvSubscriptionPlan, tvSubscriptionPlanName,
          view1);
    }
    // Reached only through a break; id holds the first absent id, and getResourceName renders it
    // as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
