package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarImageView;

public abstract class ViewImChatEventBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivChatShareEventLocation;

  @NonNull
  public final UTTextView tvChatShareEventContent;

  @NonNull
  public final UTTextView tvChatShareEventLocation;

  @NonNull
  public final UTTextView tvChatShareEventTime;

  @NonNull
  public final UTTextView tvChatShareEventUserDistance;

  @NonNull
  public final UTTextView tvChatShareEventUserName;

  @NonNull
  public final AvatarImageView vChatShareEventUserAvatar;

  protected ViewImChatEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivChatShareEventLocation,
      UTTextView tvChatShareEventContent,
      UTTextView tvChatShareEventLocation,
      UTTextView tvChatShareEventTime,
      UTTextView tvChatShareEventUserDistance,
      UTTextView tvChatShareEventUserName,
      AvatarImageView vChatShareEventUserAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChatShareEventLocation = ivChatShareEventLocation;
    this.tvChatShareEventContent = tvChatShareEventContent;
    this.tvChatShareEventLocation = tvChatShareEventLocation;
    this.tvChatShareEventTime = tvChatShareEventTime;
    this.tvChatShareEventUserDistance = tvChatShareEventUserDistance;
    this.tvChatShareEventUserName = tvChatShareEventUserName;
    this.vChatShareEventUserAvatar = vChatShareEventUserAvatar;
  }

  @NonNull
  public static ViewImChatEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImChatEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewImChatEventBinding>inflateInternal(inflater, R.layout.view_im_chat_event, root, attachToRoot, component);
  }

  @NonNull
  public static ViewImChatEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImChatEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewImChatEventBinding>inflateInternal(inflater, R.layout.view_im_chat_event, null, false, component);
  }

  public static ViewImChatEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewImChatEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewImChatEventBinding)bind(component, view, R.layout.view_im_chat_event);
  }
}
