/*
 * Gives typed, direct access to seven views of one inflated layout, so callers never have to
 * search the view tree. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up every required view by id beneath that root and builds an instance only when all seven
 * were found; otherwise it throws. Instances hold no other state and never change after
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
 * Views of activity_opt_four_text, the options screen of the four-names game (OptFourTextActivity).
 */
public final class ActivityOptFourTextBinding implements ViewBinding {
  /**
   * Kept private behind getRoot. bind casts the root to LinearLayout only after every child was
   * found, so a layout with another root type fails at that cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is final and non-null, because the constructor is only
   * reached after each lookup in bind succeeded.
   */
  @NonNull
  public final CardView cardNewOptFourText;

  @NonNull
  public final CardView cardOptFourTextRandom;

  @NonNull
  public final CardView cardOptFourTextSaved;

  @NonNull
  public final TextInputEditText editOptionsFourText;

  @NonNull
  public final TextView textOptFourTextSaved;

  @NonNull
  public final TextView tvRandomScoreOptFourText;

  @NonNull
  public final TextView txtBestScoreOptFourText;

  private ActivityOptFourTextBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardNewOptFourText,
      @NonNull CardView cardOptFourTextRandom,
      @NonNull CardView cardOptFourTextSaved,
      @NonNull TextInputEditText editOptionsFourText,
      @NonNull TextView textOptFourTextSaved,
      @NonNull TextView tvRandomScoreOptFourText,
      @NonNull TextView txtBestScoreOptFourText) {
    this.rootView = rootView;
    this.cardNewOptFourText = cardNewOptFourText;
    this.cardOptFourTextRandom = cardOptFourTextRandom;
    this.cardOptFourTextSaved = cardOptFourTextSaved;
    this.editOptionsFourText = editOptionsFourText;
    this.textOptFourTextSaved = textOptFourTextSaved;
    this.tvRandomScoreOptFourText = tvRandomScoreOptFourText;
    this.txtBestScoreOptFourText = txtBestScoreOptFourText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptFourTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root itself while still taking
   * layout params from parent; the root is then added by hand. When attachToParent is true, a null
   * parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ActivityOptFourTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_opt_four_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptFourTextBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break it names the first view that was missing.
    int id;
    // Lookups run in field order, and the labeled block is left at the first failed one. The
    // return at its end is reached only when all seven succeeded.
    missingId: {
      id = R.id.cardNewOptFourText;
      CardView cardNewOptFourText = ViewBindings.findChildViewById(rootView, id);
      if (cardNewOptFourText == null) {
        break missingId;
      }

      id = R.id.cardOptFourTextRandom;
      CardView cardOptFourTextRandom = ViewBindings.findChildViewById(rootView, id);
      if (cardOptFourTextRandom == null) {
        break missingId;
      }

      id = R.id.cardOptFourTextSaved;
      CardView cardOptFourTextSaved = ViewBindings.findChildViewById(rootView, id);
      if (cardOptFourTextSaved == null) {
        break missingId;
      }

      id = R.id.editOptionsFourText;
      TextInputEditText editOptionsFourText = ViewBindings.findChildViewById(rootView, id);
      if (editOptionsFourText == null) {
        break missingId;
      }

      id = R.id.textOptFourTextSaved;
      TextView textOptFourTextSaved = ViewBindings.findChildViewById(rootView, id);
      if (textOptFourTextSaved == null) {
        break missingId;
      }

      id = R.id.tvRandomScoreOptFourText;
      TextView tvRandomScoreOptFourText = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomScoreOptFourText == null) {
        break missingId;
      }

      id = R.id.txtBestScoreOptFourText;
      TextView txtBestScoreOptFourText = ViewBindings.findChildViewById(rootView, id);
      if (txtBestScoreOptFourText == null) {
        break missingId;
      }

      return new ActivityOptFourTextBinding((LinearLayout) rootView, cardNewOptFourText, cardOptFourTextRandom, cardOptFourTextSaved, editOptionsFourText, textOptFourTextSaved, tvRandomScoreOptFourText, txtBestScoreOptFourText);
    }
    // getResourceName gives the id's full resource name. For example, a missing
    // editOptionsFourText yields a message ending in id/editOptionsFourText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
