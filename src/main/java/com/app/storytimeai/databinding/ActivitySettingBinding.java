/*
 * Inflates or wraps the views of R.layout.activity_setting and holds a typed, final reference to
 * each required child, so callers use fields instead of looking up ids themselves. Both inflate
 * variants inflate the layout and pass its root to bind; bind can also be called directly on a
 * root inflated elsewhere. bind looks up every required id beneath the root in a fixed order. It
 * stops at the first id it cannot find and throws an exception naming that id. When all are found
 * it hands the views to the private constructor. A built instance never changes: the constructor
 * sets each field once.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.storytimeai.R;

/**
 * Implements the ViewBinding contract through getRoot; instances come only from bind, because the
 * constructor is private and both inflate methods end in bind.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root view bind received, kept private and read through getRoot; bind finds every other
   * view field by searching beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the constructor. bind calls the constructor
   * only after every lookup returned a view, so none of these fields is null on a built instance.
   */
  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView expireCreditText;

  @NonNull
  public final TextView guestName;

  @NonNull
  public final TextView guestUserConfirm;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv10;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  @NonNull
  public final ImageView iv8;

  @NonNull
  public final ImageView iv9;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final ImageView ivDot3;

  @NonNull
  public final ImageView ivProfile;

  /**
   * The layout-prefixed fields are ConstraintLayout containers looked up like any other child.
   * Changing the type of one means changing its field, constructor parameter and lookup in bind
   * together.
   */
  @NonNull
  public final ConstraintLayout layoutAbout;

  @NonNull
  public final ConstraintLayout layoutAccountSetting;

  @NonNull
  public final ConstraintLayout layoutCreditBalance;

  @NonNull
  public final ConstraintLayout layoutCreditUsed;

  @NonNull
  public final ConstraintLayout layoutDataPrivacy;

  @NonNull
  public final ConstraintLayout layoutEnterReferralCode;

  @NonNull
  public final ConstraintLayout layoutExpiryDate;

  @NonNull
  public final ConstraintLayout layoutHistory;

  @NonNull
  public final ConstraintLayout layoutInviteFriend;

  @NonNull
  public final ConstraintLayout layoutLanguage;

  @NonNull
  public final ConstraintLayout layoutLogout;

  @NonNull
  public final ConstraintLayout layoutPremium;

  @NonNull
  public final ConstraintLayout layoutRateUs;

  @NonNull
  public final ConstraintLayout layoutSupport;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView manageSubscription;

  /**
   * Unlike the other fields this is not a view but a nested binding, built in bind from the view
   * found under R.id.toolbar; that view's children are reached through it.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvCreditBalance;

  @NonNull
  public final TextView tvCreditBalanceValue;

  @NonNull
  public final TextView tvCreditUsed;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubscriptionPlan;

  @NonNull
  public final TextView tvSubscriptionPlanName;

  /**
   * view1 and view20 are kept as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view20;

  /**
   * Only bind calls this. Arguments are positional and many share the type TextView or ImageView,
   * so this parameter order, the assignments below and the argument list in bind must stay
   * aligned. Otherwise a view lands in the wrong field with no compile error.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull TextView expireCreditText, @NonNull TextView guestName,
      @NonNull TextView guestUserConfirm, @NonNull Guideline guideline,
      @NonNull ImageView infoIcon, @NonNull ImageView iv1, @NonNull ImageView iv10,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5,
      @NonNull ImageView iv6, @NonNull ImageView iv7, @NonNull ImageView iv8, @NonNull ImageView iv9,
      @NonNull ImageView ivDot1, @NonNull ImageView ivDot2, @NonNull ImageView ivDot3,
      @NonNull ImageView ivProfile, @NonNull ConstraintLayout layoutAbout,
      @NonNull ConstraintLayout layoutAccountSetting, @NonNull ConstraintLayout layoutCreditBalance,
      @NonNull ConstraintLayout layoutCreditUsed, @NonNull ConstraintLayout layoutDataPrivacy,
      @NonNull ConstraintLayout layoutEnterReferralCode,
      @NonNull ConstraintLayout layoutExpiryDate, @NonNull ConstraintLayout layoutHistory,
      @NonNull ConstraintLayout layoutInviteFriend, @NonNull ConstraintLayout layoutLanguage,
      @NonNull ConstraintLayout layoutLogout, @NonNull ConstraintLayout layoutPremium,
      @NonNull ConstraintLayout layoutRateUs, @NonNull ConstraintLayout layoutSupport,
      @NonNull LottieAnimationView lottie, @NonNull TextView manageSubscription,
      @NonNull CommonToolbarBinding toolbar, @NonNull TextView tv1, @NonNull TextView tv10,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvCredit, @NonNull TextView tvCreditBalance,
      @NonNull TextView tvCreditBalanceValue, @NonNull TextView tvCreditUsed,
      @NonNull TextView tvEditProfile, @NonNull TextView tvExpiry, @NonNull TextView tvName,
      @NonNull TextView tvSubscriptionPlan, @NonNull TextView tvSubscriptionPlanName,
      @NonNull View view1, @NonNull View view20) {
    // Plain assignments with no checks; the non-null guarantee on every field comes from the
    // lookups in bind, not from here.
    this.rootView = rootView;
    this.confirm = confirm;
    this.expireCreditText = expireCreditText;
    this.guestName = guestName;
    this.guestUserConfirm = guestUserConfirm;
    this.guideline = guideline;
    this.infoIcon = infoIcon;
    this.iv1 = iv1;
    this.iv10 = iv10;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
    this.iv9 = iv9;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.ivProfile = ivProfile;
    this.layoutAbout = layoutAbout;
    this.layoutAccountSetting = layoutAccountSetting;
    this.layoutCreditBalance = layoutCreditBalance;
    this.layoutCreditUsed = layoutCreditUsed;
    this.layoutDataPrivacy = layoutDataPrivacy;
    this.layoutEnterReferralCode = layoutEnterReferralCode;
    this.layoutExpiryDate = layoutExpiryDate;
    this.layoutHistory = layoutHistory;
    this.layoutInviteFriend = layoutInviteFriend;
    this.layoutLanguage = layoutLanguage;
    this.layoutLogout = layoutLogout;
    this.layoutPremium = layoutPremium;
    this.layoutRateUs = layoutRateUs;
    this.layoutSupport = layoutSupport;
    this.lottie = lottie;
    this.manageSubscription = manageSubscription;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvCredit = tvCredit;
    this.tvCreditBalance = tvCreditBalance;
    this.tvCreditBalanceValue = tvCreditBalanceValue;
    this.tvCreditUsed = tvCreditUsed;
    this.tvEditProfile = tvEditProfile;
    this.tvExpiry = tvExpiry;
    this.tvName = tvName;
    this.tvSubscriptionPlan = tvSubscriptionPlan;
    this.tvSubscriptionPlanName = tvSubscriptionPlanName;
    this.view1 = view1;
    this.view20 = view20;
  }

  /**
   * Returns the same ConstraintLayout that bind received; bind searched beneath this view for each
   * of the other fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes from the XML
   * are not turned into LayoutParams; use the three-argument form with a parent when those
   * attributes matter.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a non-null parent, because the root is added
   * to it with addView.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with false lets the inflater build LayoutParams for the root from the
    // parent's type. It also keeps the return value as the inflated root; with true, inflate would
    // return parent itself, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Attaching after inflation adds the root as parent's last child, using the LayoutParams
    // created during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout missing any required id fails right here at
    // inflation time rather than later when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed; the code after the block turns that id into the error message.
    int id;
    // Every lookup sets id before searching and breaks out of this block on a null result. Falling
    // off the end of the block is impossible, because its last statement returns.
    missingId: {
      id = R.id.confirm;
      // findChildViewById returns null when no view beneath rootView has the id. Its generic
      // result is cast to the declared type on assignment. A view of another type under a correct
      // id therefore throws ClassCastException instead of taking the missing-id path.
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv10;
      ImageView iv10 = ViewBindings.findChildViewById(rootView, id);
      if (iv10 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      // Lookups run in field order and the first null ends the search. If both iv3 and tvName were
      // missing, only iv3 would be reported, and tvName would show up only after iv3 is restored.
      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv8;
      ImageView iv8 = ViewBindings.findChildViewById(rootView, id);
      if (iv8 == null) {
        break missingId;
      }

      id = R.id.iv9;
      ImageView iv9 = ViewBindings.findChildViewById(rootView, id);
      if (iv9 == null) {
        break missingId;
      }

      id = R.id.ivDot1;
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

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      ConstraintLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutAccountSetting;
      ConstraintLayout layoutAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountSetting == null) {
        break missingId;
      }

      id = R.id.layoutCreditBalance;
      ConstraintLayout layoutCreditBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditBalance == null) {
        break missingId;
      }

      id = R.id.layoutCreditUsed;
      ConstraintLayout layoutCreditUsed = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditUsed == null) {
        break missingId;
      }

      id = R.id.layoutDataPrivacy;
      ConstraintLayout layoutDataPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutDataPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutEnterReferralCode;
      ConstraintLayout layoutEnterReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterReferralCode == null) {
        break missingId;
      }

      id = R.id.layoutExpiryDate;
      ConstraintLayout layoutExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpiryDate == null) {
        break missingId;
      }

      id = R.id.layoutHistory;
      ConstraintLayout layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layoutInviteFriend;
      ConstraintLayout layoutInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteFriend == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      ConstraintLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutLogout;
      ConstraintLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layoutPremium;
      ConstraintLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layoutRateUs;
      ConstraintLayout layoutRateUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateUs == null) {
        break missingId;
      }

      id = R.id.layoutSupport;
      ConstraintLayout layoutSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupport == null) {
        break missingId;
      }

      id = R.id.lottie;
      // The view under R.id.lottie must be a LottieAnimationView, the type stored in the lottie
      // field; a plain ImageView there fails the cast on this line.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.manageSubscription;
      TextView manageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only its own binding below, not this class, gives typed
      // access to its children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view is handed to CommonToolbarBinding.bind, and the resulting binding, not the
      // raw view, goes to the constructor as toolbar. This runs before the remaining tv lookups.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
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

      // tvCreditBalance and tvCreditBalanceValue are separate ids with separate lookups, and each
      // must be present for bind to succeed.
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

      id = R.id.tvEditProfile;
      TextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // view1 and view20 are fetched as plain View, so any view type under these ids passes; only
      // their absence can fail.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view20;
      View view20 = ViewBindings.findChildViewById(rootView, id);
      if (view20 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast to ConstraintLayout here, so a
      // root of any other type throws ClassCastException even though every child id was found.
      return new ActivitySettingBinding((ConstraintLayout) rootView, confirm, expireCreditText,
          guestName, guestUserConfirm, guideline, infoIcon, iv1, iv10, iv2, iv3, iv4, iv5, iv6, iv7,
          iv8, iv9, ivDot1, ivDot2, ivDot3, ivProfile, layoutAbout, layoutAccountSetting,
          layoutCreditBalance, layoutCreditUsed, layoutDataPrivacy, layoutEnterReferralCode,
          layoutExpiryDate, layoutHistory, layoutInviteFriend, layoutLanguage, layoutLogout,
          layoutPremium, layoutRateUs, layoutSupport, lottie, manageSubscription, binding_toolbar,
          tv1, tv10, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvCredit, tvCreditBalance,
          tvCreditBalanceValue, tvCreditUsed, tvEditProfile, tvExpiry, tvName, tvSubscriptionPlan,
          tvSubscriptionPlanName, view1, view20);
    }
    // Reached only through a break, with id holding the id of the failed lookup. getResourceName
    // turns it into the qualified resource name; if tvExpiry were absent, the message would carry
    // the name of R.id.tvExpiry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception rather than a null return, so callers of bind and
    // inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
