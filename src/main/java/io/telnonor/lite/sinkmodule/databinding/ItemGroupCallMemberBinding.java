/*
 * Gives typed access to the single avatar view in the item_group_call_member layout. inflate
 * produces a detached root, attaches it only if asked, and passes it to bind. bind fails with the
 * avatar's resource name if that view is absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarImageView;

public final class ItemGroupCallMemberBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AvatarImageView avItemUserAvatarGroup;

    /**
     * Private; bind is the only caller, after confirming the avatar exists.
     */
    private ItemGroupCallMemberBinding(@NonNull FrameLayout rootView,
            @NonNull AvatarImageView avItemUserAvatarGroup) {
        this.rootView = rootView;
        this.avItemUserAvatarGroup = avItemUserAvatarGroup;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupCallMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupCallMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; attachment happens separately so bind
        // always sees the FrameLayout root itself.
        View root = inflater.inflate(R.layout.item_group_call_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupCallMemberBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // There is one required child, so the only id the exception can name is
        // av_item_user_avatar_group.
        missingId: {
            id = R.id.av_item_user_avatar_group;
            AvatarImageView avItemUserAvatarGroup = ViewBindings.findChildViewById(rootView, id);
            if (avItemUserAvatarGroup == null) {
                break missingId;
            }

            // The cast requires the item root to be a FrameLayout.
            return new ItemGroupCallMemberBinding((FrameLayout) rootView, avItemUserAvatarGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
