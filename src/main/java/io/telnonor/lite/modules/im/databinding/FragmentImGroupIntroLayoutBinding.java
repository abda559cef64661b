package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.friend.SelectDataAdapter;
import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public abstract class FragmentImGroupIntroLayoutBinding extends ViewDataBinding {
  @NonNull
  public final io.telnonor.lite.widget.AvatarImageView avatar;

  @NonNull
  public final UTTextView btnCancel;

  @NonNull
  public final View btnNoticeEdit;

  @NonNull
  public final UTButton btnSave;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText etNoticeContent;

  @NonNull
  public final View layoutGroupNoticeAction;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final UTTextView tvNoticeContent;

  @NonNull
  public final UTTextView tvNoticeTime;

  protected FragmentImGroupIntroLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      io.telnonor.lite.widget.AvatarImageView avatar,
      UTTextView btnCancel,
      View btnNoticeEdit,
      UTButton btnSave,
      androidx.appcompat.widget.AppCompatEditText etNoticeContent,
      View layoutGroupNoticeAction,
      TextView tvNickname,
      UTTextView tvNoticeContent,
      UTTextView tvNoticeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnCancel = btnCancel;
    this.btnNoticeEdit = btnNoticeEdit;
    this.btnSave = btnSave;
    this.etNoticeContent = etNoticeContent;
    this.layoutGroupNoticeAction = layoutGroupNoticeAction;
    this.tvNickname = tvNickname;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeTime = tvNoticeTime;
  }

  @NonNull
  public static FragmentImGroupIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupIntroLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_intro_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImGroupIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupIntroLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_intro_layout, null, false, component);
  }

  public static FragmentImGroupIntroLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImGroupIntroLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImGroupIntroLayoutBinding)bind(component, view, R.layout.fragment_im_group_intro_layout);
  }
}
