package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentFriendMemorialDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final UTTextView dayNumber1;

  @NonNull
  public final UTTextView dayNumber2;

  @NonNull
  public final UTTextView dayNumber3;

  @NonNull
  public final UTTextView dayText;

  @NonNull
  public final AppCompatImageView dwBtn;

  @NonNull
  public final AppCompatImageView editBtn;

  @NonNull
  public final View mBar;

  @NonNull
  public final UTTextView tv1;

  protected FragmentFriendMemorialDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBtn,
      AppCompatImageView bgImage,
      UTTextView dayNumber1,
      UTTextView dayNumber2,
      UTTextView dayNumber3,
      UTTextView dayText,
      AppCompatImageView dwBtn,
      AppCompatImageView editBtn,
      View mBar,
      UTTextView tv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.bgImage = bgImage;
    this.dayNumber1 = dayNumber1;
    this.dayNumber2 = dayNumber2;
    this.dayNumber3 = dayNumber3;
    this.dayText = dayText;
    this.dwBtn = dwBtn;
    this.editBtn = editBtn;
    this.mBar = mBar;
    this.tv1 = tv1;
  }

  @NonNull
  public static FragmentFriendMemorialDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendMemorialDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendMemorialDetailsLayoutBinding>inflateInternal(inflater, R.layout.fragment_friend_memorial_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendMemorialDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendMemorialDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendMemorialDetailsLayoutBinding>inflateInternal(inflater, R.layout.fragment_friend_memorial_details_layout, null, false, component);
  }

  public static FragmentFriendMemorialDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendMemorialDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFriendMemorialDetailsLayoutBinding)bind(component, view, R.layout.fragment_friend_memorial_details_layout);
  }
}
