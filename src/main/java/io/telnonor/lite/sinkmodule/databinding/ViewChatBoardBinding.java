/*
 * Declares the chat board layout's single tvPostCount reference for data binding. The inflate and
 * bind factories for R.layout.view_chat_board fall back to DataBindingUtil's default component and
 * hand off to the library.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewChatBoardBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView tvPostCount;

  /**
   * ViewChatBoardBindingImpl calls this with a local field count of 0 and the text view taken from
   * slot 1 of its mapped array.
   */
  protected ViewChatBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView tvPostCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPostCount = tvPostCount;
  }

  @NonNull
  public static ViewChatBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewChatBoardBinding>inflateInternal(inflater, R.layout.view_chat_board, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChatBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the inflated view detached.
    return ViewDataBinding.<ViewChatBoardBinding>inflateInternal(inflater, R.layout.view_chat_board, null, false, component);
  }

  @NonNull
  public static ViewChatBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was not inflated from view_chat_board.
    return (ViewChatBoardBinding)bind(component, view, R.layout.view_chat_board);
  }
}
