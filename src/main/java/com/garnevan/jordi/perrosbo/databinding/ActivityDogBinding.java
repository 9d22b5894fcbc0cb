/*
 * Binds the activity_dog layout to typed fields so the four-images game can reach its twenty named
 * views without doing its own lookups. The static inflate methods build the view tree and hand it
 * to bind, which looks up each required id in a fixed order. bind calls the private constructor
 * only after every lookup has succeeded, so a returned instance never holds a null field. If the
 * layout lacks any listed id, bind throws instead of returning. The binding holds views only and
 * keeps no game state.
 */
package com.garnevan.jordi.perrosbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevan.jordi.perrosbo.R;

/**
 * Views of activity_dog, the four-images game (DogActivity). The KonfettiView ConfettiFourDogsRandom
 * and the Snackbar anchor linearDogOne are looked up by the activity itself, so they have no field.
 */
public final class ActivityDogBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value returned by getRoot; bind casts it to FrameLayout, so
   * the top element of activity_dog must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four image slots form letter groups A to D: an ImageView btn…, its LinearLayout container
   * const… and, further down, a TextView txtBtn…, tied together only by the shared letter.
   */
  @NonNull
  public final ImageView btnAFourDogsRandom;

  @NonNull
  public final ImageView btnBFourDogsRandom;

  @NonNull
  public final ImageView btnCFourDogsRandom;

  @NonNull
  public final ImageView btnDFourDogsRandom;

  @NonNull
  public final LinearLayout constBtnAFourDogsRandom;

  @NonNull
  public final LinearLayout constBtnBFourDogsRandom;

  @NonNull
  public final LinearLayout constBtnCFourDogsRandom;

  @NonNull
  public final LinearLayout constBtnDFourDogsRandom;

  /**
   * Three ImageViews outside the lettered groups, one each for the next, save and sound controls
   * named by their ids.
   */
  @NonNull
  public final ImageView imgNextFourDogsRandom;

  @NonNull
  public final ImageView imgSavePlayFourDogs;

  @NonNull
  public final ImageView imgSoundPlayFourDogs;

  /**
   * Plain TextViews outside the lettered groups; the fields are final, so callers can change their
   * text but cannot swap the views.
   */
  @NonNull
  public final TextView tvErrorsFourDogsRandom;

  @NonNull
  public final TextView tvHitsFourDogsRandom;

  @NonNull
  public final TextView tvNameRandomFourDogs;

  @NonNull
  public final TextView tvNumberQuestionsFourDogsRandom;

  @NonNull
  public final TextView txtBtnAFourDogsRandom;

  @NonNull
  public final TextView txtBtnBFourDogsRandom;

  @NonNull
  public final TextView txtBtnCFourDogsRandom;

  @NonNull
  public final TextView txtBtnDFourDogsRandom;

  @NonNull
  public final TextView txtViewFourDogsRandom;

  /**
   * Private, so bind is the only caller; it stores each argument unchanged and does no null checks
   * of its own, relying on bind having rejected nulls.
   */
  private ActivityDogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnAFourDogsRandom,
      @NonNull ImageView btnBFourDogsRandom,
      @NonNull ImageView btnCFourDogsRandom,
      @NonNull ImageView btnDFourDogsRandom,
      @NonNull LinearLayout constBtnAFourDogsRandom,
      @NonNull LinearLayout constBtnBFourDogsRandom,
      @NonNull LinearLayout constBtnCFourDogsRandom,
      @NonNull LinearLayout constBtnDFourDogsRandom,
      @NonNull ImageView imgNextFourDogsRandom,
      @NonNull ImageView imgSavePlayFourDogs,
      @NonNull ImageView imgSoundPlayFourDogs,
      @NonNull TextView tvErrorsFourDogsRandom,
      @NonNull TextView tvHitsFourDogsRandom,
      @NonNull TextView tvNameRandomFourDogs,
      @NonNull TextView tvNumberQuestionsFourDogsRandom,
      @NonNull TextView txtBtnAFourDogsRandom,
      @NonNull TextView txtBtnBFourDogsRandom,
      @NonNull TextView txtBtnCFourDogsRandom,
      @NonNull TextView txtBtnDFourDogsRandom,
      @NonNull TextView txtViewFourDogsRandom) {
    this.rootView = rootView;
    this.btnAFourDogsRandom = btnAFourDogsRandom;
    this.btnBFourDogsRandom = btnBFourDogsRandom;
    this.btnCFourDogsRandom = btnCFourDogsRandom;
    this.btnDFourDogsRandom = btnDFourDogsRandom;
    this.constBtnAFourDogsRandom = constBtnAFourDogsRandom;
    this.constBtnBFourDogsRandom = constBtnBFourDogsRandom;
    this.constBtnCFourDogsRandom = constBtnCFourDogsRandom;
    this.constBtnDFourDogsRandom = constBtnDFourDogsRandom;
    this.imgNextFourDogsRandom = imgNextFourDogsRandom;
    this.imgSavePlayFourDogs = imgSavePlayFourDogs;
    this.imgSoundPlayFourDogs = imgSoundPlayFourDogs;
    this.tvErrorsFourDogsRandom = tvErrorsFourDogsRandom;
    this.tvHitsFourDogsRandom = tvHitsFourDogsRandom;
    this.tvNameRandomFourDogs = tvNameRandomFourDogs;
    this.tvNumberQuestionsFourDogsRandom = tvNumberQuestionsFourDogsRandom;
    this.txtBtnAFourDogsRandom = txtBtnAFourDogsRandom;
    this.txtBtnBFourDogsRandom = txtBtnBFourDogsRandom;
    this.txtBtnCFourDogsRandom = txtBtnCFourDogsRandom;
    this.txtBtnDFourDogsRandom = txtBtnDFourDogsRandom;
    this.txtViewFourDogsRandom = txtViewFourDogsRandom;
  }

  /**
   * Returns the stored FrameLayout, the view a caller passes to setContentView to show this
   * screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent; without a container the root gets no layout params
   * from a parent, which suits a tree used as the whole content view.
   */
  @NonNull
  public static ActivityDogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when asked to attach, so the inflater never
    // adds the root itself; the parent is still passed so the root's layout params are built for
    // that container.
    View root = inflater.inflate(R.layout.activity_dog, parent, false);
    // Attaching is done by hand here, so attachToParent true requires a non-null parent because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several ids are missing only the first one is reported.
   */
  @NonNull
  public static ActivityDogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the message below needs.
    int id;
    // The labeled block is a single exit for failures: every break skips the return and lands on
    // the throw after the block.
    missingId: {
      id = R.id.btnAFourDogsRandom;
      // findChildViewById searches the views under rootView and returns null for an id it cannot
      // find; that null is the only failure each check tests.
      ImageView btnAFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnAFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.btnBFourDogsRandom;
      ImageView btnBFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnBFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.btnCFourDogsRandom;
      ImageView btnCFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnCFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.btnDFourDogsRandom;
      ImageView btnDFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnDFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.constBtnAFourDogsRandom;
      LinearLayout constBtnAFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (constBtnAFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.constBtnBFourDogsRandom;
      LinearLayout constBtnBFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (constBtnBFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.constBtnCFourDogsRandom;
      LinearLayout constBtnCFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (constBtnCFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.constBtnDFourDogsRandom;
      LinearLayout constBtnDFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (constBtnDFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.imgNextFourDogsRandom;
      ImageView imgNextFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (imgNextFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.imgSavePlayFourDogs;
      ImageView imgSavePlayFourDogs = ViewBindings.findChildViewById(rootView, id);
      if (imgSavePlayFourDogs == null) {
        break missingId;
      }

      id = R.id.imgSoundPlayFourDogs;
      ImageView imgSoundPlayFourDogs = ViewBindings.findChildViewById(rootView, id);
      if (imgSoundPlayFourDogs == null) {
        break missingId;
      }

      id = R.id.tvErrorsFourDogsRandom;
      TextView tvErrorsFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorsFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.tvHitsFourDogsRandom;
      TextView tvHitsFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvHitsFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.tvNameRandomFourDogs;
      TextView tvNameRandomFourDogs = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRandomFourDogs == null) {
        break missingId;
      }

      id = R.id.tvNumberQuestionsFourDogsRandom;
      TextView tvNumberQuestionsFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberQuestionsFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.txtBtnAFourDogsRandom;
      TextView txtBtnAFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnAFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.txtBtnBFourDogsRandom;
      TextView txtBtnBFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnBFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.txtBtnCFourDogsRandom;
      TextView txtBtnCFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnCFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.txtBtnDFourDogsRandom;
      TextView txtBtnDFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnDFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.txtViewFourDogsRandom;
      TextView txtViewFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (txtViewFourDogsRandom == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned views; the cast throws ClassCastException
      // if the layout's root is not a FrameLayout.
      return new ActivityDogBinding((FrameLayout) rootView, btnAFourDogsRandom, btnBFourDogsRandom, btnCFourDogsRandom, btnDFourDogsRandom, constBtnAFourDogsRandom, constBtnBFourDogsRandom, constBtnCFourDogsRandom, constBtnDFourDogsRandom, imgNextFourDogsRandom, imgSavePlayFourDogs, imgSoundPlayFourDogs, tvErrorsFourDogsRandom, tvHitsFourDogsRandom, tvNameRandomFourDogs, tvNumberQuestionsFourDogsRandom, txtBtnAFourDogsRandom, txtBtnBFourDogsRandom, txtBtnCFourDogsRandom, txtBtnDFourDogsRandom, txtViewFourDogsRandom);
    }
    // Example: if btnCFourDogsRandom is absent, the A and B checks pass, id still equals
    // R.id.btnCFourDogsRandom here, and getResourceName gives a name of the form
    // package:id/btnCFourDogsRandom.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, thrown before any binding
    // object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
