/*
 * Wraps the map_item_place_visit_friend layout, whose root is itself an AvatarImageView with no
 * children to look up. inflate creates the view and passes it to bind, which only checks for null
 * and casts the root. The binding's root and imgAvatar then refer to the same view object.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarImageView;

public final class MapItemPlaceVisitFriendBinding implements ViewBinding {
    @NonNull
    private final AvatarImageView rootView;
    /**
     * Same object as rootView; it is exposed under its own name so callers can use the avatar
     * directly.
     */
    @NonNull
    public final AvatarImageView imgAvatar;

    private MapItemPlaceVisitFriendBinding(@NonNull AvatarImageView rootView,
                                           @NonNull AvatarImageView imgAvatar) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
    }

    @Override
    @NonNull
    public AvatarImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static MapItemPlaceVisitFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapItemPlaceVisitFriendBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching yields layout params of the parent's type;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.map_item_place_visit_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapItemPlaceVisitFriendBinding bind(@NonNull View rootView) {
        // A null rootView fails here with the message rootView, before the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view passed is not an AvatarImageView, for
        // instance the root of another item layout.
        AvatarImageView imgAvatar = (AvatarImageView) rootView;

        return new MapItemPlaceVisitFriendBinding((AvatarImageView) rootView, imgAvatar);
    }
}
