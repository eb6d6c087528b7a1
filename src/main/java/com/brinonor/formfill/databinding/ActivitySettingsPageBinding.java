/*
 * Binds the settings page layout, exposing a privacy policy button and a version label under a
 * LinearLayout root. inflate builds the tree from R.layout.activity_settings_page and forwards it
 * to bind. bind confirms that both views exist before the private constructor stores them in final
 * fields.
 */
package com.brinonor.formfill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinonor.formfill.R;

public final class ActivitySettingsPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrivacyPolicy;

  @NonNull
  public final TextView tvVersion;

  private ActivitySettingsPageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPrivacyPolicy, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root; a given parent only shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_settings_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btnPrivacyPolicy is checked first, so if both views are missing the error names it rather
    // than tvVersion.
    missingId: {
      id = R.id.btnPrivacyPolicy;
      Button btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivitySettingsPageBinding((LinearLayout) rootView, btnPrivacyPolicy, tvVersion);
    }
    // id holds the resource id of whichever lookup failed, and getResourceName turns it into the
    // full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
