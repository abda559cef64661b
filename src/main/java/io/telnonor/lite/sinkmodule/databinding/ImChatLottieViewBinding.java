package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.cybezo.ui.im.view.MissYouView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

/**
 * Binds R.layout.im_chat_lottie_view: its root and the 6 views that the code reads.
 */
public final class ImChatLottieViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flImChatSendMiss;

  @NonNull
  public final LinearLayout llImChatSendMissNum;

  @NonNull
  public final UTTextView tvImChatSendMissNum;

  @NonNull
  public final LottieAnimationView vImChatLottie;

  @NonNull
  public final MissYouView vImChatMissYouAnimation;

  @NonNull
  public final LottieAnimationView vImChatSendMissLottie;

  private ImChatLottieViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flImChatSendMiss, @NonNull LinearLayout llImChatSendMissNum, @NonNull UTTextView tvImChatSendMissNum, @NonNull LottieAnimationView vImChatLottie, @NonNull MissYouView vImChatMissYouAnimation, @NonNull LottieAnimationView vImChatSendMissLottie) {
    this.rootView = rootView;
    this.flImChatSendMiss = flImChatSendMiss;
    this.llImChatSendMissNum = llImChatSendMissNum;
    this.tvImChatSendMissNum = tvImChatSendMissNum;
    this.vImChatLottie = vImChatLottie;
    this.vImChatMissYouAnimation = vImChatMissYouAnimation;
    this.vImChatSendMissLottie = vImChatSendMissLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImChatLottieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImChatLottieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_chat_lottie_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImChatLottieViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flImChatSendMiss;
      FrameLayout flImChatSendMiss = ViewBindings.findChildViewById(rootView, id);
      if (flImChatSendMiss == null) {
        break missingId;
      }

      id = R.id.llImChatSendMissNum;
      LinearLayout llImChatSendMissNum = ViewBindings.findChildViewById(rootView, id);
      if (llImChatSendMissNum == null) {
        break missingId;
      }

      id = R.id.tvImChatSendMissNum;
      UTTextView tvImChatSendMissNum = ViewBindings.findChildViewById(rootView, id);
      if (tvImChatSendMissNum == null) {
        break missingId;
      }

      id = R.id.vImChatLottie;
      LottieAnimationView vImChatLottie = ViewBindings.findChildViewById(rootView, id);
      if (vImChatLottie == null) {
        break missingId;
      }

      id = R.id.vImChatMissYouAnimation;
      MissYouView vImChatMissYouAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vImChatMissYouAnimation == null) {
        break missingId;
      }

      id = R.id.vImChatSendMissLottie;
      LottieAnimationView vImChatSendMissLottie = ViewBindings.findChildViewById(rootView, id);
      if (vImChatSendMissLottie == null) {
        break missingId;
      }

      return new ImChatLottieViewBinding((ConstraintLayout) rootView, flImChatSendMiss, llImChatSendMissNum, tvImChatSendMissNum, vImChatLottie, vImChatMissYouAnimation, vImChatSendMissLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
