/*
 * Binds the privacy policy screen, whose single required child is the TextView for the policy
 * content inside a ScrollView root. inflate builds the tree from R.layout.activity_privacy_policy
 * without attaching it, adds it to the parent if asked, and then delegates to bind, which checks
 * that the text view is present.
 */
package com.brinonor.formfill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinonor.formfill.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvPrivacyPolicyContent;

  private ActivityPrivacyPolicyBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvPrivacyPolicyContent) {
    this.rootView = rootView;
    this.tvPrivacyPolicyContent = tvPrivacyPolicyContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root; the parent, if any, only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the only required view. If it is absent, bind throws NullPointerException naming
      // "com.brinonor.formfill:id/tvPrivacyPolicyContent".
      id = R.id.tvPrivacyPolicyContent;
      TextView tvPrivacyPolicyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyContent == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise this cast throws ClassCastException.
      return new ActivityPrivacyPolicyBinding((ScrollView) rootView, tvPrivacyPolicyContent);
    }
    // id still holds R.id.tvPrivacyPolicyContent here, because it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
