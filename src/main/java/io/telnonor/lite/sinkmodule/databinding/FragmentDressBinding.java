package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.cybezo.ui.mine.view.DressPreviewView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentDressBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnSaveMap;

  @NonNull
  public final UTButton btnSaveTrailing;

  @NonNull
  public final DressPreviewView dressPreviewView;

  @NonNull
  public final View indicator0;

  @NonNull
  public final View indicator1;

  @NonNull
  public final LinearLayout lytMapBtn;

  @NonNull
  public final LinearLayout lytTrailingBtn;

  @NonNull
  public final FrameLayout tabMap;

  @NonNull
  public final FrameLayout tabTrailing;

  @NonNull
  public final UTTextView tvNeedInvite;

  @NonNull
  public final UTTextView tvTab0;

  @NonNull
  public final UTTextView tvTab1;

  @NonNull
  public final UTTextView tvTotalInvite;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentDressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnSaveMap,
      UTButton btnSaveTrailing,
      DressPreviewView dressPreviewView,
      View indicator0,
      View indicator1,
      LinearLayout lytMapBtn,
      LinearLayout lytTrailingBtn,
      FrameLayout tabMap,
      FrameLayout tabTrailing,
      UTTextView tvNeedInvite,
      UTTextView tvTab0,
      UTTextView tvTab1,
      UTTextView tvTotalInvite,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveMap = btnSaveMap;
    this.btnSaveTrailing = btnSaveTrailing;
    this.dressPreviewView = dressPreviewView;
    this.indicator0 = indicator0;
    this.indicator1 = indicator1;
    this.lytMapBtn = lytMapBtn;
    this.lytTrailingBtn = lytTrailingBtn;
    this.tabMap = tabMap;
    this.tabTrailing = tabTrailing;
    this.tvNeedInvite = tvNeedInvite;
    this.tvTab0 = tvTab0;
    this.tvTab1 = tvTab1;
    this.tvTotalInvite = tvTotalInvite;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDressBinding>inflateInternal(inflater, R.layout.fragment_dress, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDressBinding>inflateInternal(inflater, R.layout.fragment_dress, null, false, component);
  }

  public static FragmentDressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDressBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDressBinding)bind(component, view, R.layout.fragment_dress);
  }
}
