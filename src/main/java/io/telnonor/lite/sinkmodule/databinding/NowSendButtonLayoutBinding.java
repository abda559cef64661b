/*
 * Holds typed, non-null references to the views of now_send_button_layout: a Lottie animation
 * view, an image, a text view and the LinearLayout root. Every inflate path goes through bind.
 * bind resolves the three children by ID in a fixed order and throws on the first one that is
 * absent, naming its resource.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class NowSendButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView mLottieAnimationView;

  /**
   * This is the same object getRoot returns; bind takes it from the root view itself instead of
   * looking up an ID.
   */
  @NonNull
  public final LinearLayout nowBntRootView;

  @NonNull
  public final AppCompatImageView sendImage;

  @NonNull
  public final UTTextView textView;

  private NowSendButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView mLottieAnimationView, @NonNull LinearLayout nowBntRootView,
      @NonNull AppCompatImageView sendImage, @NonNull UTTextView textView) {
    this.rootView = rootView;
    this.mLottieAnimationView = mLottieAnimationView;
    this.nowBntRootView = nowBntRootView;
    this.sendImage = sendImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowSendButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowSendButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means bind always receives the layout's own root.
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.now_send_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowSendButtonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.mLottieAnimationView;
      LottieAnimationView mLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (mLottieAnimationView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before sendImage
      // and textView are searched.
      LinearLayout nowBntRootView = (LinearLayout) rootView;

      id = R.id.sendImage;
      AppCompatImageView sendImage = ViewBindings.findChildViewById(rootView, id);
      if (sendImage == null) {
        break missingId;
      }

      id = R.id.textView;
      UTTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new NowSendButtonLayoutBinding((LinearLayout) rootView, mLottieAnimationView,
          nowBntRootView, sendImage, textView);
    }
    // id still holds the lookup that failed. For example, if sendImage is missing, id is
    // R.id.sendImage, and the message names that resource while the views already found are
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
