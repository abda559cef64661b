package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.im.view.CommonUserView;
import io.cybezo.utwidget.UTTextView;

/**
 * Base class for the data binding implementation of the layout R.layout.item_group_setting_user_layout.
 */
public abstract class ItemGroupSettingUserLayoutBinding extends ViewDataBinding {

    /**
     * The Views stored in this binding based on R.id.* values
     */
    @NonNull
    public final AvatarOnlineImageView avatarImageTwo;

    /**
     * Declared as FrameLayout. Code that reads it as another container type will not compile.
     */
    @NonNull
    public final FrameLayout clItemRootView;

    @NonNull
    public final CommonUserView commonUserView;

    @NonNull
    public final LinearLayout llItemRootView;

    @NonNull
    public final UTTextView nameTvTwo;

    /**
     * Constructor used by generated subclasses.
     *
     * @param bindingComponent the data binding component
     * @param root the root view of the inflated layout
     * @param localFieldCount the number of fields used in generated binding code
     * @param avatarImageTwo the View bound to {@code avatarImageTwo}
     * @param clItemRootView the View bound to {@code clItemRootView}
     * @param commonUserView the View bound to {@code commonUserView}
     * @param llItemRootView the View bound to {@code llItemRootView}
     * @param nameTvTwo the View bound to {@code nameTvTwo}
     */
    protected ItemGroupSettingUserLayoutBinding(
        @NonNull Object bindingComponent,
        @NonNull View root,
        int localFieldCount,
        @NonNull AvatarOnlineImageView avatarImageTwo,
        @NonNull FrameLayout clItemRootView,
        @NonNull CommonUserView commonUserView,
        @NonNull LinearLayout llItemRootView,
        @NonNull UTTextView nameTvTwo
    ) {
        // The five views are handed in already found by the generated subclass. This class
        // performs no null or ID checks of its own.
        super(bindingComponent, root, localFieldCount);
        this.avatarImageTwo = avatarImageTwo;
        this.clItemRootView = clItemRootView;
        this.commonUserView = commonUserView;
        this.llItemRootView = llItemRootView;
        this.nameTvTwo = nameTvTwo;
    }

    /**
     * Inflates a copy of the layout hierarchy and returns the associated data binding object.
     *
     * @param inflater the LayoutInflater used to inflate the copy of the layout hierarchy.
     * @return The root object in the layout.
     */
    @NonNull
    public static ItemGroupSettingUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, which may be null if none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a copy of the layout hierarchy and returns the associated data binding object.
     *
     * @param inflater the LayoutInflater used to inflate the copy of the layout hierarchy.
     * @param bindingComponent the data binding component
     * @return The root object in the layout.
     *
     * @deprecated Use {@link #inflate(LayoutInflater)} instead
     */
    @Deprecated
    @NonNull
    public static ItemGroupSettingUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and attaches nothing. The returned binding is the one generated
        // for item_group_setting_user_layout.
        return ViewDataBinding.<ItemGroupSettingUserLayoutBinding>inflateInternal(inflater, R.layout.item_group_setting_user_layout, null, false, bindingComponent);
    }

    /**
     * Inflates a copy of the layout hierarchy and returns the associated data binding object.
     *
     * @param inflater the LayoutInflater used to inflate the copy of the layout hierarchy.
     *
     * The parent of the layout hierarchy ({@code root}) will attach the layout if {@code attachToRoot} is {@code true}.
     * @return The root object in the layout.
     */
    @NonNull
    public static ItemGroupSettingUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, but with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a copy of the layout hierarchy and returns the associated data binding object.
     *
     * @param inflater the LayoutInflater used to inflate the copy of the layout hierarchy.
     *
     * The parent of the layout hierarchy ({@code root}) will attach the layout if {@code attachToRoot} is {@code true}.
     * @param bindingComponent the data binding component
     * @return The root object in the layout.
     *
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
     */
    @Deprecated
    @NonNull
    public static ItemGroupSettingUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root provides the LayoutParams, and the hierarchy joins root only when attachToRoot is
        // true. A true flag with a null root has no container to join.
        return ViewDataBinding.<ItemGroupSettingUserLayoutBinding>inflateInternal(inflater, R.layout.item_group_setting_user_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Bind the given View to its Data Binding object.
     *
     * @param view The view in the layout.
     * @return The associated data binding object.
     */
    @NonNull
    public static ItemGroupSettingUserLayoutBinding bind(@NonNull View view) {
        // view has to be the layout's root, since the binding is looked up through the layout ID
        // below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Bind the given View to its Data Binding object.
     *
     * @param view The root view of the layout.
     * @param bindingComponent the data binding component
     * @return The associated data binding object.
     *
     * @deprecated Use {@link #bind(View)} instead
     */
    @Deprecated
    @NonNull
    public static ItemGroupSettingUserLayoutBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast relies on item_group_setting_user_layout resolving to a subclass of this type.
        return (ItemGroupSettingUserLayoutBinding)bind(bindingComponent, view, R.layout.item_group_setting_user_layout);
    }
}
