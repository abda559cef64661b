/*
 * Gives typed access to the footer_menu_cancel layout, a FrameLayout root with a single UTTextView
 * tv_cancel. Inflation and binding share one path: both inflate overloads hand the inflated root
 * to bind, which throws a NullPointerException naming the id if tv_cancel is absent.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

public final class FooterMenuCancelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final UTTextView tvCancel;

    private FooterMenuCancelBinding(@NonNull FrameLayout rootView, @NonNull UTTextView tvCancel) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FooterMenuCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FooterMenuCancelBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here only supplies its layout params to the root; attaching is done
        // separately, so bind receives the root view and not the parent.
        View root = inflater.inflate(R.layout.footer_menu_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FooterMenuCancelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_cancel;
            UTTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Casting requires the bound root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new FooterMenuCancelBinding((FrameLayout) rootView, tvCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
