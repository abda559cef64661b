package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentImGroupCreateBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btn;

  @NonNull
  public final AppCompatEditText editRequire;

  @NonNull
  public final AppCompatEditText edtDetails;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView groupAvatar;

  @NonNull
  public final View imgAvatarPlaceHolder;

  @NonNull
  public final View imgClear;

  @NonNull
  public final View isNotEmpty;

  @NonNull
  public final UTTextView locationText;

  @NonNull
  public final LinearLayout locatonRootView;

  @NonNull
  public final RecyclerView shareFriendList;

  @NonNull
  public final FrameLayout shareFriendListRootView;

  @NonNull
  public final LinearLayout shareFriendRootView;

  @NonNull
  public final UTTextView shareFriendTitle;

  @NonNull
  public final View shareFriendTitleView;

  @NonNull
  public final UTSwitchView switchPublicGroup;

  @NonNull
  public final View trim;

  @NonNull
  public final UTTextView tvDetailNum;

  @NonNull
  public final UTTextView tvError;

  @NonNull
  public final UTTextView tvError2;

  @NonNull
  public final UTTextView tvErrorRequire;

  @NonNull
  public final UTTextView tvRequireNum;

  @NonNull
  public final View uploadPro;

  @NonNull
  public final View viewRoot;

  @NonNull
  public final NestedScrollView viewRoot1;

  @NonNull
  public final View viewRoot2;

  protected FragmentImGroupCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btn,
      AppCompatEditText editRequire,
      AppCompatEditText edtDetails,
      AppCompatEditText edtName,
      androidx.appcompat.widget.AppCompatImageView groupAvatar,
      View imgAvatarPlaceHolder,
      View imgClear,
      View isNotEmpty,
      UTTextView locationText,
      LinearLayout locatonRootView,
      RecyclerView shareFriendList,
      FrameLayout shareFriendListRootView,
      LinearLayout shareFriendRootView,
      UTTextView shareFriendTitle,
      View shareFriendTitleView,
      UTSwitchView switchPublicGroup,
      View trim,
      UTTextView tvDetailNum,
      UTTextView tvError,
      UTTextView tvError2,
      UTTextView tvErrorRequire,
      UTTextView tvRequireNum,
      View uploadPro,
      View viewRoot,
      NestedScrollView viewRoot1,
      View viewRoot2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.editRequire = editRequire;
    this.edtDetails = edtDetails;
    this.edtName = edtName;
    this.groupAvatar = groupAvatar;
    this.imgAvatarPlaceHolder = imgAvatarPlaceHolder;
    this.imgClear = imgClear;
    this.isNotEmpty = isNotEmpty;
    this.locationText = locationText;
    this.locatonRootView = locatonRootView;
    this.shareFriendList = shareFriendList;
    this.shareFriendListRootView = shareFriendListRootView;
    this.shareFriendRootView = shareFriendRootView;
    this.shareFriendTitle = shareFriendTitle;
    this.shareFriendTitleView = shareFriendTitleView;
    this.switchPublicGroup = switchPublicGroup;
    this.trim = trim;
    this.tvDetailNum = tvDetailNum;
    this.tvError = tvError;
    this.tvError2 = tvError2;
    this.tvErrorRequire = tvErrorRequire;
    this.tvRequireNum = tvRequireNum;
    this.uploadPro = uploadPro;
    this.viewRoot = viewRoot;
    this.viewRoot1 = viewRoot1;
    this.viewRoot2 = viewRoot2;
  }

  @NonNull
  public static FragmentImGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupCreateBinding>inflateInternal(inflater, R.layout.fragment_im_group_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImGroupCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupCreateBinding>inflateInternal(inflater, R.layout.fragment_im_group_create, null, false, component);
  }

  public static FragmentImGroupCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImGroupCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImGroupCreateBinding)bind(component, view, R.layout.fragment_im_group_create);
  }
}
