/*
 * Gives typed access to the seven required children of the item_identity_school layout: two
 * images, two LinearLayoutCompat tags and three text views under a FrameLayout root. The inflate
 * overloads inflate detached, attach by hand if asked, and pass the root to bind. bind resolves
 * the children one by one and either returns a binding with every field set or throws with the
 * name of the first id it could not find. Nothing is changed after construction.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemIdentitySchoolBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView imgAuthState;

    @NonNull
    public final AppCompatImageView imgAvatar;

    @NonNull
    public final LinearLayoutCompat tagFailure;

    @NonNull
    public final LinearLayoutCompat tagUnverified;

    @NonNull
    public final UTTextView tvClass;

    @NonNull
    public final UTTextView tvSchool;

    @NonNull
    public final UTTextView tvTime;

    private ItemIdentitySchoolBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgAuthState,
            @NonNull AppCompatImageView imgAvatar, @NonNull LinearLayoutCompat tagFailure,
            @NonNull LinearLayoutCompat tagUnverified, @NonNull UTTextView tvClass, @NonNull UTTextView tvSchool,
            @NonNull UTTextView tvTime) {
        this.rootView = rootView;
        this.imgAuthState = imgAuthState;
        this.imgAvatar = imgAvatar;
        this.tagFailure = tagFailure;
        this.tagUnverified = tagUnverified;
        this.tvClass = tvClass;
        this.tvSchool = tvSchool;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIdentitySchoolBinding inflate(@NonNull LayoutInflater inflater) {
        // Defaults to no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdentitySchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent only supplies layout params; addView below attaches the root when
        // requested, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_identity_school, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdentitySchoolBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // Lookup order is imgAuthState, imgAvatar, tagFailure, tagUnverified, tvClass, tvSchool,
        // tvTime, and id is reassigned before each one. If tagFailure and tvTime are both missing,
        // the block is left at tagFailure, so the message names tagFailure and tvTime is never
        // searched for.
        missingId: {
            id = R.id.imgAuthState;
            AppCompatImageView imgAuthState = ViewBindings.findChildViewById(rootView, id);
            if (imgAuthState == null) {
                break missingId;
            }

            id = R.id.imgAvatar;
            AppCompatImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.tagFailure;
            // Both tags are found by id like the other views, so the layout must contain both.
            LinearLayoutCompat tagFailure = ViewBindings.findChildViewById(rootView, id);
            if (tagFailure == null) {
                break missingId;
            }

            id = R.id.tagUnverified;
            LinearLayoutCompat tagUnverified = ViewBindings.findChildViewById(rootView, id);
            if (tagUnverified == null) {
                break missingId;
            }

            id = R.id.tvClass;
            UTTextView tvClass = ViewBindings.findChildViewById(rootView, id);
            if (tvClass == null) {
                break missingId;
            }

            id = R.id.tvSchool;
            UTTextView tvSchool = ViewBindings.findChildViewById(rootView, id);
            if (tvSchool == null) {
                break missingId;
            }

            id = R.id.tvTime;
            UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Only reached after the seventh lookup succeeds; the cast requires the layout root to
            // be a FrameLayout.
            return new ItemIdentitySchoolBinding((FrameLayout) rootView, imgAuthState, imgAvatar, tagFailure,
                    tagUnverified, tvClass, tvSchool, tvTime);
        }
        // Resolves the id into its resource name so the message names the view rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
