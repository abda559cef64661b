package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Base class for the data binding implementation of the layout R.layout.item_chat_message_action.
 */
public abstract class ItemChatMessageActionBinding extends ViewDataBinding {

    /**
     * The Views stored in this binding based on R.id.* values
     */
    @NonNull
    public final LinearLayoutCompat btnPhotos;

    @NonNull
    public final AppCompatImageView itemIvIcon;

    @NonNull
    public final UTTextView itemTvName;

    /**
     * Constructor used by generated subclasses.
     *
     * @param bindingComponent the data binding component
     * @param root the root view of the inflated layout
     * @param localFieldCount the number of fields used in generated binding code
     * @param btnPhotos the View bound to {@code btnPhotos}
     * @param itemIvIcon the View bound to {@code itemIvIcon}
     * @param itemTvName the View bound to {@code itemTvName}
     */
    protected ItemChatMessageActionBinding(
        @NonNull Object bindingComponent,
        @NonNull View root,
        int localFieldCount,
        @NonNull LinearLayoutCompat btnPhotos,
        @NonNull AppCompatImageView itemIvIcon,
        @NonNull UTTextView itemTvName
    ) {
        // localFieldCount sets the number of observable fields the base class tracks. The
        // generated subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btnPhotos = btnPhotos;
        this.itemIvIcon = itemIvIcon;
        this.itemTvName = itemTvName;
    }

    /**
     * Inflates a copy of the layout hierarchy and returns the associated data binding object.
     *
     * @param inflater the LayoutInflater used to inflate the copy of the layout hierarchy.
     * @return The root object in the layout.
     */
    @NonNull
    public static ItemChatMessageActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default component from DataBindingUtil, which may be null.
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
    public static ItemChatMessageActionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // The layout is inflated with no parent and nothing is attached. inflateInternal returns
        // the binding created for this layout ID.
        return ViewDataBinding.<ItemChatMessageActionBinding>inflateInternal(inflater, R.layout.item_chat_message_action, null, false, bindingComponent);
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
    public static ItemChatMessageActionBinding inflate(@NonNull LayoutInflater inflater,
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
    public static ItemChatMessageActionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies the LayoutParams, and the new hierarchy is added to root only when
        // attachToRoot is true. A true flag with a null root has no container to join.
        return ViewDataBinding.<ItemChatMessageActionBinding>inflateInternal(inflater, R.layout.item_chat_message_action, root, attachToRoot, bindingComponent);
    }

    /**
     * Bind the given View to its Data Binding object.
     *
     * @param view The view in the layout.
     * @return The associated data binding object.
     */
    @NonNull
    public static ItemChatMessageActionBinding bind(@NonNull View view) {
        // view must be the root of an item_chat_message_action hierarchy, not one of its children.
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
    public static ItemChatMessageActionBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The binding is resolved through the layout ID. The cast assumes that ID maps to a
        // subclass of this type.
        return (ItemChatMessageActionBinding)bind(bindingComponent, view, R.layout.item_chat_message_action);
    }
}
