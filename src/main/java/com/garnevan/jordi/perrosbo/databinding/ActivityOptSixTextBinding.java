/*
 * Wraps an inflated layout and exposes seven of its views, found once by id, as non-null fields.
 * Control runs from inflate to bind to the private constructor. bind stops at the first id it
 * cannot find and throws, rather than returning a partial object. Instances carry no state beyond
 * these view references and are not modified after creation.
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
 * Views of activity_opt_six_text, the options screen of the six-names game (OptSixTextActivity).
 */
public final class ActivityOptSixTextBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; getRoot hands it back with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind guarantees non-null, because it returns an instance only after finding each of the seven
   * views.
   */
  @NonNull
  public final CardView cardNewOptSixText;

  @NonNull
  public final CardView cardOptSixTextRandom;

  @NonNull
  public final CardView cardOptSixTextSaved;

  @NonNull
  public final TextInputEditText editOptionsSixText;

  @NonNull
  public final TextView textOptSixTextSaved;

  @NonNull
  public final TextView tvRandomScoreOptSixText;

  @NonNull
  public final TextView txtBestScoreOptSixText;

  private ActivityOptSixTextBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardNewOptSixText,
      @NonNull CardView cardOptSixTextRandom,
      @NonNull CardView cardOptSixTextSaved,
      @NonNull TextInputEditText editOptionsSixText,
      @NonNull TextView textOptSixTextSaved,
      @NonNull TextView tvRandomScoreOptSixText,
      @NonNull TextView txtBestScoreOptSixText) {
    this.rootView = rootView;
    this.cardNewOptSixText = cardNewOptSixText;
    this.cardOptSixTextRandom = cardOptSixTextRandom;
    this.cardOptSixTextSaved = cardOptSixTextSaved;
    this.editOptionsSixText = editOptionsSixText;
    this.textOptSixTextSaved = textOptSixTextSaved;
    this.tvRandomScoreOptSixText = tvRandomScoreOptSixText;
    this.txtBestScoreOptSixText = txtBestScoreOptSixText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout is inflated detached, and LayoutInflater ignores the layout_
   * attributes on its root.
   */
  @NonNull
  public static ActivityOptSixTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptSixTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflated root as the return value while still using parent for
    // its layout params. With attachToParent true and a null parent, the call fails in addView.
    View root = inflater.inflate(R.layout.activity_opt_six_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptSixTextBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was missing.
    int id;
    // The return at the end of the block runs only if no break occurred, that is, when all seven
    // lookups returned views.
    missingId: {
      id = R.id.cardNewOptSixText;
      // Searches below rootView, skipping rootView itself; null means no descendant has the id.
      CardView cardNewOptSixText = ViewBindings.findChildViewById(rootView, id);
      if (cardNewOptSixText == null) {
        break missingId;
      }

      id = R.id.cardOptSixTextRandom;
      CardView cardOptSixTextRandom = ViewBindings.findChildViewById(rootView, id);
      if (cardOptSixTextRandom == null) {
        break missingId;
      }

      id = R.id.cardOptSixTextSaved;
      CardView cardOptSixTextSaved = ViewBindings.findChildViewById(rootView, id);
      if (cardOptSixTextSaved == null) {
        break missingId;
      }

      id = R.id.editOptionsSixText;
      TextInputEditText editOptionsSixText = ViewBindings.findChildViewById(rootView, id);
      if (editOptionsSixText == null) {
        break missingId;
      }

      id = R.id.textOptSixTextSaved;
      TextView textOptSixTextSaved = ViewBindings.findChildViewById(rootView, id);
      if (textOptSixTextSaved == null) {
        break missingId;
      }

      id = R.id.tvRandomScoreOptSixText;
      TextView tvRandomScoreOptSixText = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomScoreOptSixText == null) {
        break missingId;
      }

      id = R.id.txtBestScoreOptSixText;
      TextView txtBestScoreOptSixText = ViewBindings.findChildViewById(rootView, id);
      if (txtBestScoreOptSixText == null) {
        break missingId;
      }

      return new ActivityOptSixTextBinding((LinearLayout) rootView, cardNewOptSixText, cardOptSixTextRandom, cardOptSixTextSaved, editOptionsSixText, textOptSixTextSaved, tvRandomScoreOptSixText, txtBestScoreOptSixText);
    }
    // The message carries the full resource name, for example one ending in id/cardOptSixTextSaved
    // when that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
