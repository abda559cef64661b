/*
 * Binds the footer_reply layout: a ConstraintLayout root with two RelativeLayout containers,
 * rl_hide and rl_view_more, two UTTextViews and a plain View, view_line. bind resolves all five
 * children in a fixed order and returns the binding only when none is missing, so every public
 * field is non-null after construction. The inflate overloads run the same check after inflating
 * and can first add the root to a parent.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

public final class FooterReplyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout rlHide;

    @NonNull
    public final RelativeLayout rlViewMore;

    @NonNull
    public final UTTextView tvHide;

    @NonNull
    public final UTTextView tvViewMore;

    /**
     * Typed as plain View, so widget-specific methods need a cast.
     */
    @NonNull
    public final View viewLine;

    private FooterReplyBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout rlHide,
                               @NonNull RelativeLayout rlViewMore, @NonNull UTTextView tvHide,
                               @NonNull UTTextView tvViewMore, @NonNull View viewLine) {
        this.rootView = rootView;
        this.rlHide = rlHide;
        this.rlViewMore = rlViewMore;
        this.tvHide = tvHide;
        this.tvViewMore = tvViewMore;
        this.viewLine = viewLine;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FooterReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FooterReplyBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FooterReplyBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups run in sequence; if rl_hide and rl_view_more exist but tv_hide does not,
        // the block exits with id set to R.id.tv_hide, and the two later views are never searched.
        missingId: {
            id = R.id.rl_hide;
            RelativeLayout rlHide = ViewBindings.findChildViewById(rootView, id);
            if (rlHide == null) {
                break missingId;
            }

            id = R.id.rl_view_more;
            RelativeLayout rlViewMore = ViewBindings.findChildViewById(rootView, id);
            if (rlViewMore == null) {
                break missingId;
            }

            id = R.id.tv_hide;
            UTTextView tvHide = ViewBindings.findChildViewById(rootView, id);
            if (tvHide == null) {
                break missingId;
            }

            id = R.id.tv_view_more;
            UTTextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
            if (tvViewMore == null) {
                break missingId;
            }

            id = R.id.view_line;
            // Because the declared type is View, any view carrying this id passes, whatever its
            // class, while the typed lookups above fail with ClassCastException on a class
            // mismatch.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Argument order must match the private constructor, which takes the two
            // RelativeLayouts before the two text views.
            return new FooterReplyBinding((ConstraintLayout) rootView, rlHide, rlViewMore, tvHide,
                    tvViewMore, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
