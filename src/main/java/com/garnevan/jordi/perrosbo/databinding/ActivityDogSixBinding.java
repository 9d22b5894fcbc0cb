/*
 * Binds the activity_dog_six layout for the six-images game to twenty-six typed view fields under
 * a FrameLayout root. The two static inflate methods create the tree and call bind, which looks up
 * every required id in a fixed order. Only when all of them are found does bind call the private
 * constructor, so a returned binding has no null field. Any missing id stops the lookups and
 * raises an exception naming that id. The object holds views only and keeps no state of its own.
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
 * Views of activity_dog_six, the six-images game (DogSixActivity). The KonfettiView
 * ConfettiSixDogsRandom and the Snackbar anchor linearSixDogs are looked up by the activity itself.
 */
public final class ActivityDogSixBinding implements ViewBinding {
  /**
   * Root of the tree and the value of getRoot; bind casts the inflated root to FrameLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Six image slots lettered A to F; each letter has an ImageView here, a LinearLayout const… and
   * a TextView txtBtn… further down, tied together only by the shared letter.
   */
  @NonNull
  public final ImageView btnASixDogsRandom;

  @NonNull
  public final ImageView btnBSixDogsRandom;

  @NonNull
  public final ImageView btnCSixDogsRandom;

  @NonNull
  public final ImageView btnDSixDogsRandom;

  /**
   * E and F follow the same pattern as A to D; each letter still needs its container and label ids
   * in the layout, or bind fails.
   */
  @NonNull
  public final ImageView btnESixDogsRandom;

  @NonNull
  public final ImageView btnFSixDogsRandom;

  /**
   * Containers for the six lettered slots, in the same A to F order as the images above.
   */
  @NonNull
  public final LinearLayout constBtnASixDogsRandom;

  @NonNull
  public final LinearLayout constBtnBSixDogsRandom;

  @NonNull
  public final LinearLayout constBtnCSixDogsRandom;

  @NonNull
  public final LinearLayout constBtnDSixDogsRandom;

  @NonNull
  public final LinearLayout constBtnESixDogsRandom;

  @NonNull
  public final LinearLayout constBtnFSixDogsRandom;

  /**
   * Three ImageViews outside the lettered groups, for the next, save and sound controls named by
   * their ids.
   */
  @NonNull
  public final ImageView imgNextSixDogsRandom;

  @NonNull
  public final ImageView imgSavePlaySixDogs;

  @NonNull
  public final ImageView imgSoundPlaySixDogs;

  @NonNull
  public final TextView tvErrorsSixDogsRandom;

  @NonNull
  public final TextView tvHitsSixDogsRandom;

  @NonNull
  public final TextView tvNameRandomSixDogs;

  @NonNull
  public final TextView tvNumberQuestionsSixDogsRandom;

  /**
   * Labels A to F for the slots; with txtViewSixDogsRandom below they bring the TextView count to
   * eleven.
   */
  @NonNull
  public final TextView txtBtnASixDogsRandom;

  @NonNull
  public final TextView txtBtnBSixDogsRandom;

  @NonNull
  public final TextView txtBtnCSixDogsRandom;

  @NonNull
  public final TextView txtBtnDSixDogsRandom;

  @NonNull
  public final TextView txtBtnESixDogsRandom;

  @NonNull
  public final TextView txtBtnFSixDogsRandom;

  @NonNull
  public final TextView txtViewSixDogsRandom;

