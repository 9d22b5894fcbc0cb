/*
 * Binds the activity_dog_four layout for the four-names game to typed fields: four
 * AppCompatButtons, four ImageViews and four TextViews under a FrameLayout root. The inflate
 * methods build the tree and pass it to bind, which fetches each required id in order. bind
 * constructs the binding only if none is missing; otherwise it throws with the name of the first
 * absent id.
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
 * Views of activity_dog_four, the four-names game (DogFourActivity). The KonfettiView
 * ConfettiFourTextRandom and the Snackbar anchor linearDogFour are looked up by the activity itself.
 */
public final class ActivityDogFourBinding implements ViewBinding {
  /**
   * Root view; bind casts the inflated root to FrameLayout, so activity_dog_four must have one at
   * its top.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Buttons lettered A to D; each is a single view, with no container or label field of its own.
   */
  @NonNull
  public final AppCompatButton buttonFAFourText;

  @NonNull
  public final AppCompatButton buttonFBFourText;

  @NonNull
  public final AppCompatButton buttonFCFourText;

  @NonNull
  public final AppCompatButton buttonFDFourText;

  @NonNull
  public final ImageView imageDogFourText;

  @NonNull
  public final ImageView imgNextFourTextRandom;

  @NonNull
  public final ImageView imgSavePlayFourText;

  @NonNull
  public final ImageView imgSoundPlayFourText;

  @NonNull
  public final TextView tvErrorsFourTextRandom;

  @NonNull
  public final TextView tvHitsFourTextRandom;

  @NonNull
  public final TextView tvNameRandomFourText;

  @NonNull
  public final TextView tvNumberQuestionsFourTextRandom;

  /**
   * Only bind calls this, after all twelve lookups succeeded, so these final fields are never
   * null.
   */
  private ActivityDogFourBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton buttonFAFourText,
      @NonNull AppCompatButton buttonFBFourText,
      @NonNull AppCompatButton buttonFCFourText,
      @NonNull AppCompatButton buttonFDFourText,
      @NonNull ImageView imageDogFourText,
      @NonNull ImageView imgNextFourTextRandom,
      @NonNull ImageView imgSavePlayFourText,
      @NonNull ImageView imgSoundPlayFourText,
      @NonNull TextView tvErrorsFourTextRandom,
      @NonNull TextView tvHitsFourTextRandom,
      @NonNull TextView tvNameRandomFourText,
      @NonNull TextView tvNumberQuestionsFourTextRandom) {
    this.rootView = rootView;
    this.buttonFAFourText = buttonFAFourText;
    this.buttonFBFourText = buttonFBFourText;
    this.buttonFCFourText = buttonFCFourText;
    this.buttonFDFourText = buttonFDFourText;
    this.imageDogFourText = imageDogFourText;
    this.imgNextFourTextRandom = imgNextFourTextRandom;
    this.imgSavePlayFourText = imgSavePlayFourText;
    this.imgSoundPlayFourText = imgSoundPlayFourText;
    this.tvErrorsFourTextRandom = tvErrorsFourTextRandom;
    this.tvHitsFourTextRandom = tvHitsFourTextRandom;
    this.tvNameRandomFourText = tvNameRandomFourText;
    this.tvNumberQuestionsFourTextRandom = tvNumberQuestionsFourTextRandom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, the form suited to a tree that becomes the whole
   * content view.
   */
  @NonNull
  public static ActivityDogFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDogFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the parent only supplies layout
    // params; the add happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dog_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDogFourBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a failed lookup it still identifies the missing view.
    int id;
    // Any break leaves this block past the return and falls to the throw; the order of the checks
    // decides which missing id is reported first.
    missingId: {
      id = R.id.buttonFAFourText;
      // Each lookup returns null when the id is not found under rootView; that null is the only
      // thing each check tests.
      AppCompatButton buttonFAFourText = ViewBindings.findChildViewById(rootView, id);
      if (buttonFAFourText == null) {
        break missingId;
      }

      id = R.id.buttonFBFourText;
      AppCompatButton buttonFBFourText = ViewBindings.findChildViewById(rootView, id);
      if (buttonFBFourText == null) {
        break missingId;
      }

      id = R.id.buttonFCFourText;
      AppCompatButton buttonFCFourText = ViewBindings.findChildViewById(rootView, id);
      if (buttonFCFourText == null) {
        break missingId;
      }

      id = R.id.buttonFDFourText;
      AppCompatButton buttonFDFourText = ViewBindings.findChildViewById(rootView, id);
      if (buttonFDFourText == null) {
        break missingId;
      }

      id = R.id.imageDogFourText;
      ImageView imageDogFourText = ViewBindings.findChildViewById(rootView, id);
      if (imageDogFourText == null) {
        break missingId;
      }

      id = R.id.imgNextFourTextRandom;
      ImageView imgNextFourTextRandom = ViewBindings.findChildViewById(rootView, id);
      if (imgNextFourTextRandom == null) {
        break missingId;
      }

      id = R.id.imgSavePlayFourText;
      ImageView imgSavePlayFourText = ViewBindings.findChildViewById(rootView, id);
      if (imgSavePlayFourText == null) {
        break missingId;
      }

      id = R.id.imgSoundPlayFourText;
      ImageView imgSoundPlayFourText = ViewBindings.findChildViewById(rootView, id);
      if (imgSoundPlayFourText == null) {
        break missingId;
      }

      id = R.id.tvErrorsFourTextRandom;
      TextView tvErrorsFourTextRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorsFourTextRandom == null) {
        break missingId;
      }

      id = R.id.tvHitsFourTextRandom;
      TextView tvHitsFourTextRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvHitsFourTextRandom == null) {
        break missingId;
      }

      id = R.id.tvNameRandomFourText;
      TextView tvNameRandomFourText = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRandomFourText == null) {
        break missingId;
      }

      id = R.id.tvNumberQuestionsFourTextRandom;
      TextView tvNumberQuestionsFourTextRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberQuestionsFourTextRandom == null) {
        break missingId;
      }

      // Cast to FrameLayout; a root of another type throws ClassCastException here rather than the
      // missing-view error.
      return new ActivityDogFourBinding((FrameLayout) rootView, buttonFAFourText, buttonFBFourText, buttonFCFourText, buttonFDFourText, imageDogFourText, imgNextFourTextRandom, imgSavePlayFourText, imgSoundPlayFourText, tvErrorsFourTextRandom, tvHitsFourTextRandom, tvNameRandomFourText, tvNumberQuestionsFourTextRandom);
    }
    // Example: with buttonFCFourText absent, the lookups for FA and FB pass, id stays
    // R.id.buttonFCFourText, and the name comes out in the form package:id/buttonFCFourText.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException naming that one view; no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
