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
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentImStickerBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnStickerLock;

  @NonNull
  public final UTButton btnStickerUnlockVip;

  @NonNull
  public final UTTextView inviteProgress;

  @NonNull
  public final AppCompatImageView ivStickerLock;

  @NonNull
  public final LinearLayout llStickLock;

  @NonNull
  public final RecyclerView rvImSticker;

  @NonNull
  public final UTTextView tvStickerLockMessage;

  protected FragmentImStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnStickerLock,
      UTButton btnStickerUnlockVip,
      UTTextView inviteProgress,
      AppCompatImageView ivStickerLock,
      LinearLayout llStickLock,
      RecyclerView rvImSticker,
      UTTextView tvStickerLockMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStickerLock = btnStickerLock;
    this.btnStickerUnlockVip = btnStickerUnlockVip;
    this.inviteProgress = inviteProgress;
    this.ivStickerLock = ivStickerLock;
    this.llStickLock = llStickLock;
    this.rvImSticker = rvImSticker;
    this.tvStickerLockMessage = tvStickerLockMessage;
  }

  @NonNull
  public static FragmentImStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImStickerBinding>inflateInternal(inflater, R.layout.fragment_im_sticker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImStickerBinding>inflateInternal(inflater, R.layout.fragment_im_sticker, null, false, component);
  }

  public static FragmentImStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImStickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImStickerBinding)bind(component, view, R.layout.fragment_im_sticker);
  }
}
