/*
 * Gives typed access to the ConstraintLayout root of the activity_init layout and twenty-four
 * views inside it, so callers use fields instead of repeated id lookups. Both inflate overloads
 * build the layout and pass its root to bind. bind finds each required child by id in a fixed
 * order, and only when all are present does it create the object through the private constructor.
 * All fields are final and set once. A missing child ends binding with an exception naming its id,
 * so a partly filled binding is never returned.
 */
package com.garnevan.jordi.perrosbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevan.jordi.perrosbo.R;

/**
 * Implements ViewBinding so that generic code can reach the layout root through getRoot. Instances
 * come only from bind, because the constructor is private.
 */
public final class ActivityInitBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it from the same cast as constraintInit,
   * so both fields always hold the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnFourDescription;

  @NonNull
  public final ConstraintLayout btnFourDogs;

  @NonNull
  public final ConstraintLayout btnInfo;

  @NonNull
  public final ConstraintLayout btnSixDescription;

  @NonNull
  public final ConstraintLayout btnSixDogs;

  /**
   * Not a looked-up child. bind fills it by casting the root itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintInit;

  @NonNull
  public final AppCompatImageView imgFourDescription;

  @NonNull
  public final AppCompatImageView imgFourDescriptionArrows;

  @NonNull
  public final AppCompatImageView imgFourDescriptionDog;

  @NonNull
  public final AppCompatImageView imgFourDescriptionNumber;

  @NonNull
  public final AppCompatImageView imgFourDog;

  @NonNull
  public final AppCompatImageView imgFourDogArrows;

  @NonNull
  public final AppCompatImageView imgFourDogDescription;

  @NonNull
  public final AppCompatImageView imgFourDogNumber;

  @NonNull
  public final AppCompatImageView imgSixDescription;

  @NonNull
  public final AppCompatImageView imgSixDescriptionArrows;

  @NonNull
  public final AppCompatImageView imgSixDescriptionDog;

  @NonNull
  public final AppCompatImageView imgSixDescriptionNumber;

  @NonNull
  public final AppCompatImageView imgSixDog;

  @NonNull
  public final AppCompatImageView imgSixDogArrows;

  @NonNull
  public final AppCompatImageView imgSixDogDescription;

  @NonNull
  public final AppCompatImageView imgSixDogNumber;

  @NonNull
  public final TextView titleToolbarInit;

  @NonNull
  public final ConstraintLayout toolbarInit;

  @NonNull
  public final TextView txtInfo;

  /**
   * Only stores its arguments. bind has already checked that every child was found before it calls
   * this, and the null checks are not repeated here.
   */
  private ActivityInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnFourDescription, @NonNull ConstraintLayout btnFourDogs,
      @NonNull ConstraintLayout btnInfo, @NonNull ConstraintLayout btnSixDescription,
      @NonNull ConstraintLayout btnSixDogs, @NonNull ConstraintLayout constraintInit,
      @NonNull AppCompatImageView imgFourDescription,
      @NonNull AppCompatImageView imgFourDescriptionArrows,
      @NonNull AppCompatImageView imgFourDescriptionDog,
      @NonNull AppCompatImageView imgFourDescriptionNumber, @NonNull AppCompatImageView imgFourDog,
      @NonNull AppCompatImageView imgFourDogArrows,
      @NonNull AppCompatImageView imgFourDogDescription,
      @NonNull AppCompatImageView imgFourDogNumber, @NonNull AppCompatImageView imgSixDescription,
      @NonNull AppCompatImageView imgSixDescriptionArrows,
      @NonNull AppCompatImageView imgSixDescriptionDog,
      @NonNull AppCompatImageView imgSixDescriptionNumber, @NonNull AppCompatImageView imgSixDog,
      @NonNull AppCompatImageView imgSixDogArrows,
      @NonNull AppCompatImageView imgSixDogDescription,
      @NonNull AppCompatImageView imgSixDogNumber, @NonNull TextView titleToolbarInit,
      @NonNull ConstraintLayout toolbarInit, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.btnFourDescription = btnFourDescription;
    this.btnFourDogs = btnFourDogs;
    this.btnInfo = btnInfo;
    this.btnSixDescription = btnSixDescription;
    this.btnSixDogs = btnSixDogs;
    this.constraintInit = constraintInit;
    this.imgFourDescription = imgFourDescription;
    this.imgFourDescriptionArrows = imgFourDescriptionArrows;
    this.imgFourDescriptionDog = imgFourDescriptionDog;
    this.imgFourDescriptionNumber = imgFourDescriptionNumber;
    this.imgFourDog = imgFourDog;
    this.imgFourDogArrows = imgFourDogArrows;
    this.imgFourDogDescription = imgFourDogDescription;
    this.imgFourDogNumber = imgFourDogNumber;
    this.imgSixDescription = imgSixDescription;
    this.imgSixDescriptionArrows = imgSixDescriptionArrows;
    this.imgSixDescriptionDog = imgSixDescriptionDog;
    this.imgSixDescriptionNumber = imgSixDescriptionNumber;
    this.imgSixDog = imgSixDog;
    this.imgSixDogArrows = imgSixDogArrows;
    this.imgSixDogDescription = imgSixDogDescription;
    this.imgSixDogNumber = imgSixDogNumber;
    this.titleToolbarInit = titleToolbarInit;
    this.toolbarInit = toolbarInit;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but not attached here, so LayoutInflater can still build layout params
    // from it. With attachToRoot true, inflate would return the parent instead of the layout root,
    // and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.activity_init, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view hierarchy that was inflated elsewhere from activity_init. rootView must
   * be a ConstraintLayout, because it is cast to one for both rootView and constraintInit.
   */
  @NonNull
  public static ActivityInitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception below.
    int id;
    // Every failed check breaks out of this block and skips the return, so control lands on the
    // exception with id still holding the lookup that failed. The checks stop at the first miss,
    // so if both btnInfo and txtInfo were absent, only btnInfo would be reported.
    missingId: {
      id = R.id.btnFourDescription;
      // The lookup's result type comes from the variable it is assigned to. A view that has this
      // id but a different class fails with ClassCastException rather than reaching the null
      // check.
      ConstraintLayout btnFourDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnFourDescription == null) {
        break missingId;
      }

      id = R.id.btnFourDogs;
      ConstraintLayout btnFourDogs = ViewBindings.findChildViewById(rootView, id);
      if (btnFourDogs == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ConstraintLayout btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnSixDescription;
      ConstraintLayout btnSixDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnSixDescription == null) {
        break missingId;
      }

      id = R.id.btnSixDogs;
      ConstraintLayout btnSixDogs = ViewBindings.findChildViewById(rootView, id);
      if (btnSixDogs == null) {
        break missingId;
      }

      // The root is not searched for by id but cast directly. A layout whose root is some other
      // type throws ClassCastException here instead of the missing-view exception.
      ConstraintLayout constraintInit = (ConstraintLayout) rootView;

      id = R.id.imgFourDescription;
      AppCompatImageView imgFourDescription = ViewBindings.findChildViewById(rootView, id);
      if (imgFourDescription == null) {
        break missingId;
      }

      id = R.id.imgFourDescriptionArrows;
      AppCompatImageView imgFourDescriptionArrows = ViewBindings.findChildViewById(rootView, id);
      if (imgFourDescriptionArrows == null) {
        break missingId;
      }

      id = R.id.imgFourDescriptionDog;
      AppCompatImageView imgFourDescriptionDog = ViewBindings.findChildViewById(rootView, id);
      if (imgFourDescriptionDog == null) {
        break missingId;
      }

      id = R.id.imgFourDescriptionNumber;
      AppCompatImageView imgFourDescriptionNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgFourDescriptionNumber == null) {
        break missingId;
      }

      id = R.id.imgFourDog;
      AppCompatImageView imgFourDog = ViewBindings.findChildViewById(rootView, id);
      if (imgFourDog == null) {
        break missingId;
      }

      id = R.id.imgFourDogArrows;
      AppCompatImageView imgFourDogArrows = ViewBindings.findChildViewById(rootView, id);
      if (imgFourDogArrows == null) {
        break missingId;
      }

      id = R.id.imgFourDogDescription;
      AppCompatImageView imgFourDogDescription = ViewBindings.findChildViewById(rootView, id);
      if (imgFourDogDescription == null) {
        break missingId;
      }

      id = R.id.imgFourDogNumber;
      AppCompatImageView imgFourDogNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgFourDogNumber == null) {
        break missingId;
      }

      id = R.id.imgSixDescription;
      AppCompatImageView imgSixDescription = ViewBindings.findChildViewById(rootView, id);
      if (imgSixDescription == null) {
        break missingId;
      }

      id = R.id.imgSixDescriptionArrows;
      AppCompatImageView imgSixDescriptionArrows = ViewBindings.findChildViewById(rootView, id);
      if (imgSixDescriptionArrows == null) {
        break missingId;
      }

      id = R.id.imgSixDescriptionDog;
      AppCompatImageView imgSixDescriptionDog = ViewBindings.findChildViewById(rootView, id);
      if (imgSixDescriptionDog == null) {
        break missingId;
      }

      id = R.id.imgSixDescriptionNumber;
      AppCompatImageView imgSixDescriptionNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgSixDescriptionNumber == null) {
        break missingId;
      }

      id = R.id.imgSixDog;
      AppCompatImageView imgSixDog = ViewBindings.findChildViewById(rootView, id);
      if (imgSixDog == null) {
        break missingId;
      }

      id = R.id.imgSixDogArrows;
      AppCompatImageView imgSixDogArrows = ViewBindings.findChildViewById(rootView, id);
      if (imgSixDogArrows == null) {
        break missingId;
      }

      id = R.id.imgSixDogDescription;
      AppCompatImageView imgSixDogDescription = ViewBindings.findChildViewById(rootView, id);
      if (imgSixDogDescription == null) {
        break missingId;
      }

      id = R.id.imgSixDogNumber;
      AppCompatImageView imgSixDogNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgSixDogNumber == null) {
        break missingId;
      }

      id = R.id.titleToolbarInit;
      TextView titleToolbarInit = ViewBindings.findChildViewById(rootView, id);
      if (titleToolbarInit == null) {
        break missingId;
      }

      id = R.id.toolbarInit;
      ConstraintLayout toolbarInit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInit == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned a view. The argument order must match
      // the constructor's parameter list exactly, because many neighbouring parameters share a
      // type and a swap would still compile.
      return new ActivityInitBinding((ConstraintLayout) rootView, btnFourDescription, btnFourDogs,
          btnInfo, btnSixDescription, btnSixDogs, constraintInit, imgFourDescription,
          imgFourDescriptionArrows, imgFourDescriptionDog, imgFourDescriptionNumber, imgFourDog,
          imgFourDogArrows, imgFourDogDescription, imgFourDogNumber, imgSixDescription,
          imgSixDescriptionArrows, imgSixDescriptionDog, imgSixDescriptionNumber, imgSixDog,
          imgSixDogArrows, imgSixDogDescription, imgSixDogNumber, titleToolbarInit, toolbarInit,
          txtInfo);
    }
    // getResourceName returns the full package:type/entry form. For a failed btnInfo lookup, the
    // message therefore ends in id/btnInfo rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The miss is reported as a NullPointerException, the same kind of failure a null view would
    // cause later, but raised at bind time with the view's name attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
