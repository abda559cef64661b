/*
 * Declares an abstract data binding class for the now_fragment_chat_board_release_layout layout,
 * exposing twelve view references fixed at construction. Each inflate overload without a component
 * argument fetches DataBindingUtil's default component and forwards to the deprecated overload
 * that takes one, which calls ViewDataBinding.inflateInternal with this layout's ID. bind follows
 * the same pattern through ViewDataBinding.bind. Because the class is abstract, the objects these
 * methods return are concrete implementations selected by the data binding library for this
 * layout.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.bbs.view.ChatBoardCellView;
import io.telnonor.lite.modules.now.R;
import io.telnonor.lite.view.AnonymAvatarLayout;
import io.cybezo.utwidget.UTTextView;

public abstract class NowFragmentChatBoardReleaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AnonymAvatarLayout layoutAvatar;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final UTTextView timeTv;

  @NonNull
  public final UTTextView tryAgain;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final UTTextView uploadDec;

  @NonNull
  public final LinearLayout uploadRootView;

  @NonNull
  public final ChatBoardCellView viewCell;

  /**
   * Protected so only subclasses construct it; _bindingComponent, _root and _localFieldCount go to
   * ViewDataBinding unchanged, and the remaining arguments fill the public view fields.
   */
  protected NowFragmentChatBoardReleaseLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnonymAvatarLayout layoutAvatar, ProgressBar mProgressBar,
      RelativeLayout rlBack, RelativeLayout rlMenu, RelativeLayout rlShare,
      RelativeLayout rlTitle, UTTextView timeTv, UTTextView tryAgain, UTTextView tvTitle,
      UTTextView uploadDec, LinearLayout uploadRootView, ChatBoardCellView viewCell) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAvatar = layoutAvatar;
    this.mProgressBar = mProgressBar;
    this.rlBack = rlBack;
    this.rlMenu = rlMenu;
    this.rlShare = rlShare;
    this.rlTitle = rlTitle;
    this.timeTv = timeTv;
    this.tryAgain = tryAgain;
    this.tvTitle = tvTitle;
    this.uploadDec = uploadDec;
    this.uploadRootView = uploadRootView;
    this.viewCell = viewCell;
  }

  @NonNull
  public static NowFragmentChatBoardReleaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's current default component, so this overload behaves the
    // same as the four-argument one given that component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NowFragmentChatBoardReleaseLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal receives root and attachToRoot unchanged, so attaching is decided by the
    // inflater here rather than by a separate addView as in the view binding classes.
    return ViewDataBinding.<NowFragmentChatBoardReleaseLayoutBinding>inflateInternal(inflater, R.layout.now_fragment_chat_board_release_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NowFragmentChatBoardReleaseLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NowFragmentChatBoardReleaseLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The no-parent form passes null and false, so the result is not attached and its root gets no
    // parent layout parameters.
    return ViewDataBinding.<NowFragmentChatBoardReleaseLayoutBinding>inflateInternal(inflater, R.layout.now_fragment_chat_board_release_layout, null, false, component);
  }

  public static NowFragmentChatBoardReleaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NowFragmentChatBoardReleaseLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for this layout ID; the cast narrows it to
    // this type.
    return (NowFragmentChatBoardReleaseLayoutBinding)bind(component, view, R.layout.now_fragment_chat_board_release_layout);
  }
}
