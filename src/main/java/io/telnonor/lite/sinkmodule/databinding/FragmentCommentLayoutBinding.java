package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.SteerableRecycleView;

public abstract class FragmentCommentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SteerableRecycleView commentList;

  @NonNull
  public final UTTextView emojiCount;

  @NonNull
  public final AppCompatImageView emojiIcon;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UTTextView titleView;

  protected FragmentCommentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SteerableRecycleView commentList,
      UTTextView emojiCount,
      AppCompatImageView emojiIcon,
      FrameLayout rootView,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentList = commentList;
    this.emojiCount = emojiCount;
    this.emojiIcon = emojiIcon;
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentLayoutBinding>inflateInternal(inflater, R.layout.fragment_comment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentLayoutBinding>inflateInternal(inflater, R.layout.fragment_comment_layout, null, false, component);
  }

  public static FragmentCommentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommentLayoutBinding)bind(component, view, R.layout.fragment_comment_layout);
  }
}
