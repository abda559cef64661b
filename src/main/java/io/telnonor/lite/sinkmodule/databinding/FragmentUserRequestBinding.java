/*
 * Gives typed access to the views of the fragment_user_request layout, either by inflating that
 * layout or by attaching to a view already inflated from it. Every static inflate and bind method
 * ends in a ViewDataBinding call that carries the layout id R.layout.fragment_user_request. That
 * call builds the concrete subclass, which looks up each view and passes it into the protected
 * constructor. The constructor assigns each field once, so callers can read the views as soon as
 * inflate or bind returns.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract so that the concrete subclass for this layout does the view lookup, while callers work
 * only with the fields declared here.
 */
public abstract class FragmentUserRequestBinding extends ViewDataBinding {
  /**
   * All thirteen view fields are final and marked non-null, because the constructor receives each
   * one already located in the layout.
   */
  @NonNull
  public final UTButton btnAccept;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final AppCompatImageView imgSchool;

  @NonNull
  public final AvatarOnlineImageView ivAvatar;

  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final LinearLayoutCompat schoolItem;

  @NonNull
  public final UTTextView tvLocation;

  @NonNull
  public final UTTextView tvMessage;

  @NonNull
  public final UTTextView tvMutualFriends;

  @NonNull
  public final LottieTextView tvName;

  @NonNull
  public final AppCompatImageView tvReject;

  @NonNull
  public final UTTextView tvSchoolName;

  @NonNull
  public final UTTextView tvSourceFrom;

  /**
   * Takes the views in field declaration order, not layout order, and hands the local field count
   * to ViewDataBinding before it stores them.
   */
  protected FragmentUserRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnAccept, ConstraintLayout clRootView, AppCompatImageView imgSchool,
      AvatarOnlineImageView ivAvatar, LinearLayout llRootView, LinearLayoutCompat schoolItem,
      UTTextView tvLocation, UTTextView tvMessage, UTTextView tvMutualFriends,
      LottieTextView tvName, AppCompatImageView tvReject, UTTextView tvSchoolName,
      UTTextView tvSourceFrom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.clRootView = clRootView;
    this.imgSchool = imgSchool;
    this.ivAvatar = ivAvatar;
    this.llRootView = llRootView;
    this.schoolItem = schoolItem;
    this.tvLocation = tvLocation;
    this.tvMessage = tvMessage;
    this.tvMutualFriends = tvMutualFriends;
    this.tvName = tvName;
    this.tvReject = tvReject;
    this.tvSchoolName = tvSchoolName;
    this.tvSourceFrom = tvSourceFrom;
  }

  @NonNull
  public static FragmentUserRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. When root is null there is
    // no parent, so the layout's root view stands alone.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentUserRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// The type argument makes inflateInternal return this abstract type, while the object it
		// returns is the concrete binding for this layout.
		return ViewDataBinding.<FragmentUserRequestBinding>inflateInternal(inflater, R.layout.fragment_user_request, root, attachToRoot, component);
	}

	@NonNull
	public static FragmentUserRequestBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with the default component and ends in a call that passes a null parent and
		// false for attaching, so the caller must add the returned root view to a hierarchy.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentUserRequestBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// A null parent means the root view's layout parameters are not resolved against any
		// container at this point.
		return ViewDataBinding.<FragmentUserRequestBinding>inflateInternal(inflater, R.layout.fragment_user_request, null, false, component);
	}

	/**
	 * Expects a view that was already inflated from this layout, so nothing new is inflated.
	 */
	public static FragmentUserRequestBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentUserRequestBinding bind(@NonNull View view, @Nullable Object component) {
		// The result of the base class bind call is cast to this type, and the cast throws
		// ClassCastException if that result is a binding of another class.
		return (FragmentUserRequestBinding)bind(component, view, R.layout.fragment_user_request);
  }
}
