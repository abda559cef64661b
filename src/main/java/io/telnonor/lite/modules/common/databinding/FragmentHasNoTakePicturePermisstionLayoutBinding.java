package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.common.R;

public abstract class FragmentHasNoTakePicturePermisstionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTButton gotoSettingBnt;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final UTTextView titleTv;

  protected FragmentHasNoTakePicturePermisstionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton gotoSettingBnt,
      AppCompatImageView imageClose,
      UTTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gotoSettingBnt = gotoSettingBnt;
    this.imageClose = imageClose;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentHasNoTakePicturePermisstionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHasNoTakePicturePermisstionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHasNoTakePicturePermisstionLayoutBinding>inflateInternal(inflater, R.layout.fragment_has_no_take_picture_permisstion_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHasNoTakePicturePermisstionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHasNoTakePicturePermisstionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHasNoTakePicturePermisstionLayoutBinding>inflateInternal(inflater, R.layout.fragment_has_no_take_picture_permisstion_layout, null, false, component);
  }

  public static FragmentHasNoTakePicturePermisstionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHasNoTakePicturePermisstionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHasNoTakePicturePermisstionLayoutBinding)bind(component, view, R.layout.fragment_has_no_take_picture_permisstion_layout);
  }
}
