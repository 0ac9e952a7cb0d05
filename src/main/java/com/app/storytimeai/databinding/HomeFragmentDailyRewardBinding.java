/*
 * Wraps the inflated home_fragment_daily_reward layout in an object whose final fields hold
 * direct, typed references to its views, so callers reach each view without doing their own id
 * lookups. Instances come only from bind. Callers can run bind on a view tree that already exists,
 * or use either inflate overload, which inflates the layout and then hands its root to bind. bind
 * resolves every required id under the root in a fixed order and throws on the first one that is
 * absent, so an existing binding has every field set. After construction no field is reassigned,
 * and the object keeps no state beyond these view references.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.app.storytimeai.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Every field is final and marked NonNull. The annotation holds because the private constructor
 * runs only from bind, and bind reaches the constructor only after each lookup has returned a
 * non-null view.
 */
public final class HomeFragmentDailyRewardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns it, and it is the same
   * object stored in mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout badgeLevel;

  /**
   * Declared as ViewPager2, so bind fails with a ClassCastException rather than the missing-view
   * error if the layout puts a view of another class under this id.
   */
  @NonNull
  public final ViewPager2 banners;

  @NonNull
  public final AppCompatTextView claim;

  @NonNull
  public final ConstraintLayout claimRewardLayout;

  @NonNull
  public final LottieAnimationView couponAppliedLottie;

  @NonNull
  public final ImageView dailyRewardInfoIcon;

  @NonNull
  public final TextView dailyRewardTutorialOk;

  /**
   * Filled from the id dots_indicator, so its field name differs from its id. Renaming that id in
   * the layout means changing the lookup in bind, not just this field.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextView expireCreditText;

  @NonNull
  public final ImageView fireImage;

  @NonNull
  public final TextView guestName;

  @NonNull
  public final LottieAnimationView homeLottie;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView ivCreateStory;

  @NonNull
  public final ImageView ivCreateVideo;

  @NonNull
  public final ImageView ivDailyRewardTutorial;

  @NonNull
  public final ImageView ivDot1;

  @NonNull
  public final ImageView ivDot2;

  @NonNull
  public final ImageView ivDot3;

  /**
   * Declared as a CardView despite the iv prefix, so only CardView and View methods apply without
   * a cast.
   */
  @NonNull
  public final CardView ivDown;

  @NonNull
  public final ImageView ivHeading;

  @NonNull
  public final ImageView ivPlaylist;

  @NonNull
  public final ImageView ivReadBookVideo;

  @NonNull
  public final ImageView ivRedraw;

  @NonNull
  public final ImageView ivReferralTutorial;

  @NonNull
  public final ImageView ivShareBookVideo;

  @NonNull
  public final ImageView ivShareStory;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final ConstraintLayout layoutCreditBalance;

  @NonNull
  public final ConstraintLayout layoutCreditUsed;

  @NonNull
  public final ConstraintLayout layoutEnterReferral;

  @NonNull
  public final ConstraintLayout layoutExpiryDate;

  @NonNull
  public final ConstraintLayout layoutPremium;

  /**
   * Not looked up by id. It holds the root itself, so mainLayout and getRoot() refer to one
   * object, and a change made through either one shows on both.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout noSubscriptionLayout;

  @NonNull
  public final ConstraintLayout referralLayout;

  @NonNull
  public final TextView referralTutorialOk;

  @NonNull
  public final RecyclerView sampleStories;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView storylable;

  /**
   * The seven day fields are declared alphabetically, Friday through Wednesday, not in weekday
   * order. Code that walks them by day has to map each name itself.
   */
  @NonNull
  public final ImageView streakFriday;

  @NonNull
  public final ImageView streakMonday;

  @NonNull
  public final ImageView streakSaturday;

  @NonNull
  public final ImageView streakSunday;

  @NonNull
  public final ImageView streakThursday;

  @NonNull
  public final ImageView streakTuesday;

  @NonNull
  public final ImageView streakWednesday;

  @NonNull
  public final AppCompatTextView subscribeNow;

  @NonNull
  public final TextView timer;

  @NonNull
  public final ConstraintLayout totalStreakLayout;

  @NonNull
  public final TextView tv1NoSubscription;

  @NonNull
  public final TextView tv1Referral;

  @NonNull
  public final TextView tv1Reward;

  @NonNull
  public final TextView tv2NoSubscription;

  @NonNull
  public final TextView tv2Referral;

  @NonNull
  public final TextView tv2Reward;

  @NonNull
  public final TextView tv3Reward;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvCreditBalance;

  @NonNull
  public final TextView tvCreditBalanceValue;

  @NonNull
  public final TextView tvCreditUsed;

  @NonNull
  public final TextView tvCurrentStreak;

  @NonNull
  public final TextView tvDailyRewardTutorial;

  @NonNull
  public final TextView tvEnterReferral;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvReferralTutorial;

  @NonNull
  public final TextView tvStreakCount;

  @NonNull
  public final TextView tvSubscriptionPlan;

  @NonNull
  public final TextView tvSubscriptionPlanName;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvViewAllPulsate;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final ConstraintLayout viewAll;

  @NonNull
  public final ConstraintLayout viewAllPulsate;

  @NonNull
  public final ConstraintLayout weeklyStreakLayout;

  /**
   * Takes its arguments by position, and dozens of them share a type such as TextView. A swapped
   * pair in the call from bind would still compile but would bind the wrong views, so this list
   * and that call must stay in the same order.
   */
  private HomeFragmentDailyRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout badgeLevel, @NonNull ViewPager2 banners,
      @NonNull AppCompatTextView claim, @NonNull ConstraintLayout claimRewardLayout,
      @NonNull LottieAnimationView couponAppliedLottie, @NonNull ImageView dailyRewardInfoIcon,
      @NonNull TextView dailyRewardTutorialOk, @NonNull DotsIndicator dotsIndicator,
      @NonNull TextView expireCreditText, @NonNull ImageView fireImage, @NonNull TextView guestName,
      @NonNull LottieAnimationView homeLottie, @NonNull ImageView infoIcon,
      @NonNull ImageView ivCreateStory, @NonNull ImageView ivCreateVideo,
      @NonNull ImageView ivDailyRewardTutorial, @NonNull ImageView ivDot1,
      @NonNull ImageView ivDot2, @NonNull ImageView ivDot3, @NonNull CardView ivDown,
      @NonNull ImageView ivHeading, @NonNull ImageView ivPlaylist,
      @NonNull ImageView ivReadBookVideo, @NonNull ImageView ivRedraw,
      @NonNull ImageView ivReferralTutorial, @NonNull ImageView ivShareBookVideo,
      @NonNull ImageView ivShareStory, @NonNull ImageView ivSubmit,
      @NonNull ConstraintLayout layoutCreditBalance, @NonNull ConstraintLayout layoutCreditUsed,
      @NonNull ConstraintLayout layoutEnterReferral, @NonNull ConstraintLayout layoutExpiryDate,
      @NonNull ConstraintLayout layoutPremium, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout noSubscriptionLayout, @NonNull ConstraintLayout referralLayout,
      @NonNull TextView referralTutorialOk, @NonNull RecyclerView sampleStories,
      @NonNull NestedScrollView scrollView, @NonNull TextView storylable,
      @NonNull ImageView streakFriday, @NonNull ImageView streakMonday,
      @NonNull ImageView streakSaturday, @NonNull ImageView streakSunday,
      @NonNull ImageView streakThursday, @NonNull ImageView streakTuesday,
      @NonNull ImageView streakWednesday, @NonNull AppCompatTextView subscribeNow,
      @NonNull TextView timer, @NonNull ConstraintLayout totalStreakLayout,
      @NonNull TextView tv1NoSubscription, @NonNull TextView tv1Referral,
      @NonNull TextView tv1Reward, @NonNull TextView tv2NoSubscription,
      @NonNull TextView tv2Referral, @NonNull TextView tv2Reward, @NonNull TextView tv3Reward,
      @NonNull TextView tvCredit, @NonNull TextView tvCreditBalance,
      @NonNull TextView tvCreditBalanceValue, @NonNull TextView tvCreditUsed,
      @NonNull TextView tvCurrentStreak, @NonNull TextView tvDailyRewardTutorial,
      @NonNull TextView tvEnterReferral, @NonNull TextView tvExpiry,
      @NonNull TextView tvReferralTutorial, @NonNull TextView tvStreakCount,
      @NonNull TextView tvSubscriptionPlan, @NonNull TextView tvSubscriptionPlanName,
      @NonNull TextView tvViewAll, @NonNull TextView tvViewAllPulsate, @NonNull View view1,
      @NonNull ConstraintLayout viewAll, @NonNull ConstraintLayout viewAllPulsate,
      @NonNull ConstraintLayout weeklyStreakLayout) {
    // Only stores references; no view is inspected, changed or given a listener here.
    this.rootView = rootView;
    this.badgeLevel = badgeLevel;
    this.banners = banners;
    this.claim = claim;
    this.claimRewardLayout = claimRewardLayout;
    this.couponAppliedLottie = couponAppliedLottie;
    this.dailyRewardInfoIcon = dailyRewardInfoIcon;
    this.dailyRewardTutorialOk = dailyRewardTutorialOk;
    this.dotsIndicator = dotsIndicator;
    this.expireCreditText = expireCreditText;
    this.fireImage = fireImage;
    this.guestName = guestName;
    this.homeLottie = homeLottie;
    this.infoIcon = infoIcon;
    this.ivCreateStory = ivCreateStory;
    this.ivCreateVideo = ivCreateVideo;
    this.ivDailyRewardTutorial = ivDailyRewardTutorial;
    this.ivDot1 = ivDot1;
    this.ivDot2 = ivDot2;
    this.ivDot3 = ivDot3;
    this.ivDown = ivDown;
    this.ivHeading = ivHeading;
    this.ivPlaylist = ivPlaylist;
    this.ivReadBookVideo = ivReadBookVideo;
    this.ivRedraw = ivRedraw;
    this.ivReferralTutorial = ivReferralTutorial;
    this.ivShareBookVideo = ivShareBookVideo;
    this.ivShareStory = ivShareStory;
    this.ivSubmit = ivSubmit;
    this.layoutCreditBalance = layoutCreditBalance;
    this.layoutCreditUsed = layoutCreditUsed;
    this.layoutEnterReferral = layoutEnterReferral;
    this.layoutExpiryDate = layoutExpiryDate;
    this.layoutPremium = layoutPremium;
    this.mainLayout = mainLayout;
    this.noSubscriptionLayout = noSubscriptionLayout;
    this.referralLayout = referralLayout;
    this.referralTutorialOk = referralTutorialOk;
    this.sampleStories = sampleStories;
    this.scrollView = scrollView;
    this.storylable = storylable;
    this.streakFriday = streakFriday;
    this.streakMonday = streakMonday;
    this.streakSaturday = streakSaturday;
    this.streakSunday = streakSunday;
    this.streakThursday = streakThursday;
    this.streakTuesday = streakTuesday;
    this.streakWednesday = streakWednesday;
    this.subscribeNow = subscribeNow;
    this.timer = timer;
    this.totalStreakLayout = totalStreakLayout;
    this.tv1NoSubscription = tv1NoSubscription;
    this.tv1Referral = tv1Referral;
    this.tv1Reward = tv1Reward;
    this.tv2NoSubscription = tv2NoSubscription;
    this.tv2Referral = tv2Referral;
    this.tv2Reward = tv2Reward;
    this.tv3Reward = tv3Reward;
    this.tvCredit = tvCredit;
    this.tvCreditBalance = tvCreditBalance;
    this.tvCreditBalanceValue = tvCreditBalanceValue;
    this.tvCreditUsed = tvCreditUsed;
    this.tvCurrentStreak = tvCurrentStreak;
    this.tvDailyRewardTutorial = tvDailyRewardTutorial;
    this.tvEnterReferral = tvEnterReferral;
    this.tvExpiry = tvExpiry;
    this.tvReferralTutorial = tvReferralTutorial;
    this.tvStreakCount = tvStreakCount;
    this.tvSubscriptionPlan = tvSubscriptionPlan;
    this.tvSubscriptionPlanName = tvSubscriptionPlanName;
    this.tvViewAll = tvViewAll;
    this.tvViewAllPulsate = tvViewAllPulsate;
    this.view1 = view1;
    this.viewAll = viewAll;
    this.viewAllPulsate = viewAllPulsate;
    this.weeklyStreakLayout = weeklyStreakLayout;
  }

  /**
   * Meets the ViewBinding contract. When the binding was made through inflate, the result is the
   * inflated layout root; otherwise it is whatever view was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given LayoutParams from a container during
   * inflation. The caller must add it to a view tree or return it as content.
   */
  @NonNull
  public static HomeFragmentDailyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent may be passed only to shape the root's LayoutParams, without attaching it,
   * by setting attachToParent to false.
   */
  @NonNull
  public static HomeFragmentDailyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the layout's own root rather than the
    // parent. With a non-null parent, LayoutInflater still uses it to build matching LayoutParams
    // for that root.
    View root = inflater.inflate(R.layout.home_fragment_daily_reward, parent, false);
    // Attaching is done by hand after inflation. Because addView is called on parent, parent must
    // be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing, the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one inflated here. rootView must be a ConstraintLayout and
   * must hold every listed id somewhere below it; otherwise bind throws a ClassCastException or a
   * NullPointerException.
   */
  @NonNull
  public static HomeFragmentDailyRewardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id set, which is then reported in the exception.
    int id;
    // The return at the end of this block is reached only when every lookup succeeded. Any break
    // skips it and falls through to the error path after the block.
    missingId: {
      // Lookups run in field-declaration order. With badgeLevel and banners both absent, only
      // badgeLevel is reported; once it is restored, the next run reports banners.
      id = R.id.badgeLevel;
      // findChildViewById searches below rootView and returns null when nothing matches. Its
      // generic result is cast to the local's declared type, so a view of a different class under
      // this id throws a ClassCastException here instead of producing the missing-view message.
      ConstraintLayout badgeLevel = ViewBindings.findChildViewById(rootView, id);
      if (badgeLevel == null) {
        break missingId;
      }

      id = R.id.banners;
      ViewPager2 banners = ViewBindings.findChildViewById(rootView, id);
      if (banners == null) {
        break missingId;
      }

      id = R.id.claim;
      AppCompatTextView claim = ViewBindings.findChildViewById(rootView, id);
      if (claim == null) {
        break missingId;
      }

      id = R.id.claimRewardLayout;
      ConstraintLayout claimRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (claimRewardLayout == null) {
        break missingId;
      }

      id = R.id.couponAppliedLottie;
      LottieAnimationView couponAppliedLottie = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedLottie == null) {
        break missingId;
      }

      id = R.id.dailyRewardInfoIcon;
      ImageView dailyRewardInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyRewardInfoIcon == null) {
        break missingId;
      }

      id = R.id.dailyRewardTutorialOk;
      TextView dailyRewardTutorialOk = ViewBindings.findChildViewById(rootView, id);
      if (dailyRewardTutorialOk == null) {
        break missingId;
      }

      // The layout id is spelled dots_indicator, unlike the camel-case field it fills, so this
      // lookup is the place to edit if that id changes.
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.expireCreditText;
      TextView expireCreditText = ViewBindings.findChildViewById(rootView, id);
      if (expireCreditText == null) {
        break missingId;
      }

      id = R.id.fireImage;
      ImageView fireImage = ViewBindings.findChildViewById(rootView, id);
      if (fireImage == null) {
        break missingId;
      }

      id = R.id.guestName;
      TextView guestName = ViewBindings.findChildViewById(rootView, id);
      if (guestName == null) {
        break missingId;
      }

      id = R.id.homeLottie;
      LottieAnimationView homeLottie = ViewBindings.findChildViewById(rootView, id);
      if (homeLottie == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.ivCreateStory;
      ImageView ivCreateStory = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateStory == null) {
        break missingId;
      }

      id = R.id.ivCreateVideo;
      ImageView ivCreateVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateVideo == null) {
        break missingId;
      }

      id = R.id.ivDailyRewardTutorial;
      ImageView ivDailyRewardTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyRewardTutorial == null) {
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

      // The view under ivDown must be a CardView for the cast on assignment to succeed; an
      // ImageView there would fail even though the name suggests one.
      id = R.id.ivDown;
      CardView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivHeading;
      ImageView ivHeading = ViewBindings.findChildViewById(rootView, id);
      if (ivHeading == null) {
        break missingId;
      }

      id = R.id.ivPlaylist;
      ImageView ivPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylist == null) {
        break missingId;
      }

      id = R.id.ivReadBookVideo;
      ImageView ivReadBookVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivReadBookVideo == null) {
        break missingId;
      }

      id = R.id.ivRedraw;
      ImageView ivRedraw = ViewBindings.findChildViewById(rootView, id);
      if (ivRedraw == null) {
        break missingId;
      }

      id = R.id.ivReferralTutorial;
      ImageView ivReferralTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivReferralTutorial == null) {
        break missingId;
      }

      id = R.id.ivShareBookVideo;
      ImageView ivShareBookVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBookVideo == null) {
        break missingId;
      }

      id = R.id.ivShareStory;
      ImageView ivShareStory = ViewBindings.findChildViewById(rootView, id);
      if (ivShareStory == null) {
        break missingId;
      }

      id = R.id.ivSubmit;
      ImageView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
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

      id = R.id.layoutEnterReferral;
      ConstraintLayout layoutEnterReferral = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterReferral == null) {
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

      // Taken from the root itself without an id check, so id is not updated, this step never
      // breaks, and it does not change which id gets reported. A root that is not a
      // ConstraintLayout shows up here as a ClassCastException, but only if every earlier lookup
      // passed; otherwise the earlier missing id is reported first.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.noSubscriptionLayout;
      ConstraintLayout noSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.referralLayout;
      ConstraintLayout referralLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralLayout == null) {
        break missingId;
      }

      id = R.id.referralTutorialOk;
      TextView referralTutorialOk = ViewBindings.findChildViewById(rootView, id);
      if (referralTutorialOk == null) {
        break missingId;
      }

      id = R.id.sampleStories;
      // sampleStories must be a RecyclerView; any adapter or layout manager has to be attached by
      // callers, since bind only finds the view.
      RecyclerView sampleStories = ViewBindings.findChildViewById(rootView, id);
      if (sampleStories == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The lookup matches views anywhere below the root, so views nested inside this scroll view
      // are still found by the calls that follow.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.storylable;
      TextView storylable = ViewBindings.findChildViewById(rootView, id);
      if (storylable == null) {
        break missingId;
      }

      // The weekday lookups follow the alphabetical field order, so a layout missing several of
      // them reports streakFriday before any other day.
      id = R.id.streakFriday;
      ImageView streakFriday = ViewBindings.findChildViewById(rootView, id);
      if (streakFriday == null) {
        break missingId;
      }

      id = R.id.streakMonday;
      ImageView streakMonday = ViewBindings.findChildViewById(rootView, id);
      if (streakMonday == null) {
        break missingId;
      }

      id = R.id.streakSaturday;
      ImageView streakSaturday = ViewBindings.findChildViewById(rootView, id);
      if (streakSaturday == null) {
        break missingId;
      }

      id = R.id.streakSunday;
      ImageView streakSunday = ViewBindings.findChildViewById(rootView, id);
      if (streakSunday == null) {
        break missingId;
      }

      id = R.id.streakThursday;
      ImageView streakThursday = ViewBindings.findChildViewById(rootView, id);
      if (streakThursday == null) {
        break missingId;
      }

      id = R.id.streakTuesday;
      ImageView streakTuesday = ViewBindings.findChildViewById(rootView, id);
      if (streakTuesday == null) {
        break missingId;
      }

      id = R.id.streakWednesday;
      ImageView streakWednesday = ViewBindings.findChildViewById(rootView, id);
      if (streakWednesday == null) {
        break missingId;
      }

      id = R.id.subscribeNow;
      AppCompatTextView subscribeNow = ViewBindings.findChildViewById(rootView, id);
      if (subscribeNow == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.totalStreakLayout;
      ConstraintLayout totalStreakLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalStreakLayout == null) {
        break missingId;
      }

      id = R.id.tv1NoSubscription;
      TextView tv1NoSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tv1NoSubscription == null) {
        break missingId;
      }

      id = R.id.tv1Referral;
      TextView tv1Referral = ViewBindings.findChildViewById(rootView, id);
      if (tv1Referral == null) {
        break missingId;
      }

      id = R.id.tv1Reward;
      TextView tv1Reward = ViewBindings.findChildViewById(rootView, id);
      if (tv1Reward == null) {
        break missingId;
      }

      id = R.id.tv2NoSubscription;
      TextView tv2NoSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tv2NoSubscription == null) {
        break missingId;
      }

      id = R.id.tv2Referral;
      TextView tv2Referral = ViewBindings.findChildViewById(rootView, id);
      if (tv2Referral == null) {
        break missingId;
      }

      id = R.id.tv2Reward;
      TextView tv2Reward = ViewBindings.findChildViewById(rootView, id);
      if (tv2Reward == null) {
        break missingId;
      }

      id = R.id.tv3Reward;
      TextView tv3Reward = ViewBindings.findChildViewById(rootView, id);
      if (tv3Reward == null) {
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

      id = R.id.tvCurrentStreak;
      TextView tvCurrentStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStreak == null) {
        break missingId;
      }

      id = R.id.tvDailyRewardTutorial;
      TextView tvDailyRewardTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyRewardTutorial == null) {
        break missingId;
      }

      id = R.id.tvEnterReferral;
      TextView tvEnterReferral = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterReferral == null) {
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

      id = R.id.tvStreakCount;
      TextView tvStreakCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakCount == null) {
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

      id = R.id.tvViewAll;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tvViewAllPulsate;
      TextView tvViewAllPulsate = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllPulsate == null) {
        break missingId;
      }

      // view1 is accepted as any View subclass, so unlike the typed lookups this one cannot fail
      // on a class mismatch, only on absence.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.viewAll;
      ConstraintLayout viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      id = R.id.viewAllPulsate;
      ConstraintLayout viewAllPulsate = ViewBindings.findChildViewById(rootView, id);
      if (viewAllPulsate == null) {
        break missingId;
      }

      // The final lookup. When it succeeds, the value left in id is never read, because control
      // goes on to the return.
      id = R.id.weeklyStreakLayout;
      ConstraintLayout weeklyStreakLayout = ViewBindings.findChildViewById(rootView, id);
      if (weeklyStreakLayout == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the same cast already succeeded when
      // mainLayout was set. The arguments follow the constructor's parameter order exactly, and
      // each local passed here is non-null by the checks above.
      return new HomeFragmentDailyRewardBinding((ConstraintLayout) rootView, badgeLevel, banners,
          claim, claimRewardLayout, couponAppliedLottie, dailyRewardInfoIcon, dailyRewardTutorialOk,
          dotsIndicator, expireCreditText, fireImage, guestName, homeLottie, infoIcon, ivCreateStory,
          ivCreateVideo, ivDailyRewardTutorial, ivDot1, ivDot2, ivDot3, ivDown, ivHeading, ivPlaylist,
          ivReadBookVideo, ivRedraw, ivReferralTutorial, ivShareBookVideo, ivShareStory, ivSubmit,
          layoutCreditBalance, layoutCreditUsed, layoutEnterReferral, layoutExpiryDate,
          layoutPremium, mainLayout, noSubscriptionLayout, referralLayout, referralTutorialOk,
          sampleStories, scrollView, storylable, streakFriday, streakMonday, streakSaturday,
          streakSunday, streakThursday, streakTuesday, streakWednesday, subscribeNow, timer,
          totalStreakLayout, tv1NoSubscription, tv1Referral, tv1Reward, tv2NoSubscription,
          tv2Referral, tv2Reward, tv3Reward, tvCredit, tvCreditBalance, tvCreditBalanceValue,
          tvCreditUsed, tvCurrentStreak, tvDailyRewardTutorial, tvEnterReferral, tvExpiry,
          tvReferralTutorial, tvStreakCount, tvSubscriptionPlan, tvSubscriptionPlanName, tvViewAll,
          tvViewAllPulsate, view1, viewAll, viewAllPulsate, weeklyStreakLayout);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName turns
    // that int into the package:type/entry form, so a missing banners view yields a name ending in
    // :id/banners.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by that resource name, for example one ending in :id/banners. Callers that catch it
    // can tell from the message which view the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
