/*
 * Binds the medicine screen layout and exposes an add-reminder button and a reminder list along
 * with the root LinearLayout. inflate builds the tree from R.layout.activity_medicine and hands it
 * to bind, which checks that both views exist before it builds a binding whose fields cannot
 * change.
 */
package com.brinonor.formfill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinonor.formfill.R;

public final class ActivityMedicineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddReminder;

  @NonNull
  public final ListView listReminders;

  private ActivityMedicineBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddReminder, @NonNull ListView listReminders) {
    this.rootView = rootView;
    this.btnAddReminder = btnAddReminder;
    this.listReminders = listReminders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, so bind searches the right tree;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The button is checked before the list, so if both are absent the exception names
    // btnAddReminder.
    missingId: {
      id = R.id.btnAddReminder;
      Button btnAddReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddReminder == null) {
        break missingId;
      }

      id = R.id.listReminders;
      ListView listReminders = ViewBindings.findChildViewById(rootView, id);
      if (listReminders == null) {
        break missingId;
      }

      return new ActivityMedicineBinding((LinearLayout) rootView, btnAddReminder, listReminders);
    }
    // Reached only through a break, with id holding the resource id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
