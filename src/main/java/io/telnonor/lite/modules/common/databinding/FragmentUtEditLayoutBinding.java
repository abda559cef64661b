package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.media.edit.clip.EditClipImageView;
import io.telnonor.lite.modules.common.R;

public abstract class FragmentUtEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeBnt;

  @NonNull
  public final EditClipImageView mEditImageView;

  @NonNull
  public final AppCompatImageView okBnt;

  @NonNull
  public final RecyclerView toolsList;

  protected FragmentUtEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeBnt,
      EditClipImageView mEditImageView,
      AppCompatImageView okBnt,
      RecyclerView toolsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBnt = closeBnt;
    this.mEditImageView = mEditImageView;
    this.okBnt = okBnt;
    this.toolsList = toolsList;
  }

  @NonNull
  public static FragmentUtEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUtEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUtEditLayoutBinding>inflateInternal(inflater, R.layout.fragment_ut_edit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUtEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUtEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUtEditLayoutBinding>inflateInternal(inflater, R.layout.fragment_ut_edit_layout, null, false, component);
  }

  public static FragmentUtEditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUtEditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUtEditLayoutBinding)bind(component, view, R.layout.fragment_ut_edit_layout);
  }
}
