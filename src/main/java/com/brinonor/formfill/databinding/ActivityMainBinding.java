/*
 * Wraps the main screen layout as one object that holds typed references to its nine card
 * containers and an about label. Callers get an instance only through inflate, which builds the
 * view tree from R.layout.activity_main, or through bind, which takes a tree that is already
 * inflated. Both paths end in bind, which looks each view up once and passes the results to the
 * private constructor. The fields are final, so the binding keeps pointing at the views it found
 * when it was built.
 */
package com.brinonor.formfill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinonor.formfill.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind stores the root it was given here, after casting it
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardCalculator;

  @NonNull
  public final LinearLayout cardCalendar;

  @NonNull
  public final LinearLayout cardDianPing;

  @NonNull
  public final LinearLayout cardFill;

  @NonNull
  public final LinearLayout cardFlashlight;

  @NonNull
  public final LinearLayout cardMagnifier;

  @NonNull
  public final LinearLayout cardMedicine;

  @NonNull
  public final LinearLayout cardSettings;

  @NonNull
  public final LinearLayout cardVoiceMemo;

  @NonNull
  public final TextView tvAbout;

  /**
   * Private, so every instance has passed bind's presence checks first; the constructor only
   * stores its arguments.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardCalculator,
      @NonNull LinearLayout cardCalendar, @NonNull LinearLayout cardDianPing,
      @NonNull LinearLayout cardFill, @NonNull LinearLayout cardFlashlight,
      @NonNull LinearLayout cardMagnifier, @NonNull LinearLayout cardMedicine,
      @NonNull LinearLayout cardSettings, @NonNull LinearLayout cardVoiceMemo,
      @NonNull TextView tvAbout) {
    this.rootView = rootView;
    this.cardCalculator = cardCalculator;
    this.cardCalendar = cardCalendar;
    this.cardDianPing = cardDianPing;
    this.cardFill = cardFill;
    this.cardFlashlight = cardFlashlight;
    this.cardMagnifier = cardMagnifier;
    this.cardMedicine = cardMedicine;
    this.cardSettings = cardSettings;
    this.cardVoiceMemo = cardVoiceMemo;
    this.tvAbout = tvAbout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout parameters from a
    // parent and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout's own root; when a
    // parent is given it only supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before it searches, so a break leaves id holding the first view not found.
    // Lookups run in the order written and stop at the first gap, e.g. if cardFill and tvAbout are
    // both absent, only cardFill is reported.
    missingId: {
      id = R.id.cardCalculator;
      LinearLayout cardCalculator = ViewBindings.findChildViewById(rootView, id);
      if (cardCalculator == null) {
        break missingId;
      }

      id = R.id.cardCalendar;
      LinearLayout cardCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendar == null) {
        break missingId;
      }

      id = R.id.cardDianPing;
      LinearLayout cardDianPing = ViewBindings.findChildViewById(rootView, id);
      if (cardDianPing == null) {
        break missingId;
      }

      id = R.id.cardFill;
      LinearLayout cardFill = ViewBindings.findChildViewById(rootView, id);
      if (cardFill == null) {
        break missingId;
      }

      id = R.id.cardFlashlight;
      LinearLayout cardFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (cardFlashlight == null) {
        break missingId;
      }

      id = R.id.cardMagnifier;
      LinearLayout cardMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (cardMagnifier == null) {
        break missingId;
      }

      id = R.id.cardMedicine;
      LinearLayout cardMedicine = ViewBindings.findChildViewById(rootView, id);
      if (cardMedicine == null) {
        break missingId;
      }

      id = R.id.cardSettings;
      LinearLayout cardSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardSettings == null) {
        break missingId;
      }

      id = R.id.cardVoiceMemo;
      LinearLayout cardVoiceMemo = ViewBindings.findChildViewById(rootView, id);
      if (cardVoiceMemo == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityMainBinding((LinearLayout) rootView, cardCalculator, cardCalendar,
          cardDianPing, cardFill, cardFlashlight, cardMagnifier, cardMedicine, cardSettings,
          cardVoiceMemo, tvAbout);
    }
    // getResourceName gives the full name, e.g. "com.brinonor.formfill:id/cardFill" when that
    // card is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps bind's @NonNull promise to its callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
