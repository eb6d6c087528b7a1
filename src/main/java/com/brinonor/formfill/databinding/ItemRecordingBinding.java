/*
 * Binds the item_recording layout, holding two buttons, btnDelete and btnPlay, and two text views
 * for a recording's name and duration as final fields. inflate builds the view tree and passes its
 * root to bind. bind resolves the four ids, then returns a binding or throws for the first one
 * missing. The constructor is private, so bind is the only way to get an instance, and every
 * instance holds four non-null views.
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

/**
 * 录音列表项的ViewBinding类
 */
public final class ItemRecordingBinding implements ViewBinding {
    /**
     * The root handed to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnPlay;

    @NonNull
    public final TextView tvRecordingDuration;

    @NonNull
    public final TextView tvRecordingName;

    /**
     * Argument order here must match the call in bind: btnDelete and btnPlay share the type
     * Button, so a swap would compile but wire the wrong buttons.
     */
    private ItemRecordingBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDelete,
            @NonNull Button btnPlay,
            @NonNull TextView tvRecordingDuration,
            @NonNull TextView tvRecordingName) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnPlay = btnPlay;
        this.tvRecordingDuration = tvRecordingDuration;
        this.tvRecordingName = tvRecordingName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a root with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching means parent affects only layout params. The root is added
        // below only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_recording, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordingBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnPlay;
            Button btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.tvRecordingDuration;
            TextView tvRecordingDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordingDuration == null) {
                break missingId;
            }

            id = R.id.tvRecordingName;
            TextView tvRecordingName = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordingName == null) {
                break missingId;
            }

            // bind needs a LinearLayout root, so any other root type throws ClassCastException on
            // this cast.
            return new ItemRecordingBinding((LinearLayout) rootView, btnDelete, btnPlay,
                    tvRecordingDuration, tvRecordingName);
        }
        // Views are checked in the order btnDelete, btnPlay, tvRecordingDuration, tvRecordingName.
        // If only the play button is absent, the message ends in
        // "com.brinonor.formfill:id/btnPlay".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
