/*
 * Declares the typed view fields of the item_vote_layout data-binding layout and the static
 * factories for it. Each inflate overload passes this layout's id to
 * ViewDataBinding.inflateInternal, and each bind overload passes it to ViewDataBinding.bind. The
 * overloads without a component use DataBindingUtil's default component. The class is abstract, so
 * what these return is a concrete subclass that supplies the six views through the protected
 * constructor.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public abstract class ItemVoteLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout closeBnt;

  @NonNull
  public final AppCompatImageView closeBntImage;

  @NonNull
  public final UTTextView countTv;

  @NonNull
  public final AppCompatEditText editView;

  @NonNull
  public final FrameLayout endRootView;

  @NonNull
  public final UTTextView titleView;

  /**
   * Called by a subclass with views it has already located. The fields are final, so they are
   * fixed for the binding's lifetime.
   */
  protected ItemVoteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout closeBnt, AppCompatImageView closeBntImage, UTTextView countTv,
      AppCompatEditText editView, FrameLayout endRootView, UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBnt = closeBnt;
    this.closeBntImage = closeBntImage;
    this.countTv = countTv;
    this.editView = editView;
    this.endRootView = endRootView;
    this.titleView = titleView;
  }

  @NonNull
  public static ItemVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded, so attaching to root is done by the data-binding inflate path
    // rather than by this class.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoteLayoutBinding>inflateInternal(inflater, R.layout.item_vote_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the layout root gets no container
    // LayoutParams.
    return ViewDataBinding.<ItemVoteLayoutBinding>inflateInternal(inflater, R.layout.item_vote_layout, null, false, component);
  }

  public static ItemVoteLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoteLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVoteLayoutBinding)bind(component, view, R.layout.item_vote_layout);
  }
}
