/*
 * Gives typed access to the views of the item_foot_step_now_dark layout: a FrameLayout root with
 * an icon image, a RippleLineView and a start-time text view. Both inflate overloads end in bind.
 * bind looks up each child by id in a fixed order and either builds the binding or throws, naming
 * the first id it could not find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.footsetp.widget.RippleLineView;
import io.cybezo.utwidget.UTTextView;

public final class ItemFootStepNowDarkBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgFootStepIcon;

    @NonNull
    public final RippleLineView rippleLine;

    @NonNull
    public final UTTextView tvFootstepStartTime;

    /**
     * Private, so instances only come from bind, after each lookup has returned a non-null view.
     */
    private ItemFootStepNowDarkBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgFootStepIcon,
            @NonNull RippleLineView rippleLine, @NonNull UTTextView tvFootstepStartTime) {
        this.rootView = rootView;
        this.imgFootStepIcon = imgFootStepIcon;
        this.rippleLine = rippleLine;
        this.tvFootstepStartTime = tvFootstepStartTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFootStepNowDarkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFootStepNowDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes false and the root is attached by hand afterwards, so bind
        // receives the item root rather than the parent; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_foot_step_now_dark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFootStepNowDarkBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // Any failed lookup breaks out of this block with id still set to that view's id; for
        // example, if rippleLine is absent, id equals R.id.rippleLine when the exception is built.
        missingId: {
            id = R.id.img_foot_step_icon;
            ImageView imgFootStepIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgFootStepIcon == null) {
                break missingId;
            }

            id = R.id.rippleLine;
            RippleLineView rippleLine = ViewBindings.findChildViewById(rootView, id);
            if (rippleLine == null) {
                break missingId;
            }

            id = R.id.tv_footstep_start_time;
            UTTextView tvFootstepStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFootstepStartTime == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout.
            return new ItemFootStepNowDarkBinding((FrameLayout) rootView, imgFootStepIcon, rippleLine,
                    tvFootstepStartTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
