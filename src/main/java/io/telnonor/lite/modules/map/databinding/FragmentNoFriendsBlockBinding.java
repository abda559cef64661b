package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.map.main.view.IndicatorView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentNoFriendsBlockBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btn;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final UTTextView myIdTxt;

  @NonNull
  public final UTTextView tvFillId;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentNoFriendsBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btn,
      LinearLayoutCompat contentLayout,
      IndicatorView indicatorView,
      UTTextView myIdTxt,
      UTTextView tvFillId,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.contentLayout = contentLayout;
    this.indicatorView = indicatorView;
    this.myIdTxt = myIdTxt;
    this.tvFillId = tvFillId;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentNoFriendsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoFriendsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoFriendsBlockBinding>inflateInternal(inflater, R.layout.fragment_no_friends_block, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoFriendsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoFriendsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoFriendsBlockBinding>inflateInternal(inflater, R.layout.fragment_no_friends_block, null, false, component);
  }

  public static FragmentNoFriendsBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoFriendsBlockBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNoFriendsBlockBinding)bind(component, view, R.layout.fragment_no_friends_block);
  }
}
