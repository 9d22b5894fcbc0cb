/*
 * Binds seven views of one layout to final fields in a single pass. inflate creates the layout and
 * forwards its root to bind, which looks each view up by id in a fixed order. It constructs the
 * binding only if every view is present; the first absent view ends the search and is named in a
 * NullPointerException. Nothing is shared between instances, and nothing changes after
 * construction.
 */
package com.garnevan.jordi.perrosbo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Views of activity_opt_six_dog, the options screen of the six-images game (OptSixDogActivity).
 */
public final class ActivityOptSixDogBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so callers need no cast. The cast in bind throws
   * ClassCastException if the layout root is another kind of view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardNewOptSixDogs;

  @NonNull
  public final CardView cardOptSixDogsRandom;

  @NonNull
  public final CardView cardOptSixDogsSaved;

  @NonNull
  public final TextInputEditText editOptionsSixDogs;

  @NonNull
  public final TextView textOptSixDogsSaved;

  @NonNull
  public final TextView tvRandomScoreOptSixDogs;

  @NonNull
  public final TextView txtBestScoreOptSixDogs;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it
   * actually found.
   */
  private ActivityOptSixDogBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardNewOptSixDogs,
      @NonNull CardView cardOptSixDogsRandom,
      @NonNull CardView cardOptSixDogsSaved,
      @NonNull TextInputEditText editOptionsSixDogs,
      @NonNull TextView textOptSixDogsSaved,
      @NonNull TextView tvRandomScoreOptSixDogs,
      @NonNull TextView txtBestScoreOptSixDogs) {
    this.rootView = rootView;
    this.cardNewOptSixDogs = cardNewOptSixDogs;
    this.cardOptSixDogsRandom = cardOptSixDogsRandom;
    this.cardOptSixDogsSaved = cardOptSixDogsSaved;
    this.editOptionsSixDogs = editOptionsSixDogs;
    this.textOptSixDogsSaved = textOptSixDogsSaved;
    this.tvRandomScoreOptSixDogs = tvRandomScoreOptSixDogs;
    this.txtBestScoreOptSixDogs = txtBestScoreOptSixDogs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have no container to be resolved against, so
   * LayoutInflater ignores them.
   */
  @NonNull
  public static ActivityOptSixDogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptSixDogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the inflated root, not parent. Attaching happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_opt_six_dog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptSixDogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardNewOptSixDogs;
      // findChildViewById walks the children of rootView, not rootView itself, and yields null
      // when none carries the id.
      CardView cardNewOptSixDogs = ViewBindings.findChildViewById(rootView, id);
      if (cardNewOptSixDogs == null) {
        break missingId;
      }

      id = R.id.cardOptSixDogsRandom;
      CardView cardOptSixDogsRandom = ViewBindings.findChildViewById(rootView, id);
      if (cardOptSixDogsRandom == null) {
        break missingId;
      }

      id = R.id.cardOptSixDogsSaved;
      CardView cardOptSixDogsSaved = ViewBindings.findChildViewById(rootView, id);
      if (cardOptSixDogsSaved == null) {
        break missingId;
      }

      id = R.id.editOptionsSixDogs;
      TextInputEditText editOptionsSixDogs = ViewBindings.findChildViewById(rootView, id);
      if (editOptionsSixDogs == null) {
        break missingId;
      }

      id = R.id.textOptSixDogsSaved;
      TextView textOptSixDogsSaved = ViewBindings.findChildViewById(rootView, id);
      if (textOptSixDogsSaved == null) {
        break missingId;
      }

      id = R.id.tvRandomScoreOptSixDogs;
      TextView tvRandomScoreOptSixDogs = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomScoreOptSixDogs == null) {
        break missingId;
      }

      id = R.id.txtBestScoreOptSixDogs;
      TextView txtBestScoreOptSixDogs = ViewBindings.findChildViewById(rootView, id);
      if (txtBestScoreOptSixDogs == null) {
        break missingId;
      }

      return new ActivityOptSixDogBinding((LinearLayout) rootView, cardNewOptSixDogs, cardOptSixDogsRandom, cardOptSixDogsSaved, editOptionsSixDogs, textOptSixDogsSaved, tvRandomScoreOptSixDogs, txtBestScoreOptSixDogs);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, a
    // layout without txtBestScoreOptSixDogs produces a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
