/*
 * Gives the profile-edit screen typed, non-null references to the views in
 * R.layout.activity_profile_edit, so callers don't repeat ID lookups. The flow is inflate, then
 * bind, then the private constructor: inflate builds the view tree, and bind resolves every
 * required ID under the root. The toolbar is wrapped in its own CommonToolbarBinding. Once built,
 * an instance never changes, and getRoot returns the ConstraintLayout to show or attach. If any
 * required view is absent, bind throws instead of returning a partly filled binding.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.storytimeai.R;

/**
 * Every public field is final and set once. Since bind refuses to build an instance when a lookup
 * fails, none of them is ever null after construction.
 */
public final class ActivityProfileEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final CardView colorCard;

  @NonNull
  public final ConstraintLayout colorLayout;

  @NonNull
  public final TextView defaultLanguage;

  @NonNull
  public final TextView defaultVoice;

  @NonNull
  public final TextView deleteProfile;

  @NonNull
  public final EditText edtAge;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtLanguage;

  @NonNull
  public final EditText edtVoice;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView noProfileData;

  @NonNull
  public final ConstraintLayout profileDataLayout;

  @NonNull
  public final RecyclerView rcyProfile;

  @NonNull
  public final AppCompatSeekBar seekbarFont;

  @NonNull
  public final AppCompatSeekBar seekbarFontTablet;

  /**
   * Holds a nested binding rather than a View, so the toolbar's children are reached through this
   * object's own fields.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final TextView ttsText;

  @NonNull
  public final TextView update;

  /**
   * Private, so bind is the only way to create an instance, and every argument here has already
   * passed its null check.
   */
  private ActivityProfileEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull CardView colorCard, @NonNull ConstraintLayout colorLayout,
      @NonNull TextView defaultLanguage, @NonNull TextView defaultVoice,
      @NonNull TextView deleteProfile, @NonNull EditText edtAge, @NonNull EditText edtFirstName,
      @NonNull EditText edtLanguage, @NonNull EditText edtVoice, @NonNull TextView firstName,
      @NonNull ImageView ivVoice, @NonNull TextView noProfileData,
      @NonNull ConstraintLayout profileDataLayout, @NonNull RecyclerView rcyProfile,
      @NonNull AppCompatSeekBar seekbarFont, @NonNull AppCompatSeekBar seekbarFontTablet,
      @NonNull CommonToolbarBinding toolbar, @NonNull TextView ttsText, @NonNull TextView update) {
    this.rootView = rootView;
    this.age = age;
    this.colorCard = colorCard;
    this.colorLayout = colorLayout;
    this.defaultLanguage = defaultLanguage;
    this.defaultVoice = defaultVoice;
    this.deleteProfile = deleteProfile;
    this.edtAge = edtAge;
    this.edtFirstName = edtFirstName;
    this.edtLanguage = edtLanguage;
    this.edtVoice = edtVoice;
    this.firstName = firstName;
    this.ivVoice = ivVoice;
    this.noProfileData = noProfileData;
    this.profileDataLayout = profileDataLayout;
    this.rcyProfile = rcyProfile;
    this.seekbarFont = seekbarFont;
    this.seekbarFontTablet = seekbarFontTablet;
    this.toolbar = toolbar;
    this.ttsText = ttsText;
    this.update = update;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind was given; on the inflate path this is the freshly inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes in the XML get no LayoutParams until the root
    // is later added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent (if any) still supplies LayoutParams from
    // the XML while the add stays explicit below. A caller passing true must supply a non-null
    // parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The bind runs after any attach, so a missing ID throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    // Each step sets id just before its lookup, so at a break id names the view that failed. For
    // example, if edtAge is absent, age through deleteProfile resolve and the exception reports
    // R.id.edtAge.
    missingId: {
      id = R.id.age;
      // The lookup's generic return is cast to the declared type, so a view that has the right ID
      // but a different class fails with ClassCastException rather than taking the missing-ID
      // path.
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.colorCard;
      CardView colorCard = ViewBindings.findChildViewById(rootView, id);
      if (colorCard == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      ConstraintLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.defaultLanguage;
      TextView defaultLanguage = ViewBindings.findChildViewById(rootView, id);
      if (defaultLanguage == null) {
        break missingId;
      }

      id = R.id.defaultVoice;
      TextView defaultVoice = ViewBindings.findChildViewById(rootView, id);
      if (defaultVoice == null) {
        break missingId;
      }

      id = R.id.deleteProfile;
      TextView deleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfile == null) {
        break missingId;
      }

      id = R.id.edtAge;
      EditText edtAge = ViewBindings.findChildViewById(rootView, id);
      if (edtAge == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      EditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLanguage;
      EditText edtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (edtLanguage == null) {
        break missingId;
      }

      id = R.id.edtVoice;
      EditText edtVoice = ViewBindings.findChildViewById(rootView, id);
      if (edtVoice == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.noProfileData;
      TextView noProfileData = ViewBindings.findChildViewById(rootView, id);
      if (noProfileData == null) {
        break missingId;
      }

      id = R.id.profileDataLayout;
      ConstraintLayout profileDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileDataLayout == null) {
        break missingId;
      }

      id = R.id.rcyProfile;
      RecyclerView rcyProfile = ViewBindings.findChildViewById(rootView, id);
      if (rcyProfile == null) {
        break missingId;
      }

      id = R.id.seekbar_font;
      AppCompatSeekBar seekbarFont = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFont == null) {
        break missingId;
      }

      id = R.id.seekbar_font_tablet;
      AppCompatSeekBar seekbarFontTablet = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFontTablet == null) {
        break missingId;
      }

      // Kept as a plain View because it is the root of the included toolbar layout; its typed
      // children come from the nested bind below.
      View toolbar;
      id = R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before ttsText and update are checked, so a failure inside the toolbar's own binding
      // surfaces ahead of any later missing ID here.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      id = R.id.ttsText;
      TextView ttsText = ViewBindings.findChildViewById(rootView, id);
      if (ttsText == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; otherwise this cast throws, and only after all
      // the lookups have succeeded.
      return new ActivityProfileEditBinding((ConstraintLayout) rootView, age, colorCard,
          colorLayout, defaultLanguage, defaultVoice, deleteProfile, edtAge, edtFirstName,
          edtLanguage, edtVoice, firstName, ivVoice, noProfileData, profileDataLayout, rcyProfile,
          seekbarFont, seekbarFontTablet, binding_toolbar, ttsText, update);
    }
    // Converts the numeric ID into its full resource name, in the form package:id/entry, for
    // example "com.app.storytimeai:id/edtAge", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
