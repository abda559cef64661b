package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentInterPhoneGuideBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView tvMsg;

  @NonNull
  public final UTTextView tvSubmit;

  @NonNull
  public final ViewPager2 vViewPager;

  @NonNull
  public final LinearLayout vpIndicator;

  protected FragmentInterPhoneGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView tvMsg,
      UTTextView tvSubmit,
      ViewPager2 vViewPager,
      LinearLayout vpIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMsg = tvMsg;
    this.tvSubmit = tvSubmit;
    this.vViewPager = vViewPager;
    this.vpIndicator = vpIndicator;
  }

  @NonNull
  public static FragmentInterPhoneGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterPhoneGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInterPhoneGuideBinding>inflateInternal(inflater, R.layout.fragment_inter_phone_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInterPhoneGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterPhoneGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInterPhoneGuideBinding>inflateInternal(inflater, R.layout.fragment_inter_phone_guide, null, false, component);
  }

  public static FragmentInterPhoneGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInterPhoneGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInterPhoneGuideBinding)bind(component, view, R.layout.fragment_inter_phone_guide);
  }
}
