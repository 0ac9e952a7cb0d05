/*
 * Binds the fragment_onboarding_paywall_kullanilmayacak layout to typed references for thirty-two
 * required descendant views plus the root. inflate creates the view tree, adds it to a parent if
 * asked, and passes the root to bind. bind looks each view up in a fixed order and builds the
 * holder only once every lookup has returned a view. The first null result ends the search and is
 * reported by resource name in a NullPointerException, so a returned instance never holds a null
 * field.
 */
package com.app.storytimeai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Immutable holder; instances come only from bind because the constructor is private.
 */
public final class FragmentOnboardingPaywallKullanilmayacakBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns this same object, and bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closePaywallButton;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourtText;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView imageView7;

  /**
   * Typed as ImageView despite its name, so the layout view with this id must be an ImageView for
   * bind to succeed.
   */
  @NonNull
  public final ImageView monthPriceText;

  /**
   * Both card views, monthly and yearly, are typed as MaterialCardView, so the layout must use
   * that class or a subclass for these ids.
   */
  @NonNull
  public final MaterialCardView monthlyCardView;

  @NonNull
  public final ImageView monthlyEmptyTick;

  @NonNull
  public final TextView monthlyPriceText;

  @NonNull
  public final TextView monthlyText;

  @NonNull
  public final TextView nextButton;

  /**
   * Filled from the id payment_options; the field name is the camel-case form, so searching the
   * layout for paymentOptions finds nothing.
   */
  @NonNull
  public final ConstraintLayout paymentOptions;

  @NonNull
  public final ConstraintLayout priceCardView;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView restorePurchaseText;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView startYourText;

  @NonNull
  public final TextView termsOfUsText;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdText;

  /**
   * view1 to view4 are typed as plain View, so any widget class in the layout satisfies these four
   * lookups.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final MaterialCardView yearlyCardView;

  @NonNull
  public final TextView yearlyPriceText;

  @NonNull
  public final TextView yearlyText;

  /**
   * Stores each reference as given and performs no checks, because bind has already rejected every
   * null before calling this.
   */
  private FragmentOnboardingPaywallKullanilmayacakBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closePaywallButton, @NonNull ImageView firstIcon,
      @NonNull TextView firstText, @NonNull TextView fourtText, @NonNull ImageView fourthIcon,
      @NonNull ImageView imageView7, @NonNull ImageView monthPriceText,
      @NonNull MaterialCardView monthlyCardView, @NonNull ImageView monthlyEmptyTick,
      @NonNull TextView monthlyPriceText, @NonNull TextView monthlyText,
      @NonNull TextView nextButton, @NonNull ConstraintLayout paymentOptions,
      @NonNull ConstraintLayout priceCardView, @NonNull TextView privacyPolicyText,
      @NonNull TextView restorePurchaseText, @NonNull ScrollView scrollView2,
      @NonNull ImageView secondIcon, @NonNull TextView secondText, @NonNull TextView startYourText,
      @NonNull TextView termsOfUsText, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull ImageView thirdIcon, @NonNull TextView thirdText, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull MaterialCardView yearlyCardView, @NonNull TextView yearlyPriceText,
      @NonNull TextView yearlyText) {
    this.rootView = rootView;
    this.closePaywallButton = closePaywallButton;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.fourtText = fourtText;
    this.fourthIcon = fourthIcon;
    this.imageView7 = imageView7;
    this.monthPriceText = monthPriceText;
    this.monthlyCardView = monthlyCardView;
    this.monthlyEmptyTick = monthlyEmptyTick;
    this.monthlyPriceText = monthlyPriceText;
    this.monthlyText = monthlyText;
    this.nextButton = nextButton;
    this.paymentOptions = paymentOptions;
    this.priceCardView = priceCardView;
    this.privacyPolicyText = privacyPolicyText;
    this.restorePurchaseText = restorePurchaseText;
    this.scrollView2 = scrollView2;
    this.secondIcon = secondIcon;
    this.secondText = secondText;
    this.startYourText = startYourText;
    this.termsOfUsText = termsOfUsText;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.thirdIcon = thirdIcon;
    this.thirdText = thirdText;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.yearlyCardView = yearlyCardView;
    this.yearlyPriceText = yearlyPriceText;
    this.yearlyText = yearlyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment; with no parent, the root's
   * layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static FragmentOnboardingPaywallKullanilmayacakBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPaywallKullanilmayacakBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so a given parent only supplies layout params; attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.fragment_onboarding_paywall_kullanilmayacak, parent, false);
    // Passing true with a null parent makes addView run on null, so a parent is required whenever
    // the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if it throws, the tree has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPaywallKullanilmayacakBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is read after the labeled block to name the view
    // that was missing.
    int id;
    // Each break leaves this labeled block early, skipping the constructor call and falling
    // through to the exception code below it.
    missingId: {
      id = R.id.closePaywallButton;
      // findChildViewById searches the descendants of rootView, so an id that only the root itself
      // carries does not count as found.
      ImageView closePaywallButton = ViewBindings.findChildViewById(rootView, id);
      if (closePaywallButton == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourtText;
      TextView fourtText = ViewBindings.findChildViewById(rootView, id);
      if (fourtText == null) {
        break missingId;
      }

      id = R.id.fourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.monthPriceText;
      // The generic result is cast to ImageView on assignment, so a view of another class with
      // this id makes bind throw ClassCastException rather than the missing-view exception.
      ImageView monthPriceText = ViewBindings.findChildViewById(rootView, id);
      if (monthPriceText == null) {
        break missingId;
      }

      id = R.id.monthlyCardView;
      MaterialCardView monthlyCardView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCardView == null) {
        break missingId;
      }

      id = R.id.monthlyEmptyTick;
      ImageView monthlyEmptyTick = ViewBindings.findChildViewById(rootView, id);
      if (monthlyEmptyTick == null) {
        break missingId;
      }

      id = R.id.monthlyPriceText;
      TextView monthlyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceText == null) {
        break missingId;
      }

      id = R.id.monthlyText;
      TextView monthlyText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyText == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.payment_options;
      // The id spelled payment_options is the one checked here; renaming it in the layout breaks
      // this lookup.
      ConstraintLayout paymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptions == null) {
        break missingId;
      }

      id = R.id.priceCardView;
      ConstraintLayout priceCardView = ViewBindings.findChildViewById(rootView, id);
      if (priceCardView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyText;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.restorePurchaseText;
      TextView restorePurchaseText = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseText == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      // A ScrollView is required; a view of another scrolling class with this id fails the cast on
      // assignment.
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.startYourText;
      TextView startYourText = ViewBindings.findChildViewById(rootView, id);
      if (startYourText == null) {
        break missingId;
      }

      id = R.id.termsOfUsText;
      TextView termsOfUsText = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUsText == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.view1;
      // Any View subclass passes here; only absence stops binding.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.yearlyCardView;
      MaterialCardView yearlyCardView = ViewBindings.findChildViewById(rootView, id);
      if (yearlyCardView == null) {
        break missingId;
      }

      id = R.id.yearlyPriceText;
      TextView yearlyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPriceText == null) {
        break missingId;
      }

      id = R.id.yearlyText;
      TextView yearlyText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyText == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups returned a view; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentOnboardingPaywallKullanilmayacakBinding((ConstraintLayout) rootView,
          closePaywallButton, firstIcon, firstText, fourtText, fourthIcon, imageView7,
          monthPriceText, monthlyCardView, monthlyEmptyTick, monthlyPriceText, monthlyText,
          nextButton, paymentOptions, priceCardView, privacyPolicyText, restorePurchaseText,
          scrollView2, secondIcon, secondText, startYourText, termsOfUsText, textView18,
          textView19, thirdIcon, thirdText, view1, view2, view3, view4, yearlyCardView,
          yearlyPriceText, yearlyText);
    }
    // Example: if textView18 is absent, id still holds R.id.textView18 and getResourceName gives
    // its package:type/entry name, so the message ends in com.app.storytimeai:id/textView18; the
    // lookups after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and, through it, from both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
