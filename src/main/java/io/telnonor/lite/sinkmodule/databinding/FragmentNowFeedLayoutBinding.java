package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentNowFeedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final UTTextView titleView;

  @NonNull
  public final AppCompatImageView iconWond;

  @NonNull
  public final UTTextView temperatureTv;

  @NonNull
  public final UTTextView timeTv;

  @NonNull
  public final ConstraintLayout viewHead;

  protected FragmentNowFeedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView,
      UTTextView titleView,
      AppCompatImageView iconWond,
      UTTextView temperatureTv,
      UTTextView timeTv,
      ConstraintLayout viewHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.titleView = titleView;
    this.iconWond = iconWond;
    this.temperatureTv = temperatureTv;
    this.timeTv = timeTv;
    this.viewHead = viewHead;
  }

  @NonNull
  public static FragmentNowFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowFeedLayoutBinding>inflateInternal(inflater, R.layout.fragment_now_feed_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowFeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNowFeedLayoutBinding>inflateInternal(inflater, R.layout.fragment_now_feed_layout, null, false, component);
  }

  public static FragmentNowFeedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowFeedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNowFeedLayoutBinding)bind(component, view, R.layout.fragment_now_feed_layout);
  }
}
