package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.view.GradientTextView;

public abstract class FragmentImChatReplyListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvImReply;

  @NonNull
  public final GradientTextView tvReplyCount;

  protected FragmentImChatReplyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvImReply,
      GradientTextView tvReplyCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvImReply = rvImReply;
    this.tvReplyCount = tvReplyCount;
  }

  @NonNull
  public static FragmentImChatReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImChatReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImChatReplyListBinding>inflateInternal(inflater, R.layout.fragment_im_chat_reply_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImChatReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImChatReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImChatReplyListBinding>inflateInternal(inflater, R.layout.fragment_im_chat_reply_list, null, false, component);
  }

  public static FragmentImChatReplyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImChatReplyListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImChatReplyListBinding)bind(component, view, R.layout.fragment_im_chat_reply_list);
  }
}
