/*
 * Holds typed references to the permission guide screen: four buttons, an auto-start switch and
 * three status labels under a ScrollView root. Both inflate overloads build the tree from
 * R.layout.activity_permission_guide and pass it to bind. bind checks all eight views in a fixed
 * order before the private constructor stores them. The fields are final, so a binding cannot be
 * pointed at other views once it is built.
 */
package com.brinonor.formfill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinonor.formfill.R;

public final class ActivityPermissionGuideBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to that class; getRoot hands back this same
   * object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAccessibilityLearnMore;

  @NonNull
  public final Button btnAccessibilityPermission;

  @NonNull
  public final Button btnBatteryPermission;

  @NonNull
  public final Button btnOverlayPermission;

  /**
   * Declared as SwitchCompat, so the view with this id must be that class or a subclass; the
   * assignment in bind casts findChildViewById's generic result and throws ClassCastException on a
   * mismatch.
   */
  @NonNull
  public final SwitchCompat switchAutoStart;

  @NonNull
  public final TextView tvAccessibilityStatus;

  @NonNull
  public final TextView tvBatteryStatus;

  @NonNull
  public final TextView tvOverlayStatus;

  private ActivityPermissionGuideBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAccessibilityLearnMore, @NonNull Button btnAccessibilityPermission,
      @NonNull Button btnBatteryPermission, @NonNull Button btnOverlayPermission,
      @NonNull SwitchCompat switchAutoStart, @NonNull TextView tvAccessibilityStatus,
      @NonNull TextView tvBatteryStatus, @NonNull TextView tvOverlayStatus) {
    this.rootView = rootView;
    this.btnAccessibilityLearnMore = btnAccessibilityLearnMore;
    this.btnAccessibilityPermission = btnAccessibilityPermission;
    this.btnBatteryPermission = btnBatteryPermission;
    this.btnOverlayPermission = btnOverlayPermission;
    this.switchAutoStart = switchAutoStart;
    this.tvAccessibilityStatus = tvAccessibilityStatus;
    this.tvBatteryStatus = tvBatteryStatus;
    this.tvOverlayStatus = tvOverlayStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, so the root has no
    // parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means the inflater returns the layout root itself, which is what bind
    // expects, instead of the parent.
    View root = inflater.inflate(R.layout.activity_permission_guide, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order only decides which id the error names: the first absent view in this sequence ends
    // the search, e.g. with both btnBatteryPermission and tvOverlayStatus missing,
    // btnBatteryPermission is reported.
    missingId: {
      id = R.id.btnAccessibilityLearnMore;
      Button btnAccessibilityLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAccessibilityLearnMore == null) {
        break missingId;
      }

      id = R.id.btnAccessibilityPermission;
      Button btnAccessibilityPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnAccessibilityPermission == null) {
        break missingId;
      }

      id = R.id.btnBatteryPermission;
      Button btnBatteryPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnBatteryPermission == null) {
        break missingId;
      }

      id = R.id.btnOverlayPermission;
      Button btnOverlayPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnOverlayPermission == null) {
        break missingId;
      }

      id = R.id.switchAutoStart;
      SwitchCompat switchAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoStart == null) {
        break missingId;
      }

      id = R.id.tvAccessibilityStatus;
      TextView tvAccessibilityStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessibilityStatus == null) {
        break missingId;
      }

      id = R.id.tvBatteryStatus;
      TextView tvBatteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryStatus == null) {
        break missingId;
      }

      id = R.id.tvOverlayStatus;
      TextView tvOverlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlayStatus == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; another root type throws
      // ClassCastException even when all eight children were found.
      return new ActivityPermissionGuideBinding((ScrollView) rootView, btnAccessibilityLearnMore,
          btnAccessibilityPermission, btnBatteryPermission, btnOverlayPermission, switchAutoStart,
          tvAccessibilityStatus, tvBatteryStatus, tvOverlayStatus);
    }
    // The message carries the full resource name, e.g.
    // "com.brinonor.formfill:id/tvBatteryStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
