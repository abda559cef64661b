package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.im.audio.VoiceRecordView;
import io.telnonor.lite.sinkmodule.R;

public abstract class ViewImChatAudioRecordeBinding extends ViewDataBinding {
  @NonNull
  public final VoiceRecordView mVoiceRecordView;

  protected ViewImChatAudioRecordeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VoiceRecordView mVoiceRecordView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mVoiceRecordView = mVoiceRecordView;
  }

  @NonNull
  public static ViewImChatAudioRecordeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImChatAudioRecordeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewImChatAudioRecordeBinding>inflateInternal(inflater, R.layout.view_im_chat_audio_recorde, root, attachToRoot, component);
  }

  @NonNull
  public static ViewImChatAudioRecordeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImChatAudioRecordeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewImChatAudioRecordeBinding>inflateInternal(inflater, R.layout.view_im_chat_audio_recorde, null, false, component);
  }

  public static ViewImChatAudioRecordeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewImChatAudioRecordeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewImChatAudioRecordeBinding)bind(component, view, R.layout.view_im_chat_audio_recorde);
  }
}
