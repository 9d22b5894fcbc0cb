/*
 * Gives typed access to the LinearLayout root of the activity_main layout and twenty-six views
 * inside it, among them cards, images, text views and a Material text input. A caller gets an
 * instance either from an inflate overload, which builds the layout and hands its root on, or by
 * calling bind on a root it already has. bind looks up every required child by id in a fixed order
 * and passes them all to the private constructor in one call. Each field is final and set once.
 * The first missing child aborts binding with an exception that names its resource id.
 */
package com.garnevan.jordi.perrosbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.garnevan.jordi.perrosbo.R;

/**
 * Implements ViewBinding so that its root can be handled generically through getRoot. The private
 * constructor means bind is the only place that creates instances.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout root, held privately and returned by getRoot. Unlike the root of the other screen's
   * binding, it has no second public field pointing to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardNewOptFourDogs;

  @NonNull
  public final CardView cardOptFourDogsInvisible;

  @NonNull
  public final CardView cardOptFourDogsRandom;

  @NonNull
  public final CardView cardOptFourDogsSaved;

  /**
   * Typed as the Material TextInputEditText, so the view with this id in the layout must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final TextInputEditText editOptionsFourDogs;

  @NonNull
  public final ImageView imageNewOptFourDogs;

  @NonNull
  public final ImageView imageOptFourDogsInvisible;

  @NonNull
  public final ImageView imageOptFourDogsRandom;

  @NonNull
  public final ImageView imageOptFourDogsSaved;

  @NonNull
  public final ImageView imgDogNew;

  @NonNull
  public final ImageView imgDogRandom;

  @NonNull
  public final ImageView imgDogSaved;

  @NonNull
  public final ImageView imgFourNew;

  @NonNull
  public final ImageView imgFourRandom;

  @NonNull
  public final ImageView imgFourSaved;

  @NonNull
  public final ImageView imgOneOptFourDogs;

  @NonNull
  public final ImageView imgTwoOptFourDogs;

  @NonNull
  public final TextView textNewOptFourDogs;

  @NonNull
  public final TextView textOptFourDogsInvisible;

  @NonNull
  public final TextView textOptFourDogsInvisibleTwo;

  @NonNull
  public final TextView textOptFourDogsRandom;

  @NonNull
  public final TextView textOptFourDogsSaved;

  /**
   * A LinearLayout found by id among the root's children. It is a different view from the root,
   * even though both have the same type.
   */
  @NonNull
  public final LinearLayout toolbarOptionsFourDogs;

  @NonNull
  public final TextView tvRandomScoreOptFourDogs;

  @NonNull
  public final TextView txtBestScoreOptFourDogs;

  @NonNull
  public final TextView txtOptFourDogsInvisible;

  /**
   * Only copies its twenty-seven arguments into fields. bind has already checked each child for
   * null, so nothing here checks again.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardNewOptFourDogs, @NonNull CardView cardOptFourDogsInvisible,
      @NonNull CardView cardOptFourDogsRandom, @NonNull CardView cardOptFourDogsSaved,
      @NonNull TextInputEditText editOptionsFourDogs, @NonNull ImageView imageNewOptFourDogs,
      @NonNull ImageView imageOptFourDogsInvisible, @NonNull ImageView imageOptFourDogsRandom,
      @NonNull ImageView imageOptFourDogsSaved, @NonNull ImageView imgDogNew,
      @NonNull ImageView imgDogRandom, @NonNull ImageView imgDogSaved, @NonNull ImageView imgFourNew,
      @NonNull ImageView imgFourRandom, @NonNull ImageView imgFourSaved,
      @NonNull ImageView imgOneOptFourDogs, @NonNull ImageView imgTwoOptFourDogs,
      @NonNull TextView textNewOptFourDogs, @NonNull TextView textOptFourDogsInvisible,
      @NonNull TextView textOptFourDogsInvisibleTwo, @NonNull TextView textOptFourDogsRandom,
      @NonNull TextView textOptFourDogsSaved, @NonNull LinearLayout toolbarOptionsFourDogs,
      @NonNull TextView tvRandomScoreOptFourDogs, @NonNull TextView txtBestScoreOptFourDogs,
      @NonNull TextView txtOptFourDogsInvisible) {
    this.rootView = rootView;
    this.cardNewOptFourDogs = cardNewOptFourDogs;
    this.cardOptFourDogsInvisible = cardOptFourDogsInvisible;
    this.cardOptFourDogsRandom = cardOptFourDogsRandom;
    this.cardOptFourDogsSaved = cardOptFourDogsSaved;
    this.editOptionsFourDogs = editOptionsFourDogs;
    this.imageNewOptFourDogs = imageNewOptFourDogs;
    this.imageOptFourDogsInvisible = imageOptFourDogsInvisible;
    this.imageOptFourDogsRandom = imageOptFourDogsRandom;
    this.imageOptFourDogsSaved = imageOptFourDogsSaved;
    this.imgDogNew = imgDogNew;
    this.imgDogRandom = imgDogRandom;
    this.imgDogSaved = imgDogSaved;
    this.imgFourNew = imgFourNew;
    this.imgFourRandom = imgFourRandom;
    this.imgFourSaved = imgFourSaved;
    this.imgOneOptFourDogs = imgOneOptFourDogs;
    this.imgTwoOptFourDogs = imgTwoOptFourDogs;
    this.textNewOptFourDogs = textNewOptFourDogs;
    this.textOptFourDogsInvisible = textOptFourDogsInvisible;
    this.textOptFourDogsInvisibleTwo = textOptFourDogsInvisibleTwo;
    this.textOptFourDogsRandom = textOptFourDogsRandom;
    this.textOptFourDogsSaved = textOptFourDogsSaved;
    this.toolbarOptionsFourDogs = toolbarOptionsFourDogs;
    this.tvRandomScoreOptFourDogs = tvRandomScoreOptFourDogs;
    this.txtBestScoreOptFourDogs = txtBestScoreOptFourDogs;
    this.txtOptFourDogsInvisible = txtOptFourDogsInvisible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so LayoutInflater can derive layout params, and attachment is
    // left false. With attachToRoot true, inflate would return the parent rather than the layout
    // root, and the LinearLayout cast in bind would then be applied to the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is invoked
    // on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root produced by inflate or on any view hierarchy built from activity_main.
   * rootView must be a LinearLayout, because the constructor call casts it to one.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception below.
    int id;
    // A failed lookup leaves the block through break, skipping the return below. id then still
    // holds the id that was being tried, which the exception converts into a name. Checks run in
    // the written order and stop at the first miss, so later missing views stay unreported until
    // that one is present.
    missingId: {
      id = R.id.cardNewOptFourDogs;
      // The generic lookup takes its type from this declaration. A view that has this id but is
      // not a CardView throws ClassCastException instead of reaching the null check.
      CardView cardNewOptFourDogs = ViewBindings.findChildViewById(rootView, id);
      if (cardNewOptFourDogs == null) {
        break missingId;
      }

      id = R.id.cardOptFourDogsInvisible;
      CardView cardOptFourDogsInvisible = ViewBindings.findChildViewById(rootView, id);
      if (cardOptFourDogsInvisible == null) {
        break missingId;
      }

      id = R.id.cardOptFourDogsRandom;
      CardView cardOptFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (cardOptFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.cardOptFourDogsSaved;
      CardView cardOptFourDogsSaved = ViewBindings.findChildViewById(rootView, id);
      if (cardOptFourDogsSaved == null) {
        break missingId;
      }

      id = R.id.editOptionsFourDogs;
      // The same rule applies here: a plain EditText under this id would fail the cast, not the
      // null check.
      TextInputEditText editOptionsFourDogs = ViewBindings.findChildViewById(rootView, id);
      if (editOptionsFourDogs == null) {
        break missingId;
      }

      id = R.id.imageNewOptFourDogs;
      ImageView imageNewOptFourDogs = ViewBindings.findChildViewById(rootView, id);
      if (imageNewOptFourDogs == null) {
        break missingId;
      }

      id = R.id.imageOptFourDogsInvisible;
      ImageView imageOptFourDogsInvisible = ViewBindings.findChildViewById(rootView, id);
      if (imageOptFourDogsInvisible == null) {
        break missingId;
      }

      id = R.id.imageOptFourDogsRandom;
      ImageView imageOptFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (imageOptFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.imageOptFourDogsSaved;
      ImageView imageOptFourDogsSaved = ViewBindings.findChildViewById(rootView, id);
      if (imageOptFourDogsSaved == null) {
        break missingId;
      }

      id = R.id.imgDogNew;
      ImageView imgDogNew = ViewBindings.findChildViewById(rootView, id);
      if (imgDogNew == null) {
        break missingId;
      }

      id = R.id.imgDogRandom;
      ImageView imgDogRandom = ViewBindings.findChildViewById(rootView, id);
      if (imgDogRandom == null) {
        break missingId;
      }

      id = R.id.imgDogSaved;
      ImageView imgDogSaved = ViewBindings.findChildViewById(rootView, id);
      if (imgDogSaved == null) {
        break missingId;
      }

      id = R.id.imgFourNew;
      ImageView imgFourNew = ViewBindings.findChildViewById(rootView, id);
      if (imgFourNew == null) {
        break missingId;
      }

      id = R.id.imgFourRandom;
      ImageView imgFourRandom = ViewBindings.findChildViewById(rootView, id);
      if (imgFourRandom == null) {
        break missingId;
      }

      id = R.id.imgFourSaved;
      ImageView imgFourSaved = ViewBindings.findChildViewById(rootView, id);
      if (imgFourSaved == null) {
        break missingId;
      }

      id = R.id.imgOneOptFourDogs;
      ImageView imgOneOptFourDogs = ViewBindings.findChildViewById(rootView, id);
      if (imgOneOptFourDogs == null) {
        break missingId;
      }

      id = R.id.imgTwoOptFourDogs;
      ImageView imgTwoOptFourDogs = ViewBindings.findChildViewById(rootView, id);
      if (imgTwoOptFourDogs == null) {
        break missingId;
      }

      id = R.id.textNewOptFourDogs;
      TextView textNewOptFourDogs = ViewBindings.findChildViewById(rootView, id);
      if (textNewOptFourDogs == null) {
        break missingId;
      }

      id = R.id.textOptFourDogsInvisible;
      TextView textOptFourDogsInvisible = ViewBindings.findChildViewById(rootView, id);
      if (textOptFourDogsInvisible == null) {
        break missingId;
      }

      id = R.id.textOptFourDogsInvisibleTwo;
      TextView textOptFourDogsInvisibleTwo = ViewBindings.findChildViewById(rootView, id);
      if (textOptFourDogsInvisibleTwo == null) {
        break missingId;
      }

      id = R.id.textOptFourDogsRandom;
      TextView textOptFourDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (textOptFourDogsRandom == null) {
        break missingId;
      }

      id = R.id.textOptFourDogsSaved;
      TextView textOptFourDogsSaved = ViewBindings.findChildViewById(rootView, id);
      if (textOptFourDogsSaved == null) {
        break missingId;
      }

      id = R.id.toolbarOptionsFourDogs;
      LinearLayout toolbarOptionsFourDogs = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOptionsFourDogs == null) {
        break missingId;
      }

      id = R.id.tvRandomScoreOptFourDogs;
      TextView tvRandomScoreOptFourDogs = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomScoreOptFourDogs == null) {
        break missingId;
      }

      id = R.id.txtBestScoreOptFourDogs;
      TextView txtBestScoreOptFourDogs = ViewBindings.findChildViewById(rootView, id);
      if (txtBestScoreOptFourDogs == null) {
        break missingId;
      }

      id = R.id.txtOptFourDogsInvisible;
      TextView txtOptFourDogsInvisible = ViewBindings.findChildViewById(rootView, id);
      if (txtOptFourDogsInvisible == null) {
        break missingId;
      }

      // Runs only when all twenty-six lookups found a view. The argument order must follow the
      // constructor exactly, because long runs of ImageView and TextView parameters would accept a
      // swapped pair without a compile error.
      return new ActivityMainBinding((LinearLayout) rootView, cardNewOptFourDogs,
          cardOptFourDogsInvisible, cardOptFourDogsRandom, cardOptFourDogsSaved,
          editOptionsFourDogs, imageNewOptFourDogs, imageOptFourDogsInvisible,
          imageOptFourDogsRandom, imageOptFourDogsSaved, imgDogNew, imgDogRandom, imgDogSaved,
          imgFourNew, imgFourRandom, imgFourSaved, imgOneOptFourDogs, imgTwoOptFourDogs,
          textNewOptFourDogs, textOptFourDogsInvisible, textOptFourDogsInvisibleTwo,
          textOptFourDogsRandom, textOptFourDogsSaved, toolbarOptionsFourDogs,
          tvRandomScoreOptFourDogs, txtBestScoreOptFourDogs, txtOptFourDogsInvisible);
    }
    // getResourceName expands the integer id into the package:type/entry form. If
    // editOptionsFourDogs is absent, for example, the message ends in id/editOptionsFourDogs.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException at bind time, so a layout that lacks a required view fails
    // right away with its name. Without this, the failure would come later as an anonymous null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
