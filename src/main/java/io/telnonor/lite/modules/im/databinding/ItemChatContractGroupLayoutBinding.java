/*
 * Holds direct references to the avatar view and three text views of one group item layout whose
 * root is a ConstraintLayout. Each inflate overload builds the view tree and passes it to bind,
 * which finds every child by id, throws on the first absent one, and only then constructs the
 * holder. bind can also wrap a tree inflated elsewhere. Callers then reach the views through the
 * final fields and the root through getRoot.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTTextView;

/**
 * Generated to bind the main layout {@code item_chat_contract_group_layout.xml}.
 */
public final class ItemChatContractGroupLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /* Group avatar */
    @NonNull
    public final GroupAvatarView img;

    /* Name text */
    @NonNull
    public final UTTextView name;

    /* Distance text */
    @NonNull
    public final UTTextView tvGroupDistance;

    /* Member count text */
    @NonNull
    public final UTTextView tvGroupMembers;

    /**
     * Private so that instances come only from bind, after all four views were found non-null.
     */
    private ItemChatContractGroupLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull GroupAvatarView img,
            @NonNull UTTextView name,
            @NonNull UTTextView tvGroupDistance,
            @NonNull UTTextView tvGroupMembers
    ) {
        this.rootView = rootView;
        this.img = img;
        this.name = name;
        this.tvGroupDistance = tvGroupDistance;
        this.tvGroupMembers = tvGroupMembers;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatContractGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatContractGroupLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, if given, only supplies layout params here; attaching is left to the flag
        // below.
        View root = inflater.inflate(R.layout.item_chat_contract_group_layout, parent, false);
        // A true flag needs a non-null parent. The view is added before bind checks its children,
        // so a bind failure leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatContractGroupLayoutBinding bind(@NonNull View rootView) {

        int id;

        id = R.id.img;
        // findChildViewById searches below the root, not the root itself, and returns null for an
        // unknown id. The type comes from the assignment, so a view of another class under this id
        // throws ClassCastException instead.
        GroupAvatarView img = ViewBindings.findChildViewById(rootView, id);
        if (img == null) {
            // id still holds the value just looked up, so the message names the missing view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.name;
        UTTextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tvGroupDistance;
        UTTextView tvGroupDistance = ViewBindings.findChildViewById(rootView, id);
        if (tvGroupDistance == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.tvGroupMembers;
        UTTextView tvGroupMembers = ViewBindings.findChildViewById(rootView, id);
        if (tvGroupMembers == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemChatContractGroupLayoutBinding(
                (ConstraintLayout) rootView,
                img,
                name,
                tvGroupDistance,
                tvGroupMembers
        );
    }
}
