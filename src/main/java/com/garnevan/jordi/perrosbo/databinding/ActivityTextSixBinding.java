/*
 * Collects fourteen views of one inflated layout (six buttons, four images and four text views)
 * into final fields so callers reach them directly. inflate inflates the layout and passes its
 * root to bind. bind finds each view by id under the root in a fixed order and calls the private
 * constructor only when every lookup succeeded. If any view is missing, bind throws a
 * NullPointerException naming the first absent id, so a partly filled binding never exists.
 */
package com.garnevan.jordi.perrosbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevan.jordi.perrosbo.R;

/**
 * Views of activity_text_six, the six-names game (TextSixActivity). The KonfettiView
 * ConfettiSixTextRandom and the Snackbar anchor mainSixText are looked up by the activity itself.
 */
public final class ActivityTextSixBinding implements ViewBinding {
  /**
   * Unlike the options screens' LinearLayout roots, this root is a FrameLayout. bind's cast
   * requires the layout root to be a FrameLayout and throws ClassCastException otherwise, but only
   * after all lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The six AppCompatButton fields are independent references. Nothing here groups them, so code
   * that treats them alike has to name each one.
   */
  @NonNull
  public final AppCompatButton buttonFASixText;

  @NonNull
  public final AppCompatButton buttonFBSixText;

  @NonNull
  public final AppCompatButton buttonFCSixText;

  @NonNull
  public final AppCompatButton buttonFDSixText;

  @NonNull
  public final AppCompatButton buttonFESixText;

  @NonNull
  public final AppCompatButton buttonFFSixText;

  /**
   * Every ImageView and TextView field, like the buttons, is final and non-null, because bind
   * constructs the object only after finding each one.
   */
  @NonNull
  public final ImageView imageDogSixText;

  @NonNull
  public final ImageView imgNextSixTextRandom;

  @NonNull
  public final ImageView imgSavePlaySixText;

  @NonNull
  public final ImageView imgSoundPlaySixText;

  @NonNull
  public final TextView tvErrorsSixTextRandom;

  @NonNull
  public final TextView tvHitsSixTextRandom;

  @NonNull
  public final TextView tvNameRandomSixText;

  @NonNull
  public final TextView tvNumberQuestionsSixTextRandom;

