package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

/**
 * Data-binding base for view_add_friend: the add button and the added label. The data binding library picks the concrete subclass
 * when it inflates or binds that layout.
 */
public abstract class ViewAddFriendBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnAdd;

  @NonNull
  public final UTTextView tvAdded;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ViewAddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnAdd, UTTextView tvAdded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.tvAdded = tvAdded;
  }

  @NonNull
  public static ViewAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers do not need the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAddFriendBinding>inflateInternal(inflater, R.layout.view_add_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the result is returned detached.
    return ViewDataBinding.<ViewAddFriendBinding>inflateInternal(inflater, R.layout.view_add_friend, null, false, component);
  }

  @NonNull
  public static ViewAddFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAddFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from view_add_friend.
    return (ViewAddFriendBinding)bind(component, view, R.layout.view_add_friend);
  }
}
