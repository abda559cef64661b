/*
 * Declares the typed view fields of the fragment_chat_board_comment data-binding layout, a
 * RecyclerView and a UTTextView tv_comment_count, on top of ViewDataBinding. Its static inflate
 * and bind methods never construct instances themselves: they pass the layout id to
 * ViewDataBinding, which builds the concrete binding class for that layout through the binding
 * component. The overloads without a component argument use DataBindingUtil's default component
 * and forward to the deprecated overloads that take one.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentChatBoardCommentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView tvCommentCount;

  protected FragmentChatBoardCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, UTTextView tvCommentCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvCommentCount = tvCommentCount;
  }

  @NonNull
  public static FragmentChatBoardCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBoardCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the given component and returns the binding
    // created for it; with attachToRoot true the view is added to root.
    return ViewDataBinding.<FragmentChatBoardCommentBinding>inflateInternal(inflater, R.layout.fragment_chat_board_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatBoardCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBoardCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatBoardCommentBinding>inflateInternal(inflater, R.layout.fragment_chat_board_comment, null, false, component);
  }

  public static FragmentChatBoardCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBoardCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding machinery which class to build for this view, and the result
    // is cast back to this type.
    return (FragmentChatBoardCommentBinding)bind(component, view, R.layout.fragment_chat_board_comment);
  }
}
