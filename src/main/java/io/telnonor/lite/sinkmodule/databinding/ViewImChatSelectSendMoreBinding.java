package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.IMChatNotifyStatusView;

public abstract class ViewImChatSelectSendMoreBinding extends ViewDataBinding {
  @NonNull
  public final View imChatSelectSendBg;

  @NonNull
  public final LinearLayout imChatSelectSendMoreLl;

  @NonNull
  public final ConstraintLayout imChatSelectSendMoreRoot;

  @NonNull
  public final LinearLayout llImcChatSelectCall;

  @NonNull
  public final UTTextView tvImChatSelectChangeBackground;

  @NonNull
  public final UTTextView tvImcChatSelectCall;

  @NonNull
  public final UTTextView tvImcChatSelectEvent;

  @NonNull
  public final UTTextView tvImcChatSelectPosition;

  @NonNull
  public final UTTextView tvImcChatSelectWhatsUp;

  @NonNull
  public final IMChatNotifyStatusView tvImChatSelectNotifyStatus;

  protected ViewImChatSelectSendMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View imChatSelectSendBg,
      LinearLayout imChatSelectSendMoreLl,
      ConstraintLayout imChatSelectSendMoreRoot,
      LinearLayout llImcChatSelectCall,
      UTTextView tvImChatSelectChangeBackground,
      UTTextView tvImcChatSelectCall,
      UTTextView tvImcChatSelectEvent,
      UTTextView tvImcChatSelectPosition,
      UTTextView tvImcChatSelectWhatsUp, IMChatNotifyStatusView tvImChatSelectNotifyStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imChatSelectSendBg = imChatSelectSendBg;
    this.imChatSelectSendMoreLl = imChatSelectSendMoreLl;
    this.imChatSelectSendMoreRoot = imChatSelectSendMoreRoot;
    this.llImcChatSelectCall = llImcChatSelectCall;
    this.tvImChatSelectChangeBackground = tvImChatSelectChangeBackground;
    this.tvImcChatSelectCall = tvImcChatSelectCall;
    this.tvImcChatSelectEvent = tvImcChatSelectEvent;
    this.tvImcChatSelectPosition = tvImcChatSelectPosition;
    this.tvImcChatSelectWhatsUp = tvImcChatSelectWhatsUp;
    this.tvImChatSelectNotifyStatus = tvImChatSelectNotifyStatus;
  }

  @NonNull
  public static ViewImChatSelectSendMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImChatSelectSendMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewImChatSelectSendMoreBinding>inflateInternal(inflater, R.layout.view_im_chat_select_send_more, root, attachToRoot, component);
  }

  @NonNull
  public static ViewImChatSelectSendMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImChatSelectSendMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewImChatSelectSendMoreBinding>inflateInternal(inflater, R.layout.view_im_chat_select_send_more, null, false, component);
  }

  public static ViewImChatSelectSendMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewImChatSelectSendMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewImChatSelectSendMoreBinding)bind(component, view, R.layout.view_im_chat_select_send_more);
  }
}
