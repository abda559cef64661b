/*
 * Wraps the im_group_edit_name_edit_layout view tree: inflate builds it and optionally adds it to
 * a parent, then bind locates the two image buttons among the root's descendants and fails fast if
 * either is absent. The root ConstraintLayout serves both as getRoot and as the bottomRootView
 * field.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;

public final class ImGroupEditNameEditLayoutBinding implements ViewBinding {
    public final AppCompatImageView affirmBnt;
    /**
     * Refers to the same ConstraintLayout as rootView, because bind passes the root for both
     * arguments.
     */
    public final ConstraintLayout bottomRootView;
    public final AppCompatImageView closeBnt;
    private final ConstraintLayout rootView;

    private ImGroupEditNameEditLayoutBinding(ConstraintLayout rootView, AppCompatImageView affirmBnt, ConstraintLayout bottomRootView, AppCompatImageView closeBnt) {
        this.rootView = rootView;
        this.affirmBnt = affirmBnt;
        this.bottomRootView = bottomRootView;
        this.closeBnt = closeBnt;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ImGroupEditNameEditLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ImGroupEditNameEditLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added by hand afterwards, so bind always receives
        // the layout's own root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.im_group_edit_name_edit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImGroupEditNameEditLayoutBinding bind(View rootView) {
        // id always holds the id being checked, so the exception below can name the first view not
        // found.
        int id = R.id.affirmBnt;
        AppCompatImageView affirmBnt = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (affirmBnt != null) {
            // findChildViewById searches only below rootView, so the root itself is obtained by a
            // cast, which fails if the root is not a ConstraintLayout.
            ConstraintLayout bottomRootView = (ConstraintLayout) rootView;
            int closeBntId = R.id.closeBnt;
            AppCompatImageView closeBnt = (AppCompatImageView) ViewBindings.findChildViewById(rootView, closeBntId);
            if (closeBnt != null) {
                return new ImGroupEditNameEditLayoutBinding(bottomRootView, affirmBnt, bottomRootView, closeBnt);
            }
            id = closeBntId;
        }
        // For example, if affirmBnt is found but closeBnt is not, id was reassigned to closeBntId
        // and the message names closeBnt.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
