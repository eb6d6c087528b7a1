/*
 * Binds the item_medicine_reminder layout, whose views are a delete button, a Switch and three
 * text views for name, dosage and time. inflate creates the views from the layout and passes their
 * root to bind. bind looks up the five ids in a fixed order and builds the binding only when every
 * one is found, so a binding never holds a null view. A caller that already has an inflated root
 * can call bind on it directly instead of inflating again.
 */
package com.brinonor.formfill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinonor.formfill.R;

/**
 * 药品提醒列表项的ViewBinding类
 */
public final class ItemMedicineReminderBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same view bind received, now typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDeleteReminder;

    @NonNull
    public final Switch switchEnabled;

    @NonNull
    public final TextView tvMedicineDosage;

    @NonNull
    public final TextView tvMedicineName;

    @NonNull
    public final TextView tvMedicineTime;

    /**
     * Parameters follow alphabetical field order, matching the order in which bind looks the views
     * up. The three TextViews share a type, so a swapped argument would compile but bind the wrong
     * view.
     */
    private ItemMedicineReminderBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDeleteReminder,
            @NonNull Switch switchEnabled,
            @NonNull TextView tvMedicineDosage,
            @NonNull TextView tvMedicineName,
            @NonNull TextView tvMedicineTime) {
        this.rootView = rootView;
        this.btnDeleteReminder = btnDeleteReminder;
        this.switchEnabled = switchEnabled;
        this.tvMedicineDosage = tvMedicineDosage;
        this.tvMedicineName = tvMedicineName;
        this.tvMedicineTime = tvMedicineTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMedicineReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the row is built without layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMedicineReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate from attaching, so the result is always the row root that
        // bind expects. An attachToParent of true then adds the root explicitly and throws
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.item_medicine_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMedicineReminderBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            id = R.id.btnDeleteReminder;
            Button btnDeleteReminder = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteReminder == null) {
                break missingId;
            }

            id = R.id.switchEnabled;
            Switch switchEnabled = ViewBindings.findChildViewById(rootView, id);
            if (switchEnabled == null) {
                break missingId;
            }

            id = R.id.tvMedicineDosage;
            TextView tvMedicineDosage = ViewBindings.findChildViewById(rootView, id);
            if (tvMedicineDosage == null) {
                break missingId;
            }

            id = R.id.tvMedicineName;
            TextView tvMedicineName = ViewBindings.findChildViewById(rootView, id);
            if (tvMedicineName == null) {
                break missingId;
            }

            id = R.id.tvMedicineTime;
            TextView tvMedicineTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMedicineTime == null) {
                break missingId;
            }

            // The cast to LinearLayout assumes the row's root is one; a root of another type
            // throws ClassCastException.
            return new ItemMedicineReminderBinding((LinearLayout) rootView, btnDeleteReminder,
                    switchEnabled, tvMedicineDosage, tvMedicineName, tvMedicineTime);
        }
        // The message names one id, e.g. "com.brinonor.formfill:id/switchEnabled" when the
        // delete button was found but the switch was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
