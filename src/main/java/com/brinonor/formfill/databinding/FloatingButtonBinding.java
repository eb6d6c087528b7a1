/*
 * Binds the floating_button layout, whose FrameLayout root holds a single Button reached through
 * btnFloatingFill. Inflating and binding follow the same two-step flow as the other bindings. bind
 * is the one place an instance is created, and it does so only after the button is found.
 */
package com.brinonor.formfill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinonor.formfill.R;

/**
 * 悬浮按钮布局的ViewBinding类
 */
public final class FloatingButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnFloatingFill;

    /**
     * Private, so bind's check on the button always runs before any instance exists.
     */
    private FloatingButtonBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnFloatingFill) {
        this.rootView = rootView;
        this.btnFloatingFill = btnFloatingFill;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatingButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatingButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the value returned is the inflated FrameLayout itself.
        // Attaching, when asked for, happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.floating_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatingButtonBinding bind(@NonNull View rootView) {
        // There is only one required view, so no labeled block is needed. A missing button throws
        // NullPointerException naming it, e.g. "com.brinonor.formfill:id/btnFloatingFill".
        int id = R.id.btnFloatingFill;
        Button btnFloatingFill = ViewBindings.findChildViewById(rootView, id);
        if (btnFloatingFill == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(missingId));
        }

        // The cast requires the passed root to be a FrameLayout; any other type throws
        // ClassCastException.
        return new FloatingButtonBinding((FrameLayout) rootView, btnFloatingFill);
    }
}
