/*
 * Holds the three views of the footer_comment_auth layout under a ConstraintLayout root: an image
 * iv_bg and two UTTextViews, tv_certification and tv_content. The static inflate overloads funnel
 * into bind, which finds each required child in turn and constructs the binding only once all
 * three are present. Fields are final, so an instance never changes after construction.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

public final class FooterCommentAuthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final UTTextView tvCertification;

    @NonNull
    public final UTTextView tvContent;

    private FooterCommentAuthBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBg,
                                     @NonNull UTTextView tvCertification, @NonNull UTTextView tvContent) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.tvCertification = tvCertification;
        this.tvContent = tvContent;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FooterCommentAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Same path as the single-argument overload, but a non-null parent supplies layout params for
     * the root during inflation.
     */
    public static FooterCommentAuthBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_comment_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FooterCommentAuthBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order iv_bg, tv_certification, tv_content and stop at the first miss;
        // for example, with iv_bg present and tv_certification absent, id is left at
        // R.id.tv_certification, the error names that view, and tv_content is never searched.
        missingId: {
            id = R.id.iv_bg;
            // findChildViewById searches the root's descendants, not the root itself, so a root
            // that carries this id does not satisfy the lookup.
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tv_certification;
            UTTextView tvCertification = ViewBindings.findChildViewById(rootView, id);
            if (tvCertification == null) {
                break missingId;
            }

            id = R.id.tv_content;
            UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new FooterCommentAuthBinding((ConstraintLayout) rootView, ivBg, tvCertification,
                    tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