  /**
   * Private, so bind is the only caller; it copies each view into a final field with no checks,
   * relying on bind's null tests.
   */
  private ActivityDogSixBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnASixDogsRandom,
      @NonNull ImageView btnBSixDogsRandom,
      @NonNull ImageView btnCSixDogsRandom,
      @NonNull ImageView btnDSixDogsRandom,
      @NonNull ImageView btnESixDogsRandom,
      @NonNull ImageView btnFSixDogsRandom,
      @NonNull LinearLayout constBtnASixDogsRandom,
      @NonNull LinearLayout constBtnBSixDogsRandom,
      @NonNull LinearLayout constBtnCSixDogsRandom,
      @NonNull LinearLayout constBtnDSixDogsRandom,
      @NonNull LinearLayout constBtnESixDogsRandom,
      @NonNull LinearLayout constBtnFSixDogsRandom,
      @NonNull ImageView imgNextSixDogsRandom,
      @NonNull ImageView imgSavePlaySixDogs,
      @NonNull ImageView imgSoundPlaySixDogs,
      @NonNull TextView tvErrorsSixDogsRandom,
      @NonNull TextView tvHitsSixDogsRandom,
      @NonNull TextView tvNameRandomSixDogs,
      @NonNull TextView tvNumberQuestionsSixDogsRandom,
      @NonNull TextView txtBtnASixDogsRandom,
      @NonNull TextView txtBtnBSixDogsRandom,
      @NonNull TextView txtBtnCSixDogsRandom,
      @NonNull TextView txtBtnDSixDogsRandom,
      @NonNull TextView txtBtnESixDogsRandom,
      @NonNull TextView txtBtnFSixDogsRandom,
      @NonNull TextView txtViewSixDogsRandom) {
    this.rootView = rootView;
    this.btnASixDogsRandom = btnASixDogsRandom;
    this.btnBSixDogsRandom = btnBSixDogsRandom;
    this.btnCSixDogsRandom = btnCSixDogsRandom;
    this.btnDSixDogsRandom = btnDSixDogsRandom;
    this.btnESixDogsRandom = btnESixDogsRandom;
    this.btnFSixDogsRandom = btnFSixDogsRandom;
    this.constBtnASixDogsRandom = constBtnASixDogsRandom;
    this.constBtnBSixDogsRandom = constBtnBSixDogsRandom;
    this.constBtnCSixDogsRandom = constBtnCSixDogsRandom;
    this.constBtnDSixDogsRandom = constBtnDSixDogsRandom;
    this.constBtnESixDogsRandom = constBtnESixDogsRandom;
    this.constBtnFSixDogsRandom = constBtnFSixDogsRandom;
    this.imgNextSixDogsRandom = imgNextSixDogsRandom;
    this.imgSavePlaySixDogs = imgSavePlaySixDogs;
    this.imgSoundPlaySixDogs = imgSoundPlaySixDogs;
    this.tvErrorsSixDogsRandom = tvErrorsSixDogsRandom;
    this.tvHitsSixDogsRandom = tvHitsSixDogsRandom;
    this.tvNameRandomSixDogs = tvNameRandomSixDogs;
    this.tvNumberQuestionsSixDogsRandom = tvNumberQuestionsSixDogsRandom;
    this.txtBtnASixDogsRandom = txtBtnASixDogsRandom;
    this.txtBtnBSixDogsRandom = txtBtnBSixDogsRandom;
    this.txtBtnCSixDogsRandom = txtBtnCSixDogsRandom;
    this.txtBtnDSixDogsRandom = txtBtnDSixDogsRandom;
    this.txtBtnESixDogsRandom = txtBtnESixDogsRandom;
    this.txtBtnFSixDogsRandom = txtBtnFSixDogsRandom;
    this.txtViewSixDogsRandom = txtViewSixDogsRandom;
  }

  /**
   * Returns the stored FrameLayout, the view a caller sets as content to show this screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the root then gets no layout params from a container,
   * as suits a tree used as a whole screen.
   */
  @NonNull
  public static ActivityDogSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDogSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true; parent is passed only so the
    // root's layout params fit that container.
    View root = inflater.inflate(R.layout.activity_dog_six, parent, false);
    // Manual attach; this branch calls addView on parent, so attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order: images A to F first, then the containers, the three control images
   * and the TextViews; only the first missing id is reported.
   */
  @NonNull
  public static ActivityDogSixBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so after a break it still points at the view that was
    // not found.
    int id;
    // Labeled block used as one exit: any break skips the constructor call and lands on the throw
    // after the block.
    missingId: {
      id = R.id.btnASixDogsRandom;
      // Returns null when no view under rootView has this id; that null test is the only failure
      // checked for each of the twenty-six ids.
      ImageView btnASixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnASixDogsRandom == null) {
        break missingId;
      }

      id = R.id.btnBSixDogsRandom;
      ImageView btnBSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnBSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.btnCSixDogsRandom;
      ImageView btnCSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnCSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.btnDSixDogsRandom;
      ImageView btnDSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnDSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.btnESixDogsRandom;
      ImageView btnESixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnESixDogsRandom == null) {
        break missingId;
      }

      id = R.id.btnFSixDogsRandom;
      ImageView btnFSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnFSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.constBtnASixDogsRandom;
      LinearLayout constBtnASixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (constBtnASixDogsRandom == null) {
        break missingId;
      }

      id = R.id.constBtnBSixDogsRandom;
      LinearLayout constBtnBSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (constBtnBSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.constBtnCSixDogsRandom;
      LinearLayout constBtnCSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (constBtnCSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.constBtnDSixDogsRandom;
      LinearLayout constBtnDSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (constBtnDSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.constBtnESixDogsRandom;
      LinearLayout constBtnESixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (constBtnESixDogsRandom == null) {
        break missingId;
      }

      id = R.id.constBtnFSixDogsRandom;
      LinearLayout constBtnFSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (constBtnFSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.imgNextSixDogsRandom;
      ImageView imgNextSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (imgNextSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.imgSavePlaySixDogs;
      ImageView imgSavePlaySixDogs = ViewBindings.findChildViewById(rootView, id);
      if (imgSavePlaySixDogs == null) {
        break missingId;
      }

      id = R.id.imgSoundPlaySixDogs;
      ImageView imgSoundPlaySixDogs = ViewBindings.findChildViewById(rootView, id);
      if (imgSoundPlaySixDogs == null) {
        break missingId;
      }

      id = R.id.tvErrorsSixDogsRandom;
      TextView tvErrorsSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorsSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.tvHitsSixDogsRandom;
      TextView tvHitsSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvHitsSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.tvNameRandomSixDogs;
      TextView tvNameRandomSixDogs = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRandomSixDogs == null) {
        break missingId;
      }

      id = R.id.tvNumberQuestionsSixDogsRandom;
      TextView tvNumberQuestionsSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberQuestionsSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.txtBtnASixDogsRandom;
      TextView txtBtnASixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnASixDogsRandom == null) {
        break missingId;
      }

      id = R.id.txtBtnBSixDogsRandom;
      TextView txtBtnBSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnBSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.txtBtnCSixDogsRandom;
      TextView txtBtnCSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnCSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.txtBtnDSixDogsRandom;
      TextView txtBtnDSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnDSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.txtBtnESixDogsRandom;
      TextView txtBtnESixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnESixDogsRandom == null) {
        break missingId;
      }

      id = R.id.txtBtnFSixDogsRandom;
      TextView txtBtnFSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnFSixDogsRandom == null) {
        break missingId;
      }

      // The last check; txtViewSixDogsRandom has no letter and stands apart from the A to F
      // labels.
      id = R.id.txtViewSixDogsRandom;
      TextView txtViewSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (txtViewSixDogsRandom == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups returned views; a root that is not a FrameLayout
      // throws ClassCastException here instead.
      return new ActivityDogSixBinding((FrameLayout) rootView, btnASixDogsRandom, btnBSixDogsRandom, btnCSixDogsRandom, btnDSixDogsRandom, btnESixDogsRandom, btnFSixDogsRandom, constBtnASixDogsRandom, constBtnBSixDogsRandom, constBtnCSixDogsRandom, constBtnDSixDogsRandom, constBtnESixDogsRandom, constBtnFSixDogsRandom, imgNextSixDogsRandom, imgSavePlaySixDogs, imgSoundPlaySixDogs, tvErrorsSixDogsRandom, tvHitsSixDogsRandom, tvNameRandomSixDogs, tvNumberQuestionsSixDogsRandom, txtBtnASixDogsRandom, txtBtnBSixDogsRandom, txtBtnCSixDogsRandom, txtBtnDSixDogsRandom, txtBtnESixDogsRandom, txtBtnFSixDogsRandom, txtViewSixDogsRandom);
    }
    // Example: if only btnESixDogsRandom is absent, the A to D checks pass, id still holds
    // R.id.btnESixDogsRandom, and the name comes out in the form package:id/btnESixDogsRandom.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException carrying that name, so callers of inflate or bind get an
    // exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
