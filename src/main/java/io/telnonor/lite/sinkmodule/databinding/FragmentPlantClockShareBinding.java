/*
 * Holds typed, final references to the views of the fragment_plant_clock_share layout, so callers
 * can use them without lookups or casts. The static inflate and bind factories give that layout id
 * to ViewDataBinding, which builds the concrete binding, and each result is cast back to this
 * type. The protected constructor receives every view already looked up and stores each one once,
 * so a subclass must find the views before calling it.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.QRCodeView;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentPlantClockShareBinding extends ViewDataBinding {
  /**
   * Every field below is final and NonNull, so once construction ends each one points at a view of
   * the inflated tree and is never reassigned.
   */
  @NonNull
  public final LinearLayout bottomRootView;

  @NonNull
  public final AppCompatImageView dlBnt;

  @NonNull
  public final UTFrameAnimView frameAnimView;

  @NonNull
  public final ImageView imgPlanet;

  @NonNull
  public final QRCodeView imgQRCode;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final AppCompatImageView shareBnt;

  @NonNull
  public final UTTextView tvClockNotice;

  @NonNull
  public final UTTextView tvPlantName;

  @NonNull
  public final UTTextView tvRank;

  @NonNull
  public final UTTextView tvTime1;

  @NonNull
  public final UTTextView tvTime2;

  @NonNull
  public final UTTextView tvTimeNotice;

  @NonNull
  public final UTTextView tvUserId;

  @NonNull
  public final UTTextView tvUserName;

  @NonNull
  public final FrameLayout viewShare;

  /**
   * The view arguments are positional, so a subclass must pass them in exactly this order;
   * _localFieldCount goes to ViewDataBinding for its observable-field bookkeeping.
   */
  protected FragmentPlantClockShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomRootView, AppCompatImageView dlBnt, UTFrameAnimView frameAnimView,
      ImageView imgPlanet, QRCodeView imgQRCode, AppCompatImageView ivCopy, LinearLayout llTime,
      AppCompatImageView shareBnt, UTTextView tvClockNotice, UTTextView tvPlantName,
      UTTextView tvRank, UTTextView tvTime1, UTTextView tvTime2, UTTextView tvTimeNotice,
      UTTextView tvUserId, UTTextView tvUserName, FrameLayout viewShare) {
    // The superclass constructor has to run before any field is set; the assignments that follow
    // only copy references.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRootView = bottomRootView;
    this.dlBnt = dlBnt;
    this.frameAnimView = frameAnimView;
    this.imgPlanet = imgPlanet;
    this.imgQRCode = imgQRCode;
    this.ivCopy = ivCopy;
    this.llTime = llTime;
    this.shareBnt = shareBnt;
    this.tvClockNotice = tvClockNotice;
    this.tvPlantName = tvPlantName;
    this.tvRank = tvRank;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTimeNotice = tvTimeNotice;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.viewShare = viewShare;
  }

  /**
   * Forwards to the two-argument overload with the default component held by DataBindingUtil,
   * which inflates with no parent and leaves the view unattached.
   */
  @NonNull
  public static FragmentPlantClockShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlantClockShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // container itself; the cast relies on the layout id selecting this binding type.
    return (FragmentPlantClockShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plant_clock_share, null, false, bindingComponent);
  }

  /**
   * A non-null root lets the root view get layout params for that parent, and attachToRoot true
   * also adds it there.
   */
  @NonNull
  public static FragmentPlantClockShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlantClockShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Same inflation path as the parentless form, but the caller's parent and attach flag are
    // passed through unchanged.
    return (FragmentPlantClockShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plant_clock_share, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from fragment_plant_clock_share instead of inflating a new one.
   */
  public static FragmentPlantClockShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlantClockShareBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Resolves the binding through the layout id, so the view is expected to be the root of that
    // layout.
    return (FragmentPlantClockShareBinding)bind(bindingComponent, view, R.layout.fragment_plant_clock_share);
  }
}
