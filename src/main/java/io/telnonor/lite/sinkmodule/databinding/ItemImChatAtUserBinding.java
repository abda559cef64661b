/*
 * Declares the typed fields of the item_im_chat_at_user data-binding layout: a select image, an
 * avatar, a label container, a label text view and a user name text view. Every inflate and bind
 * overload routes into the data binding library. The overloads without a component argument add
 * DataBindingUtil's default component and call the deprecated overloads that take one. The library
 * creates the concrete binding class.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public abstract class ItemImChatAtUserBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivSelectImage;

    @NonNull
    public final AvatarOnlineImageView ivUserAvatar;

    @NonNull
    public final RelativeLayout rlGroupLabel;

    @NonNull
    public final UTTextView tvLabelName;

    @NonNull
    public final UTTextView tvUserName;

    /**
     * Views arrive already extracted by the subclass; the field assignment order here matches the
     * constructor parameters, which are alphabetical.
     */
    protected ItemImChatAtUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivSelectImage, AvatarOnlineImageView ivUserAvatar, RelativeLayout rlGroupLabel,
            UTTextView tvLabelName, UTTextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelectImage = ivSelectImage;
        this.ivUserAvatar = ivUserAvatar;
        this.rlGroupLabel = rlGroupLabel;
        this.tvLabelName = tvLabelName;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static ItemImChatAtUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so the result is the same as calling the four-argument form
        // with it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImChatAtUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_im_chat_at_user, attaches to root only when attachToRoot
        // is true, and returns the library-created binding cast to this type.
        return ViewDataBinding.<ItemImChatAtUserBinding>inflateInternal(inflater, R.layout.item_im_chat_at_user, root,
                attachToRoot, component);
    }

    @NonNull
    public static ItemImChatAtUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImChatAtUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and false mean the returned view is detached and gets no layout params from
        // a container.
        return ViewDataBinding.<ItemImChatAtUserBinding>inflateInternal(inflater, R.layout.item_im_chat_at_user, null,
                false, component);
    }

    @NonNull
    public static ItemImChatAtUserBinding bind(@NonNull View view) {
        // Passes the default component to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static ItemImChatAtUserBinding bind(@NonNull View view, @Nullable Object component) {
        // Nullable per its annotation; the cast assumes the view was inflated from
        // item_im_chat_at_user.
        return (ItemImChatAtUserBinding) bind(component, view, R.layout.item_im_chat_at_user);
    }
}
