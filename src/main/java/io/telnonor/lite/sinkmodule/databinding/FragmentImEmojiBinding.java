package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentImEmojiBinding extends ViewDataBinding {
  @NonNull
  public final UTButton addBtn;

  @NonNull
  public final LinearLayout addFriend;

  @NonNull
  public final UTTextView inviteProgress;

  @NonNull
  public final UTTextView inviteTitle;

  @NonNull
  public final RecyclerView rvImEmoji;

  @NonNull
  public final UTButton vipUnlock;

  protected FragmentImEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton addBtn,
      LinearLayout addFriend,
      UTTextView inviteProgress,
      UTTextView inviteTitle,
      RecyclerView rvImEmoji,
      UTButton vipUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.addFriend = addFriend;
    this.inviteProgress = inviteProgress;
    this.inviteTitle = inviteTitle;
    this.rvImEmoji = rvImEmoji;
    this.vipUnlock = vipUnlock;
  }

  @NonNull
  public static FragmentImEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImEmojiBinding>inflateInternal(inflater, R.layout.fragment_im_emoji, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImEmojiBinding>inflateInternal(inflater, R.layout.fragment_im_emoji, null, false, component);
  }

  public static FragmentImEmojiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImEmojiBinding)bind(component, view, R.layout.fragment_im_emoji);
  }
}
