package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import io.telnonor.lite.modules.im.R;

/**
 * Binding for {@code layout/item_im_background_setting.xml}.
 */
public abstract class ItemImBackgroundSettingBinding extends ViewDataBinding {
	/**
	 * Both views are final and assigned once in the constructor from the mapped layout, so they
	 * are non-null for the binding's lifetime.
	 */
	@NonNull
	public final RoundedImageView img;
	@NonNull
	public final ImageView imgCheck;
	
	
	
	/**
	 * The constructor is protected. Instances come from the inflate and bind factories below,
	 * which return the Impl subclass.
	 */
	protected ItemImBackgroundSettingBinding(
		Object _bindingComponent, View _root, int _localFieldCount
		,RoundedImageView img
, ImageView imgCheck
	) {
		// _localFieldCount is the number of observable fields this binding watches. The Impl
		// passes 0 because the layout has no variables.
		super(_bindingComponent, _root, _localFieldCount);
		this.img = img;
this.imgCheck = imgCheck;
	}
	
	
	/**
     * Inflates a view and binds to a new {@link ItemImBackgroundSettingBinding} using the provided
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
    public static ItemImBackgroundSettingBinding inflate(
		@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // This delegates with the process-wide default component, which may be null if none was
        // set through DataBindingUtil.
        return inflate(
			inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	}
	
	
    /**
     * Inflates a view and binds to a new {@link ItemImBackgroundSettingBinding} using the provided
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
    public static ItemImBackgroundSettingBinding inflate(
		@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
		@Nullable Object bindingComponent
    ) {
        // The cast relies on item_im_background_setting being registered to a subclass of this
        // binding. Pointing it at another layout would throw ClassCastException here.
        return (ItemImBackgroundSettingBinding)inflateInternal(
			inflater, R.layout.item_im_background_setting, parent, attachToParent
			, bindingComponent);
    }



	/**
     * Inflates a view and binds to a new {@link ItemImBackgroundSettingBinding} without a parent.
     *
     * @param inflater
     *            The LayoutInflater used to inflate the binding layout.
     * @return The new binding.
     */
     @NonNull
    public static ItemImBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

	/**
     * Inflates a view and binds to a new {@link ItemImBackgroundSettingBinding} without a parent.
     *
     * @param inflater
     *            The LayoutInflater used to inflate the binding layout.
     * @param bindingComponent The data binding component to use for building this binding.
     * @return The new binding.
     */
     @NonNull
    @Deprecated
    public static ItemImBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
		@Nullable Object bindingComponent) {
        // With no parent, LayoutInflater ignores the layout_* attributes on the root element until
        // the view is added to a container.
        return (ItemImBackgroundSettingBinding)inflateInternal(
			inflater, R.layout.item_im_background_setting, null, false, bindingComponent);
    }



	/**
	 * Binds the layout and all views to {@code root}.
	 */
     @NonNull
    public static ItemImBackgroundSettingBinding bind(@NonNull View root) {
        // Uses the same default component as inflate, so bound and inflated instances behave
        // alike.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

	/**
	 * Binds the provided views to a new {@link ItemImBackgroundSettingBinding} wrapper.
	 */
     @NonNull
    @Deprecated
    public static ItemImBackgroundSettingBinding bind(@NonNull View root,
		@Nullable Object bindingComponent) {
        // root must be the top view of an inflated item_im_background_setting. A view from another
        // layout does not resolve to this binding.
        return (ItemImBackgroundSettingBinding)bind(bindingComponent, root, R.layout.item_im_background_setting);
    }


}
