package io.telnonor.lite.modules.common.databinding;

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

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.common.R;

public abstract class FragmentCommonMediaSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView backBntTv;

  @NonNull
  public final UTTextView defTv1;

  @NonNull
  public final ConstraintLayout defaultRootView;

  @NonNull
  public final RecyclerView gatherListView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout selectBnt;

  @NonNull
  public final AppCompatImageView selectBntImage;

  @NonNull
  public final UTTextView selectNumber;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final LinearLayout titleRootView;

  @NonNull
  public final UTTextView titleTv;

  protected FragmentCommonMediaSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView backBntTv,
      UTTextView defTv1,
      ConstraintLayout defaultRootView,
      RecyclerView gatherListView,
      RecyclerView listView,
      LinearLayout selectBnt,
      AppCompatImageView selectBntImage,
      UTTextView selectNumber,
      AppCompatImageView titleImage,
      LinearLayout titleRootView,
      UTTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBntTv = backBntTv;
    this.defTv1 = defTv1;
    this.defaultRootView = defaultRootView;
    this.gatherListView = gatherListView;
    this.listView = listView;
    this.selectBnt = selectBnt;
    this.selectBntImage = selectBntImage;
    this.selectNumber = selectNumber;
    this.titleImage = titleImage;
    this.titleRootView = titleRootView;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentCommonMediaSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonMediaSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonMediaSelectLayoutBinding>inflateInternal(inflater, R.layout.fragment_common_media_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonMediaSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonMediaSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonMediaSelectLayoutBinding>inflateInternal(inflater, R.layout.fragment_common_media_select_layout, null, false, component);
  }

  public static FragmentCommonMediaSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonMediaSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommonMediaSelectLayoutBinding)bind(component, view, R.layout.fragment_common_media_select_layout);
  }
}
