package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public abstract class FragmentImGroupEditNickNameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText editView;

  @Bindable
  protected String mContent;

  protected FragmentImGroupEditNickNameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatEditText editView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editView = editView;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  @NonNull
  public static FragmentImGroupEditNickNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupEditNickNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupEditNickNameLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_edit_nick_name_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImGroupEditNickNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupEditNickNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupEditNickNameLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_edit_nick_name_layout, null, false, component);
  }

  public static FragmentImGroupEditNickNameLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImGroupEditNickNameLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImGroupEditNickNameLayoutBinding)bind(component, view, R.layout.fragment_im_group_edit_nick_name_layout);
  }
}
