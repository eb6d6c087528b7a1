/*
 * Wraps the activity_voice_memo layout so callers reach its record button, recordings list and two
 * text views through typed final fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind resolves each required child by id, then
 * either returns a fully populated binding or throws naming the first id it could not find. The
 * constructor is private, so bind is the only source of instances, and every field is non-null
 * once a binding exists.
 */
package com.brinonor.formfill.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brinonor.formfill.R;

/**
 * 语音备忘录Activity的ViewBinding类
 */
public final class ActivityVoiceMemoBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it typed as LinearLayout to meet the ViewBinding
     * contract.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnRecord;

    @NonNull
    public final ListView listRecordings;

    @NonNull
    public final TextView tvRecordStatus;

    @NonNull
    public final TextView tvRecordTime;

    /**
     * tvRecordStatus and tvRecordTime share the type TextView, so swapping their arguments here or
     * in bind would still compile but would cross the two views.
     */
    private ActivityVoiceMemoBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnRecord,
            @NonNull ListView listRecordings,
            @NonNull TextView tvRecordStatus,
            @NonNull TextView tvRecordTime) {
        this.rootView = rootView;
        this.btnRecord = btnRecord;
        this.listRecordings = listRecordings;
        this.tvRecordStatus = tvRecordStatus;
        this.tvRecordTime = tvRecordTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVoiceMemoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVoiceMemoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets parent still supply layout params while the
        // explicit addView below does the attaching, so the root passed to bind is always the
        // layout's own root rather than the parent. A true attachToParent needs a non-null parent,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.activity_voice_memo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVoiceMemoBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            id = R.id.btnRecord;
            Button btnRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnRecord == null) {
                break missingId;
            }

            id = R.id.listRecordings;
            ListView listRecordings = ViewBindings.findChildViewById(rootView, id);
            if (listRecordings == null) {
                break missingId;
            }

            id = R.id.tvRecordStatus;
            TextView tvRecordStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordStatus == null) {
                break missingId;
            }

            id = R.id.tvRecordTime;
            TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; a root of any other type
            // throws ClassCastException here.
            return new ActivityVoiceMemoBinding((LinearLayout) rootView, btnRecord, listRecordings,
                    tvRecordStatus, tvRecordTime);
        }
        // Lookups run in field order, so several missing views still produce one message, such as
        // "com.brinonor.formfill:id/btnRecord".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
