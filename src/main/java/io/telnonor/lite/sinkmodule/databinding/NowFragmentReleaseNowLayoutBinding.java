/*
 * Abstract data-binding holder for now_fragment_release_now_layout that exposes its FrameLayout as
 * mFrameLayout. The inflate and bind overloads without a component argument fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads that take one. Those
 * overloads hand the layout ID to ViewDataBinding, which builds the concrete binding for that
 * layout. A subclass resolves the FrameLayout from the view tree and passes it to the constructor,
 * which stores it once the base class is set up.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public abstract class NowFragmentReleaseNowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mFrameLayout;

  protected NowFragmentReleaseNowLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout mFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // This field is only assigned after the base constructor returns, so base-class code run
    // during super cannot see it yet.
    this.mFrameLayout = mFrameLayout;
  }

  @NonNull
  public static NowFragmentReleaseNowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NowFragmentReleaseNowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // ViewDataBinding inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding chosen by this layout ID.
    return ViewDataBinding.<NowFragmentReleaseNowLayoutBinding>inflateInternal(inflater, R.layout.now_fragment_release_now_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NowFragmentReleaseNowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NowFragmentReleaseNowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // There is no parent here, so the tree comes back detached and no parent-derived layout params
    // are applied.
    return ViewDataBinding.<NowFragmentReleaseNowLayoutBinding>inflateInternal(inflater, R.layout.now_fragment_release_now_layout, null, false, bindingComponent);
  }

  public static NowFragmentReleaseNowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NowFragmentReleaseNowLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for views inflated from now_fragment_release_now_layout, because the
    // layout ID decides which binding class is created.
    return (NowFragmentReleaseNowLayoutBinding)bind(bindingComponent, view, R.layout.now_fragment_release_now_layout);
  }
}
