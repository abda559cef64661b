package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentFriendMemorialEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTTextView memorialDayEdit;

  @NonNull
  public final AppCompatEditText memorialTitleEdit;

  @NonNull
  public final UTButton selectBtn;

  protected FragmentFriendMemorialEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBtn,
      AppCompatImageView imageView,
      UTTextView memorialDayEdit,
      AppCompatEditText memorialTitleEdit,
      UTButton selectBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.imageView = imageView;
    this.memorialDayEdit = memorialDayEdit;
    this.memorialTitleEdit = memorialTitleEdit;
    this.selectBtn = selectBtn;
  }

  @NonNull
  public static FragmentFriendMemorialEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendMemorialEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendMemorialEditLayoutBinding>inflateInternal(inflater, R.layout.fragment_friend_memorial_edit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendMemorialEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendMemorialEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendMemorialEditLayoutBinding>inflateInternal(inflater, R.layout.fragment_friend_memorial_edit_layout, null, false, component);
  }

  public static FragmentFriendMemorialEditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendMemorialEditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFriendMemorialEditLayoutBinding)bind(component, view, R.layout.fragment_friend_memorial_edit_layout);
  }
}
