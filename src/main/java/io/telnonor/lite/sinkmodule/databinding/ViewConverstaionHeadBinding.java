package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.im.view.IMConversationNoticeView;
import io.cybezo.ui.im.view.IMUnReadTextView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class ViewConverstaionHeadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout imLlGroupChat;

  @NonNull
  public final LinearLayout imLlRequests;

  @NonNull
  public final UTTextView tvGroupNum;

  @NonNull
  public final IMUnReadTextView tvImRequestNum;

  @NonNull
  public final IMConversationNoticeView vImNoticeView;

  protected ViewConverstaionHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout imLlGroupChat,
      LinearLayout imLlRequests,
      UTTextView tvGroupNum,
      IMUnReadTextView tvImRequestNum,
      IMConversationNoticeView vImNoticeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imLlGroupChat = imLlGroupChat;
    this.imLlRequests = imLlRequests;
    this.tvGroupNum = tvGroupNum;
    this.tvImRequestNum = tvImRequestNum;
    this.vImNoticeView = vImNoticeView;
  }

  @NonNull
  public static ViewConverstaionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewConverstaionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewConverstaionHeadBinding>inflateInternal(inflater, R.layout.view_converstaion_head, root, attachToRoot, component);
  }

  @NonNull
  public static ViewConverstaionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewConverstaionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewConverstaionHeadBinding>inflateInternal(inflater, R.layout.view_converstaion_head, null, false, component);
  }

  public static ViewConverstaionHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewConverstaionHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewConverstaionHeadBinding)bind(component, view, R.layout.view_converstaion_head);
  }
}
