/*
 * Gives typed access to the seven views of the fragment_visitor layout, either by inflating it or
 * by binding to a view already inflated from it. Each static factory passes
 * R.layout.fragment_visitor to ViewDataBinding. The concrete subclass it produces locates the
 * views and hands them to the protected constructor, which assigns each field once.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.mine.view.StrokeTextView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract so that the subclass for this layout does the view lookup, while callers use only these
 * final fields.
 */
public abstract class FragmentVisitorBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnCheck;

  @NonNull
  public final FrameLayout btnSetting;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final LinearLayoutCompat lytCheck;

  @NonNull
  public final LinearLayoutCompat lytTips;

  @NonNull
  public final StrokeTextView stvChecked;

  @NonNull
  public final UTTextView tvCare;

  /**
   * Parameters follow field declaration order, and the base constructor runs before any field is
   * assigned.
   */
  protected FragmentVisitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnCheck, FrameLayout btnSetting, AvatarOnlineImageView imgAvatar,
      LinearLayoutCompat lytCheck, LinearLayoutCompat lytTips, StrokeTextView stvChecked,
      UTTextView tvCare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheck = btnCheck;
    this.btnSetting = btnSetting;
    this.imgAvatar = imgAvatar;
    this.lytCheck = lytCheck;
    this.lytTips = lytTips;
    this.stvChecked = stvChecked;
    this.tvCare = tvCare;
  }

  @NonNull
  public static FragmentVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root, and a null root leaves the inflated tree
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentVisitorBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The type argument sets the return type, and the object returned is the concrete binding
		// for this layout.
		return ViewDataBinding.<FragmentVisitorBinding>inflateInternal(inflater, R.layout.fragment_visitor, root, attachToRoot, component);
	}

	@NonNull
	public static FragmentVisitorBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with the default component and ends in a call that passes a null parent and
		// false for attaching, so the caller places the root view.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentVisitorBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<FragmentVisitorBinding>inflateInternal(inflater, R.layout.fragment_visitor, null, false, component);
	}

	/**
	 * For a view already inflated from fragment_visitor; no new views are created.
	 */
	public static FragmentVisitorBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentVisitorBinding bind(@NonNull View view, @Nullable Object component) {
		// Throws ClassCastException if the base class bind returns a binding of another class.
		return (FragmentVisitorBinding)bind(component, view, R.layout.fragment_visitor);
  }
}
