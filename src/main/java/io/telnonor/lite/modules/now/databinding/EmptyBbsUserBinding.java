/*
 * Binds the empty_bbs_user layout to typed fields; its root is a RelativeLayout holding one image
 * view with id iv_bg. Both inflate overloads end in bind, which looks up the required child and
 * only then builds the object, so every instance holds non-null views for its whole life.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;

public final class EmptyBbsUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivBg;

    private EmptyBbsUserBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivBg) {
        this.rootView = rootView;
        this.ivBg = ivBg;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not resolved against any container
     * and the view is left detached.
     */
    public static EmptyBbsUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EmptyBbsUserBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand afterwards, so bind always
        // receives the layout's own root; when attachToParent is true, parent must not be null or
        // addView throws.
        View root = inflater.inflate(R.layout.empty_bbs_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyBbsUserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            return new EmptyBbsUserBinding((RelativeLayout) rootView, ivBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
