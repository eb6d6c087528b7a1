/*
 * Gives typed access to the reward ad screen: a FrameLayout container, five buttons and two labels
 * under a LinearLayout root. inflate builds the tree from R.layout.activity_reward_ad and passes
 * it to bind. bind finds all eight views in a fixed order and stops at the first one missing, so a
 * binding is never built with a null field.
 */
package com.brinonor.formfill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinonor.formfill.R;

public final class ActivityRewardAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind checks only that a FrameLayout with this id exists; it does not look at the container's
   * children.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final Button btnBannerAd;

  @NonNull
  public final Button btnBlinkTest;

  @NonNull
  public final Button btnDrawAd;

  @NonNull
  public final Button btnFeedAd;

  @NonNull
  public final Button btnWatchAd;

  @NonNull
  public final TextView tvAdStatus;

  @NonNull
  public final TextView tvPoints;

  private ActivityRewardAdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull Button btnBannerAd, @NonNull Button btnBlinkTest,
      @NonNull Button btnDrawAd, @NonNull Button btnFeedAd, @NonNull Button btnWatchAd,
      @NonNull TextView tvAdStatus, @NonNull TextView tvPoints) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnBannerAd = btnBannerAd;
    this.btnBlinkTest = btnBlinkTest;
    this.btnDrawAd = btnDrawAd;
    this.btnFeedAd = btnFeedAd;
    this.btnWatchAd = btnWatchAd;
    this.tvAdStatus = tvAdStatus;
    this.tvPoints = tvPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the layout root as the returned view, so bind searches
    // from the right place.
    View root = inflater.inflate(R.layout.activity_reward_ad, parent, false);
    // Callers that pass true must supply a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step assigns id before it searches, so the failure path knows which view was absent.
    // With several absent, the one earliest in this sequence is reported, e.g. btnDrawAd ahead of
    // tvPoints.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btnBannerAd;
      Button btnBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (btnBannerAd == null) {
        break missingId;
      }

      id = R.id.btnBlinkTest;
      Button btnBlinkTest = ViewBindings.findChildViewById(rootView, id);
      if (btnBlinkTest == null) {
        break missingId;
      }

      id = R.id.btnDrawAd;
      Button btnDrawAd = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawAd == null) {
        break missingId;
      }

      id = R.id.btnFeedAd;
      Button btnFeedAd = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedAd == null) {
        break missingId;
      }

      id = R.id.btnWatchAd;
      Button btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.tvAdStatus;
      TextView tvAdStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAdStatus == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; another type throws
      // ClassCastException.
      return new ActivityRewardAdBinding((LinearLayout) rootView, adContainer, btnBannerAd,
          btnBlinkTest, btnDrawAd, btnFeedAd, btnWatchAd, tvAdStatus, tvPoints);
    }
    // Only a break reaches this line, and id then names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
