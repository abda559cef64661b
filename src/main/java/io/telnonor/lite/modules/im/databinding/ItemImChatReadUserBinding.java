package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.utwidget.UTTextView;

/**
 * Binding for {@code layout/item_im_chat_read_user.xml}.
 */
public abstract class ItemImChatReadUserBinding extends ViewDataBinding {
	/**
	 * All four views are final and set once from the mapped layout, so callers can use them
	 * without null checks.
	 */
	@NonNull
	public final AvatarImageView ivUserAvatar;
	@NonNull
	public final RelativeLayout rlGroupLabel;
	@NonNull
	public final UTTextView tvLabelName;
	@NonNull
	public final UTTextView tvUserName;
	
	
	
	/**
	 * The parameters are in alphabetical order of field name, not in layout order. The Impl
	 * reorders the mapped slots to match.
	 */
	protected ItemImChatReadUserBinding(
		Object _bindingComponent, View _root, int _localFieldCount
		,AvatarImageView ivUserAvatar
, RelativeLayout rlGroupLabel
, UTTextView tvLabelName
, UTTextView tvUserName
	) {
		// _localFieldCount is the count of observed fields. This layout has none, so the Impl
		// passes 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.ivUserAvatar = ivUserAvatar;
this.rlGroupLabel = rlGroupLabel;
this.tvLabelName = tvLabelName;
this.tvUserName = tvUserName;
	}
	
	
	/**
     * Inflates a view and binds to a new {@link ItemImChatReadUserBinding} using the provided
     * parent, optionally attaching the view to the parent.
     *
     * @param inflater
     *            The LayoutInflater used to inflate the binding layout.
     * @param parent
     *            The parent view group.
     * @param attachToParent
     *            Whether to attach the inflated views hierarchy to {@code parent}.
     * @return The new binding.
     */
     @NonNull
    public static ItemImChatReadUserBinding inflate(
		@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Uses the process-wide default component, which may be null when none is configured.
        return inflate(
			inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}
	
	
    /**
     * Inflates a view and binds to a new {@link ItemImChatReadUserBinding} using the provided
     * parent, optionally attaching the view to the parent.
     *
     * @param inflater
     *            The LayoutInflater used to inflate the binding layout.
     * @param parent
     *            The parent view group.
     * @param attachToParent
     *            Whether to attach the inflated views hierarchy to {@code parent}.
     * @param bindingComponent The data binding component to use for building this binding.
     * @return The new binding.
     */
    @NonNull
    @Deprecated
    public static ItemImChatReadUserBinding inflate(
		@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
		@Nullable Object bindingComponent
    ) {
        // The cast holds only while item_im_chat_read_user stays registered to a subclass of this
        // binding. Otherwise it throws ClassCastException.
        return (ItemImChatReadUserBinding)inflateInternal(
			inflater, R.layout.item_im_chat_read_user, parent, attachToParent
			, bindingComponent);
    }



	/**
     * Inflates a view and binds to a new {@link ItemImChatReadUserBinding} without a parent.
     *
     * @param inflater
     *            The LayoutInflater used to inflate the binding layout.
     * @return The new binding.
     */
     @NonNull
    public static ItemImChatReadUserBinding inflate(@NonNull LayoutInflater inflater
    ) {
        // With no parent, the root's layout_* attributes are not applied until the view is placed
        // in a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

	/**
     * Inflates a view and binds to a new {@link ItemImChatReadUserBinding} without a parent.
     *
     * @param inflater
     *            The LayoutInflater used to inflate the binding layout.
     * @param bindingComponent The data binding component to use for building this binding.
     * @return The new binding.
     */
     @NonNull
    @Deprecated
    public static ItemImChatReadUserBinding inflate(@NonNull LayoutInflater inflater,
		@Nullable Object bindingComponent) {
        // Passing attachToParent false with a null parent is the only valid combination here.
        return (ItemImChatReadUserBinding)inflateInternal(
			inflater, R.layout.item_im_chat_read_user, null, false, bindingComponent);
    }



	/**
	 * Binds the layout and all views to {@code root}.
	 */
     @NonNull
    public static ItemImChatReadUserBinding bind(@NonNull View root) {
        // root must be the top view of an inflated item_im_chat_read_user for the lookup to find
        // this binding type.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

	/**
	 * Binds the provided views to a new {@link ItemImChatReadUserBinding} wrapper.
	 */
     @NonNull
    @Deprecated
    public static ItemImChatReadUserBinding bind(@NonNull View root,
		@Nullable Object bindingComponent) {
        // This shares the lookup used by inflate, so both paths produce the same Impl.
        return (ItemImChatReadUserBinding)bind(bindingComponent, root, R.layout.item_im_chat_read_user);
    }


}
