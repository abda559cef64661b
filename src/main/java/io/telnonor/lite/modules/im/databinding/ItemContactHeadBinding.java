/*
 * Holds the arrow image and title text of a section header item whose root is a LinearLayout. Both
 * inflate overloads create the tree and pass it to bind. bind finds each child by id and throws a
 * NullPointerException naming the first missing one. bind also works on a tree inflated elsewhere.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Generated to bind item_contact_head.xml
 */
public final class ItemContactHeadBinding implements ViewBinding {

    /** Root view of the layout, a LinearLayout. */
    private final LinearLayout rootView;

    /** Indicator arrow for section title */
    public final AppCompatImageView contactIvListArrow;

    /** Section title text */
    public final UTTextView contactTvListTitle;

    /**
     * Reached only from bind, after both children were found.
     */
    private ItemContactHeadBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatImageView contactIvListArrow,
        @NonNull UTTextView contactTvListTitle
    ) {
        this.rootView = rootView;
        this.contactIvListArrow = contactIvListArrow;
        this.contactTvListTitle = contactTvListTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflate without a parent. */
    @NonNull
    public static ItemContactHeadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the inflater applies no container layout params to the root and
        // attaches nothing.
        return inflate(layoutInflater, null, false);
    }

    /** Inflate with optional parent. */
    @NonNull
    public static ItemContactHeadBinding inflate(
        @NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = layoutInflater.inflate(R.layout.item_contact_head, parent, false);
        // attachToParent true requires a non-null parent. The view is added before bind checks its
        // children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Bind to an already inflated root view. */
    @NonNull
    public static ItemContactHeadBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that the failure branch reports the id currently being
        // checked.
        int id;

        // contact_iv_list_arrow
        id = R.id.contact_iv_list_arrow;
        // The arrow is looked up first, so when both views are missing the message names the
        // arrow.
        AppCompatImageView contactIvListArrow = ViewBindings.findChildViewById(rootView, id);
        if (contactIvListArrow == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // contact_tv_list_title
        id = R.id.contact_tv_list_title;
        UTTextView contactTvListTitle = ViewBindings.findChildViewById(rootView, id);
        if (contactTvListTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast fails with ClassCastException for any root that is not a LinearLayout.
        return new ItemContactHeadBinding(
            (LinearLayout) rootView,
            contactIvListArrow,
            contactTvListTitle
        );
    }
}
