/*
 * Gives typed access to the nineteen views of the fragment_user_setting layout, created either by
 * inflating that layout or by binding to a view already inflated from it. The static inflate
 * overloads end in ViewDataBinding.inflateInternal and the bind overloads end in the base class
 * bind; both carry the id R.layout.fragment_user_setting. The concrete subclass then finds each
 * view and passes it into the protected constructor. The constructor assigns the fields once and
 * never changes them afterwards, so they are ready to read when inflate or bind returns.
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
import io.cybezo.ui.mine.user.LocationModeView;
import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract so that the concrete subclass for this layout finds the views, while callers use only
 * these fields and static factories.
 */
public abstract class FragmentUserSettingBinding extends ViewDataBinding {
  /**
   * The declared types here are what callers get. Some fields whose names start with btn are
   * containers or text views rather than buttons, so listeners go on whatever type is declared.
   */
  @NonNull
  public final UTTextView btnDelete;

  @NonNull
  public final LinearLayoutCompat btnRelation;

  @NonNull
  public final LinearLayoutCompat btnRemark;

  @NonNull
  public final FrameLayout btnReport;

  @NonNull
  public final LinearLayoutCompat itemNotification;

  @NonNull
  public final LinearLayoutCompat itemWidget;

  @NonNull
  public final LocationModeView locationModeView;

  @NonNull
  public final FrameLayout lytBlack;

  @NonNull
  public final LinearLayoutCompat lytNotification;

  @NonNull
  public final FrameLayout lytRelation;

  @NonNull
  public final FrameLayout lytRemark;

  @NonNull
  public final FrameLayout lytReport;

  @NonNull
  public final LinearLayoutCompat lytStarred;

  @NonNull
  public final LinearLayoutCompat lytWidget;

  @NonNull
  public final UTTextView notifTv;

  @NonNull
  public final UTSwitchView switchBlock;

  @NonNull
  public final UTSwitchView switchStar;

  @NonNull
  public final UTTextView tvRelation;

  @NonNull
  public final UTTextView tvRemark;

  /**
   * Receives the nineteen views in field declaration order, alphabetical here, which differs from
   * the slot order the subclass uses. It calls the base constructor first, so the base state
   * exists before any field is set.
   */
  protected FragmentUserSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView btnDelete, LinearLayoutCompat btnRelation, LinearLayoutCompat btnRemark,
      FrameLayout btnReport, LinearLayoutCompat itemNotification, LinearLayoutCompat itemWidget,
      LocationModeView locationModeView, FrameLayout lytBlack, LinearLayoutCompat lytNotification,
      FrameLayout lytRelation, FrameLayout lytRemark, FrameLayout lytReport,
      LinearLayoutCompat lytStarred, LinearLayoutCompat lytWidget, UTTextView notifTv,
      UTSwitchView switchBlock, UTSwitchView switchStar, UTTextView tvRelation,
      UTTextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnRelation = btnRelation;
    this.btnRemark = btnRemark;
    this.btnReport = btnReport;
    this.itemNotification = itemNotification;
    this.itemWidget = itemWidget;
    this.locationModeView = locationModeView;
    this.lytBlack = lytBlack;
    this.lytNotification = lytNotification;
    this.lytRelation = lytRelation;
    this.lytRemark = lytRemark;
    this.lytReport = lytReport;
    this.lytStarred = lytStarred;
    this.lytWidget = lytWidget;
    this.notifTv = notifTv;
    this.switchBlock = switchBlock;
    this.switchStar = switchStar;
    this.tvRelation = tvRelation;
    this.tvRemark = tvRemark;
  }

  @NonNull
  public static FragmentUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With root null there is nothing
    // to attach to, and the layout's root view is returned on its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentUserSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// The type argument fixes the return type, while the object returned is the concrete
		// binding for this layout.
		return ViewDataBinding.<FragmentUserSettingBinding>inflateInternal(inflater, R.layout.fragment_user_setting, root, attachToRoot, component);
	}

	@NonNull
	public static FragmentUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with the default component and ends in a call that passes a null parent and
		// false for attaching, so the caller must add the root view to a hierarchy itself.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static FragmentUserSettingBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Because the parent is null, the root view's layout parameters are not resolved against a
		// container during this call.
		return ViewDataBinding.<FragmentUserSettingBinding>inflateInternal(inflater, R.layout.fragment_user_setting, null, false, component);
	}

	/**
	 * For a view that is already inflated from fragment_user_setting; no new views are created.
	 */
	public static FragmentUserSettingBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static FragmentUserSettingBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast throws ClassCastException if the base class bind returns a binding of another
		// class.
		return (FragmentUserSettingBinding)bind(component, view, R.layout.fragment_user_setting);
  }
}
