/*
 * Declares typed fields for 23 views of the fragment_chat_board_details data-binding layout, each
 * set once in the protected constructor. Instances come only through the static methods, which
 * pass the layout id to ViewDataBinding so that the concrete binding class for that layout is
 * built. Overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one explicitly.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.bbs.view.ChatBoardCellView;
import io.telnonor.lite.bbs.view.CommentView;
import io.telnonor.lite.bbs.view.TopicBannerView;
import io.telnonor.lite.bbs.view.TopicLabelView;
import io.telnonor.lite.bbs.view.TouchFrameLayout;
import io.telnonor.lite.bbs.view.TreadLikeView;
import io.telnonor.lite.component.empty.EmptyView;
import io.telnonor.lite.modules.now.R;
import io.telnonor.lite.view.AnonymAvatarLayout;
import io.telnonor.lite.view.LoadingView;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentChatBoardDetailsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clickFrame;

  @NonNull
  public final FrameLayout commentFrame;

  @NonNull
  public final CommentView commentView;

  @NonNull
  public final FrameLayout controllerFrame;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final AnonymAvatarLayout layoutAvatar;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TouchFrameLayout touchFrame;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final View viewBar;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final ChatBoardCellView viewCell;

  @NonNull
  public final TopicLabelView viewTopic;

  @NonNull
  public final TopicBannerView viewTopicBanner;

  @NonNull
  public final TreadLikeView viewTreadLike;

  /**
   * Parameters arrive in alphabetical field order, not layout order; the subclass must pass each
   * view to the matching parameter, because views of the same type, such as the three FrameLayouts
   * or the four RelativeLayouts, could be swapped without a compile error.
   */
  protected FragmentChatBoardDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout clickFrame, FrameLayout commentFrame,
      CommentView commentView, FrameLayout controllerFrame, EmptyView emptyView,
      AnonymAvatarLayout layoutAvatar, LinearLayoutCompat llBottom, RelativeLayout loadingLayout,
      LoadingView loadingView, RelativeLayout rlBack, RelativeLayout rlMenu, RelativeLayout rlShare,
      RelativeLayout rlTitle, NestedScrollView scrollView, TouchFrameLayout touchFrame,
      UTTextView tvTime, UTTextView tvTitle, View viewBar, View viewBottom, ChatBoardCellView viewCell,
      TopicLabelView viewTopic, TopicBannerView viewTopicBanner, TreadLikeView viewTreadLike) {
    // _localFieldCount sets how many observable fields the base class tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clickFrame = clickFrame;
    this.commentFrame = commentFrame;
    this.commentView = commentView;
    this.controllerFrame = controllerFrame;
    this.emptyView = emptyView;
    this.layoutAvatar = layoutAvatar;
    this.llBottom = llBottom;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.rlBack = rlBack;
    this.rlMenu = rlMenu;
    this.rlShare = rlShare;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.touchFrame = touchFrame;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
    this.viewBottom = viewBottom;
    this.viewCell = viewCell;
    this.viewTopic = viewTopic;
    this.viewTopicBanner = viewTopicBanner;
    this.viewTreadLike = viewTreadLike;
  }

  @NonNull
  public static FragmentChatBoardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBoardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id through the given component and returns the binding
    // made for it.
    return ViewDataBinding.<FragmentChatBoardDetailsBinding>inflateInternal(inflater, R.layout.fragment_chat_board_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatBoardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBoardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is inflated without parent layout params and left
    // unattached.
    return ViewDataBinding.<FragmentChatBoardDetailsBinding>inflateInternal(inflater, R.layout.fragment_chat_board_details, null, false, component);
  }

  public static FragmentChatBoardDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBoardDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id; the cast assumes the view was
    // inflated from fragment_chat_board_details.
    return (FragmentChatBoardDetailsBinding)bind(component, view, R.layout.fragment_chat_board_details);
  }
}
