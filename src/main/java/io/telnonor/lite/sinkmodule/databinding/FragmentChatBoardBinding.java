/*
 * Declares the two typed view handles of the chat board fragment layout and the static methods
 * that inflate or bind it. Overloads without a component argument forward to those with one,
 * passing DataBindingUtil's default component. Those hand the fragment_chat_board layout id to
 * ViewDataBinding, which builds the concrete subclass that fills both fields through the protected
 * constructor.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;

public abstract class FragmentChatBoardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout chatBoardFragment;

  @NonNull
  public final UTTextView tvCount;

  protected FragmentChatBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chatBoardFragment, UTTextView tvCount) {
    // The local field count goes to the superclass; the concrete subclass passes 0, since nothing
    // here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBoardFragment = chatBoardFragment;
    this.tvCount = tvCount;
  }

  @NonNull
  public static FragmentChatBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return ViewDataBinding.<FragmentChatBoardBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fragment_chat_board, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentChatBoardBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fragment_chat_board, null, false, component);
  }

  public static FragmentChatBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by this layout's id and casts the result to this type.
    return (FragmentChatBoardBinding)bind(component, view, io.telnonor.lite.sinkmodule.R.layout.fragment_chat_board);
  }
}
