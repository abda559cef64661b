package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.bbs.view.BbsSelectImageView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentBbsEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBnt;

  @NonNull
  public final View bottomDefView;

  @NonNull
  public final AppCompatEditText editView;

  @NonNull
  public final UTTextView hintTv;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final View mbar;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BbsSelectImageView selectImageView;

  @NonNull
  public final ImageView selectPhotoBnt;

  @NonNull
  public final View selectPhotoDefView;

  @NonNull
  public final View selectVideoDefView;

  @NonNull
  public final ImageView selectVodeoBnt;

  @NonNull
  public final ImageView selectVoteBnt;

  @NonNull
  public final UTTextView sendBnt;

  @NonNull
  public final AppCompatImageView topicImage;

  @NonNull
  public final LinearLayout topicRootView;

  @NonNull
  public final UTTextView topicTv;

  @NonNull
  public final ImageView videoDelBnt;

  @NonNull
  public final AppCompatImageView videoImage;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final FrameLayout videoRootView;

  @NonNull
  public final UTTextView videoTimeTv;

  @NonNull
  public final ImageView voteColes;

  @NonNull
  public final LinearLayout voteRootView;

  @NonNull
  public final UTTextView voteTitleView;

  protected FragmentBbsEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBnt,
      View bottomDefView,
      AppCompatEditText editView,
      UTTextView hintTv,
      NestedScrollView mNestedScrollView,
      View mbar,
      ConstraintLayout rootView,
      BbsSelectImageView selectImageView,
      ImageView selectPhotoBnt,
      View selectPhotoDefView,
      View selectVideoDefView,
      ImageView selectVodeoBnt,
      ImageView selectVoteBnt,
      UTTextView sendBnt,
      AppCompatImageView topicImage,
      LinearLayout topicRootView,
      UTTextView topicTv,
      ImageView videoDelBnt,
      AppCompatImageView videoImage,
      ProgressBar videoProgress,
      FrameLayout videoRootView,
      UTTextView videoTimeTv,
      ImageView voteColes,
      LinearLayout voteRootView,
      UTTextView voteTitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBnt = backBnt;
    this.bottomDefView = bottomDefView;
    this.editView = editView;
    this.hintTv = hintTv;
    this.mNestedScrollView = mNestedScrollView;
    this.mbar = mbar;
    this.rootView = rootView;
    this.selectImageView = selectImageView;
    this.selectPhotoBnt = selectPhotoBnt;
    this.selectPhotoDefView = selectPhotoDefView;
    this.selectVideoDefView = selectVideoDefView;
    this.selectVodeoBnt = selectVodeoBnt;
    this.selectVoteBnt = selectVoteBnt;
    this.sendBnt = sendBnt;
    this.topicImage = topicImage;
    this.topicRootView = topicRootView;
    this.topicTv = topicTv;
    this.videoDelBnt = videoDelBnt;
    this.videoImage = videoImage;
    this.videoProgress = videoProgress;
    this.videoRootView = videoRootView;
    this.videoTimeTv = videoTimeTv;
    this.voteColes = voteColes;
    this.voteRootView = voteRootView;
    this.voteTitleView = voteTitleView;
  }

  @NonNull
  public static FragmentBbsEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBbsEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBbsEditLayoutBinding>inflateInternal(inflater, R.layout.fragment_bbs_edit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBbsEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBbsEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBbsEditLayoutBinding>inflateInternal(inflater, R.layout.fragment_bbs_edit_layout, null, false, component);
  }

  public static FragmentBbsEditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBbsEditLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBbsEditLayoutBinding)bind(component, view, R.layout.fragment_bbs_edit_layout);
  }
}
