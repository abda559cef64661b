package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.now.sendBnt.NowSendButton;
import io.cybezo.ui.takePicture.edit.EditImageLayout;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentCommonMediaEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addTextBnt;

  @NonNull
  public final AppCompatImageView backBnt;

  @NonNull
  public final AppCompatImageView clippingBnt;

  @NonNull
  public final LinearLayout dynamicLocation;

  @NonNull
  public final AppCompatImageView locationImage;

  @NonNull
  public final UTTextView locationText;

  @NonNull
  public final View mBar;

  @NonNull
  public final EditImageLayout mEditImageLayout;

  @NonNull
  public final NowSendButton nextBnt;

  @NonNull
  public final LinearLayout toolLeftRootView;

  protected FragmentCommonMediaEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addTextBnt,
      AppCompatImageView backBnt,
      AppCompatImageView clippingBnt,
      LinearLayout dynamicLocation,
      AppCompatImageView locationImage,
      UTTextView locationText,
      View mBar,
      EditImageLayout mEditImageLayout,
      NowSendButton nextBnt,
      LinearLayout toolLeftRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTextBnt = addTextBnt;
    this.backBnt = backBnt;
    this.clippingBnt = clippingBnt;
    this.dynamicLocation = dynamicLocation;
    this.locationImage = locationImage;
    this.locationText = locationText;
    this.mBar = mBar;
    this.mEditImageLayout = mEditImageLayout;
    this.nextBnt = nextBnt;
    this.toolLeftRootView = toolLeftRootView;
  }

  @NonNull
  public static FragmentCommonMediaEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonMediaEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonMediaEditLayoutBinding>inflateInternal(inflater, R.layout.fragment_common_media_edit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonMediaEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonMediaEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonMediaEditLayoutBinding>inflateInternal(inflater, R.layout.fragment_common_media_edit_layout, null, false, component);
  }

  public static FragmentCommonMediaEditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonMediaEditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommonMediaEditLayoutBinding)bind(component, view, R.layout.fragment_common_media_edit_layout);
  }
}
