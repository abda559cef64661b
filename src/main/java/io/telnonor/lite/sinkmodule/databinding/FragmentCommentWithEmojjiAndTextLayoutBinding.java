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

import io.cybezo.ui.now.view.FaceShowView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.SteerableRecycleView;

public abstract class FragmentCommentWithEmojjiAndTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FaceShowView mFaceShowView;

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

  protected FragmentCommentWithEmojjiAndTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FaceShowView mFaceShowView,
      SteerableRecycleView commentList,
      UTTextView emojiCount,
      AppCompatImageView emojiIcon,
      FrameLayout rootView,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mFaceShowView = mFaceShowView;
    this.commentList = commentList;
    this.emojiCount = emojiCount;
    this.emojiIcon = emojiIcon;
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentCommentWithEmojjiAndTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentWithEmojjiAndTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentWithEmojjiAndTextLayoutBinding>inflateInternal(inflater, R.layout.fragment_comment_with_emojji_and_text_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommentWithEmojjiAndTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentWithEmojjiAndTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommentWithEmojjiAndTextLayoutBinding>inflateInternal(inflater, R.layout.fragment_comment_with_emojji_and_text_layout, null, false, component);
  }

  public static FragmentCommentWithEmojjiAndTextLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommentWithEmojjiAndTextLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommentWithEmojjiAndTextLayoutBinding)bind(component, view, R.layout.fragment_comment_with_emojji_and_text_layout);
  }
}
