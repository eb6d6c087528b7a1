/*
 * Binds the dialog_add_reminder layout, giving callers typed access to two EditText fields and a
 * TimePicker. Callers use inflate to create the views, or bind when the views already exist. Both
 * paths end in bind, which checks the three ids in field order and returns a binding only when all
 * are present.
 */
package com.brinonor.formfill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinonor.formfill.R;

/**
 * 添加提醒对话框的ViewBinding类
 */
public final class DialogAddReminderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etDosage;

    @NonNull
    public final EditText etMedicineName;

    @NonNull
    public final TimePicker timePicker;

    private DialogAddReminderBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etDosage,
            @NonNull EditText etMedicineName,
            @NonNull TimePicker timePicker) {
        // Each field is assigned once here, and only bind calls this constructor, so no field is
        // null after construction.
        this.rootView = rootView;
        this.etDosage = etDosage;
        this.etMedicineName = etMedicineName;
        this.timePicker = timePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false, so
        // the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only informs layout params here. Adding the root to it happens separately,
        // and only when attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_add_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddReminderBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            id = R.id.etDosage;
            EditText etDosage = ViewBindings.findChildViewById(rootView, id);
            if (etDosage == null) {
                break missingId;
            }

            id = R.id.etMedicineName;
            EditText etMedicineName = ViewBindings.findChildViewById(rootView, id);
            if (etMedicineName == null) {
                break missingId;
            }

            id = R.id.timePicker;
            TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            // Casting to LinearLayout fails with ClassCastException if bind is handed a root view
            // of another type.
            return new DialogAddReminderBinding((LinearLayout) rootView, etDosage, etMedicineName,
                    timePicker);
        }
        // getResourceName gives a name such as "com.brinonor.formfill:id/etDosage". An id
        // unknown to the resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
