package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.ui.now.sendBnt.NowSendButton;
import io.cybezo.ui.takePicture.edit.EditImageLayout;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentEditImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addTextBnt;

  @NonNull
  public final AppCompatImageView downloadBnt;

  @NonNull
  public final LinearLayout dynamicLocation;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView locationImage;

  @NonNull
  public final UTTextView locationText;

  @NonNull
  public final EditImageLayout mEditImageLayout;

  @NonNull
  public final AppCompatImageView permissionIcon;

  @NonNull
  public final RecyclerView planetLabelList;

  @NonNull
  public final NowSendButton sendBnt;

  @NonNull
  public final ConstraintLayout toolsRootView;

  protected FragmentEditImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addTextBnt,
      AppCompatImageView downloadBnt,
      LinearLayout dynamicLocation,
      AppCompatImageView imageClose,
      AppCompatImageView locationImage,
      UTTextView locationText,
      EditImageLayout mEditImageLayout,
      AppCompatImageView permissionIcon,
      RecyclerView planetLabelList,
      NowSendButton sendBnt,
      ConstraintLayout toolsRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTextBnt = addTextBnt;
    this.downloadBnt = downloadBnt;
    this.dynamicLocation = dynamicLocation;
    this.imageClose = imageClose;
    this.locationImage = locationImage;
    this.locationText = locationText;
    this.mEditImageLayout = mEditImageLayout;
    this.permissionIcon = permissionIcon;
    this.planetLabelList = planetLabelList;
    this.sendBnt = sendBnt;
    this.toolsRootView = toolsRootView;
  }

  @NonNull
  public static FragmentEditImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditImageLayoutBinding>inflateInternal(inflater, R.layout.fragment_edit_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditImageLayoutBinding>inflateInternal(inflater, R.layout.fragment_edit_image_layout, null, false, component);
  }

  public static FragmentEditImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditImageLayoutBinding)bind(component, view, R.layout.fragment_edit_image_layout);
  }
}
