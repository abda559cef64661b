package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.piasy.biv.view.BigImageView;

import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;

public abstract class ViewGroupSettingHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View addFriendBnt;

  @NonNull
  public final View editNameBnt;

  @NonNull
  public final GroupAvatarView groupAvatar;

  @NonNull
  public final UTTextView groupNameTv;

  @NonNull
  public final View imgLabelScreen;

  @NonNull
  public final View llGroupLabelScreen;

  @NonNull
  public final View llVipNotice;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final View muteBnt;

  @NonNull
  public final AppCompatImageView muteBntImage;

  @NonNull
  public final UTTextView muteBntText;

  @NonNull
  public final BigImageView photoView;

  @NonNull
  public final View privacyBnt;

  @NonNull
  public final AppCompatImageView privacyImage;

  @NonNull
  public final RecyclerView rvGroupNotice;

  @NonNull
  public final AppCompatImageView shareBnt;

  @NonNull
  public final UTTextView titleView;

  @NonNull
  public final UTTextView tvDistance;

  @NonNull
  public final UTTextView tvGroupAddress;

  @NonNull
  public final View uploadPro;

  protected ViewGroupSettingHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addFriendBnt,
      View editNameBnt,
      GroupAvatarView groupAvatar,
      UTTextView groupNameTv,
      View imgLabelScreen,
      View llGroupLabelScreen,
      View llVipNotice,
      AppCompatImageView moreImage,
      View muteBnt,
      AppCompatImageView muteBntImage,
      UTTextView muteBntText,
      BigImageView photoView,
      View privacyBnt,
      AppCompatImageView privacyImage,
      RecyclerView rvGroupNotice,
      AppCompatImageView shareBnt,
      UTTextView titleView,
      UTTextView tvDistance,
      UTTextView tvGroupAddress,
      View uploadPro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendBnt = addFriendBnt;
    this.editNameBnt = editNameBnt;
    this.groupAvatar = groupAvatar;
    this.groupNameTv = groupNameTv;
    this.imgLabelScreen = imgLabelScreen;
    this.llGroupLabelScreen = llGroupLabelScreen;
    this.llVipNotice = llVipNotice;
    this.moreImage = moreImage;
    this.muteBnt = muteBnt;
    this.muteBntImage = muteBntImage;
    this.muteBntText = muteBntText;
    this.photoView = photoView;
    this.privacyBnt = privacyBnt;
    this.privacyImage = privacyImage;
    this.rvGroupNotice = rvGroupNotice;
    this.shareBnt = shareBnt;
    this.titleView = titleView;
    this.tvDistance = tvDistance;
    this.tvGroupAddress = tvGroupAddress;
    this.uploadPro = uploadPro;
  }

  @NonNull
  public static ViewGroupSettingHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGroupSettingHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGroupSettingHeaderLayoutBinding>inflateInternal(inflater, R.layout.view_group_setting_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGroupSettingHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGroupSettingHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewGroupSettingHeaderLayoutBinding>inflateInternal(inflater, R.layout.view_group_setting_header_layout, null, false, component);
  }

  public static ViewGroupSettingHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGroupSettingHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewGroupSettingHeaderLayoutBinding)bind(component, view, R.layout.view_group_setting_header_layout);
  }
}