  /**
   * Private. Arguments arrive in the order bind looked them up, and each is stored unchanged.
   */
  private ActivityTextSixBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton buttonFASixText,
      @NonNull AppCompatButton buttonFBSixText,
      @NonNull AppCompatButton buttonFCSixText,
      @NonNull AppCompatButton buttonFDSixText,
      @NonNull AppCompatButton buttonFESixText,
      @NonNull AppCompatButton buttonFFSixText,
      @NonNull ImageView imageDogSixText,
      @NonNull ImageView imgNextSixTextRandom,
      @NonNull ImageView imgSavePlaySixText,
      @NonNull ImageView imgSoundPlaySixText,
      @NonNull TextView tvErrorsSixTextRandom,
      @NonNull TextView tvHitsSixTextRandom,
      @NonNull TextView tvNameRandomSixText,
      @NonNull TextView tvNumberQuestionsSixTextRandom) {
    this.rootView = rootView;
    this.buttonFASixText = buttonFASixText;
    this.buttonFBSixText = buttonFBSixText;
    this.buttonFCSixText = buttonFCSixText;
    this.buttonFDSixText = buttonFDSixText;
    this.buttonFESixText = buttonFESixText;
    this.buttonFFSixText = buttonFFSixText;
    this.imageDogSixText = imageDogSixText;
    this.imgNextSixTextRandom = imgNextSixTextRandom;
    this.imgSavePlaySixText = imgSavePlaySixText;
    this.imgSoundPlaySixText = imgSoundPlaySixText;
    this.tvErrorsSixTextRandom = tvErrorsSixTextRandom;
    this.tvHitsSixTextRandom = tvHitsSixTextRandom;
    this.tvNameRandomSixText = tvNameRandomSixText;
    this.tvNumberQuestionsSixTextRandom = tvNumberQuestionsSixTextRandom;
  }

  /**
   * Returns the FrameLayout type rather than View, so callers can use FrameLayout methods without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater drops the root's layout_ attributes for lack of a
   * container.
   */
  @NonNull
  public static ActivityTextSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than parent. The root is
    // added to parent afterwards, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_text_six, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextSixBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so a break leaves the failing id here for the message.
    int id;
    // Fourteen lookups run in field order, and the first null leaves the block. For example, if
    // only imgSavePlaySixText were missing, the six buttons, imageDogSixText and
    // imgNextSixTextRandom would be found first, and the search would stop there.
    missingId: {
      id = R.id.buttonFASixText;
      // findChildViewById checks the descendants of rootView, never rootView itself, and returns
      // null when none has this id.
      AppCompatButton buttonFASixText = ViewBindings.findChildViewById(rootView, id);
      if (buttonFASixText == null) {
        break missingId;
      }

      id = R.id.buttonFBSixText;
      AppCompatButton buttonFBSixText = ViewBindings.findChildViewById(rootView, id);
      if (buttonFBSixText == null) {
        break missingId;
      }

      id = R.id.buttonFCSixText;
      AppCompatButton buttonFCSixText = ViewBindings.findChildViewById(rootView, id);
      if (buttonFCSixText == null) {
        break missingId;
      }

      id = R.id.buttonFDSixText;
      AppCompatButton buttonFDSixText = ViewBindings.findChildViewById(rootView, id);
      if (buttonFDSixText == null) {
        break missingId;
      }

      id = R.id.buttonFESixText;
      AppCompatButton buttonFESixText = ViewBindings.findChildViewById(rootView, id);
      if (buttonFESixText == null) {
        break missingId;
      }

      id = R.id.buttonFFSixText;
      AppCompatButton buttonFFSixText = ViewBindings.findChildViewById(rootView, id);
      if (buttonFFSixText == null) {
        break missingId;
      }

      id = R.id.imageDogSixText;
      ImageView imageDogSixText = ViewBindings.findChildViewById(rootView, id);
      if (imageDogSixText == null) {
        break missingId;
      }

      id = R.id.imgNextSixTextRandom;
      ImageView imgNextSixTextRandom = ViewBindings.findChildViewById(rootView, id);
      if (imgNextSixTextRandom == null) {
        break missingId;
      }

      id = R.id.imgSavePlaySixText;
      ImageView imgSavePlaySixText = ViewBindings.findChildViewById(rootView, id);
      if (imgSavePlaySixText == null) {
        break missingId;
      }

      id = R.id.imgSoundPlaySixText;
      ImageView imgSoundPlaySixText = ViewBindings.findChildViewById(rootView, id);
      if (imgSoundPlaySixText == null) {
        break missingId;
      }

      id = R.id.tvErrorsSixTextRandom;
      TextView tvErrorsSixTextRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorsSixTextRandom == null) {
        break missingId;
      }

      id = R.id.tvHitsSixTextRandom;
      TextView tvHitsSixTextRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvHitsSixTextRandom == null) {
        break missingId;
      }

      id = R.id.tvNameRandomSixText;
      TextView tvNameRandomSixText = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRandomSixText == null) {
        break missingId;
      }

      id = R.id.tvNumberQuestionsSixTextRandom;
      TextView tvNumberQuestionsSixTextRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberQuestionsSixTextRandom == null) {
        break missingId;
      }

      // Reached only when no break fired. The FrameLayout cast is the last step here that can
      // fail.
      return new ActivityTextSixBinding((FrameLayout) rootView, buttonFASixText, buttonFBSixText, buttonFCSixText, buttonFDSixText, buttonFESixText, buttonFFSixText, imageDogSixText, imgNextSixTextRandom, imgSavePlaySixText, imgSoundPlaySixText, tvErrorsSixTextRandom, tvHitsSixTextRandom, tvNameRandomSixText, tvNumberQuestionsSixTextRandom);
    }
    // getResourceName expands the int id to its full resource name, so the exception text
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
