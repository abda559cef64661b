package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.ui.im.audio.VoiceRecordView;
import io.telnonor.lite.sinkmodule.R;

/**
 * Binds R.layout.view_im_chat_audio_recorde: its root and the 1 view that the code reads.
 */
public final class ViewImChatAudioRecordeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VoiceRecordView mVoiceRecordView;

  private ViewImChatAudioRecordeBinding(@NonNull ConstraintLayout rootView, @NonNull VoiceRecordView mVoiceRecordView) {
    this.rootView = rootView;
    this.mVoiceRecordView = mVoiceRecordView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImChatAudioRecordeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImChatAudioRecordeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_im_chat_audio_recorde, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImChatAudioRecordeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mVoiceRecordView;
      VoiceRecordView mVoiceRecordView = ViewBindings.findChildViewById(rootView, id);
      if (mVoiceRecordView == null) {
        break missingId;
      }

      return new ViewImChatAudioRecordeBinding((ConstraintLayout) rootView, mVoiceRecordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
