package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.telnonor.lite.modules.now.R;
import io.telnonor.lite.view.LoadingView;

public abstract class FragmentChatBoardListBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout topFrame;

  protected FragmentChatBoardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      FrameLayout topFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topFrame = topFrame;
  }

  @NonNull
  public static FragmentChatBoardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBoardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatBoardListBinding>inflateInternal(inflater, R.layout.fragment_chat_board_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatBoardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBoardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatBoardListBinding>inflateInternal(inflater, R.layout.fragment_chat_board_list, null, false, component);
  }

  public static FragmentChatBoardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBoardListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatBoardListBinding)bind(component, view, R.layout.fragment_chat_board_list);
  }
}
