/*
 * Binds the voice-recording panel's thirteen child views to final fields, so callers reach them
 * without repeated lookups. Unlike the other bindings here, inflate puts the layout straight into
 * a required parent and then binds that parent, so the parent itself becomes the root. bind looks
 * up each view by id in a fixed order. It either returns an instance with every field set or
 * throws, naming the first id it could not find; no instance is built with a null field.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class VoiceRecordLayBinding implements ViewBinding {
  /**
   * The view passed to bind; when the binding comes from inflate, this is the caller's parent
   * rather than a newly inflated view. getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animateView;

  @NonNull
  public final ConstraintLayout animateViewLay;

  @NonNull
  public final ImageView cancelArrow;

  @NonNull
  public final UTTextView countdownTxt;

  @NonNull
  public final UTTextView fingerHintTxt;

  @NonNull
  public final LinearLayout fontLay;

  @NonNull
  public final UTTextView hintTxt;

  @NonNull
  public final LottieAnimationView lockedIm;

  @NonNull
  public final UTTextView mesureTxt;

  @NonNull
  public final ImageView sendBtn;

  @NonNull
  public final UTTextView sendHintTxt;

  @NonNull
  public final ImageView voiceOrSendIm;

  @NonNull
  public final UTTextView voiceTimeTxt;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private VoiceRecordLayBinding(@NonNull View rootView, @NonNull LottieAnimationView animateView,
      @NonNull ConstraintLayout animateViewLay, @NonNull ImageView cancelArrow,
      @NonNull UTTextView countdownTxt, @NonNull UTTextView fingerHintTxt,
      @NonNull LinearLayout fontLay, @NonNull UTTextView hintTxt,
      @NonNull LottieAnimationView lockedIm, @NonNull UTTextView mesureTxt,
      @NonNull ImageView sendBtn, @NonNull UTTextView sendHintTxt, @NonNull ImageView voiceOrSendIm,
      @NonNull UTTextView voiceTimeTxt) {
    this.rootView = rootView;
    this.animateView = animateView;
    this.animateViewLay = animateViewLay;
    this.cancelArrow = cancelArrow;
    this.countdownTxt = countdownTxt;
    this.fingerHintTxt = fingerHintTxt;
    this.fontLay = fontLay;
    this.hintTxt = hintTxt;
    this.lockedIm = lockedIm;
    this.mesureTxt = mesureTxt;
    this.sendBtn = sendBtn;
    this.sendHintTxt = sendHintTxt;
    this.voiceOrSendIm = voiceOrSendIm;
    this.voiceTimeTxt = voiceTimeTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRecordLayBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the parent is what bind
    // receives and searches.
    inflater.inflate(R.layout.voice_record_lay, parent);
    return bind(parent);
  }

  @NonNull
  public static VoiceRecordLayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup stores its id first, and a null result breaks out of this block to the throw
    // below. A pass that finds every view reaches the return. Example: if cancelArrow is absent,
    // id still holds R.id.cancelArrow when the break happens, so the error names that resource and
    // skips the ten lookups after it.
    missingId: {
      id = R.id.animateView;
      LottieAnimationView animateView = ViewBindings.findChildViewById(rootView, id);
      if (animateView == null) {
        break missingId;
      }

      id = R.id.animateViewLay;
      ConstraintLayout animateViewLay = ViewBindings.findChildViewById(rootView, id);
      if (animateViewLay == null) {
        break missingId;
      }

      id = R.id.cancelArrow;
      ImageView cancelArrow = ViewBindings.findChildViewById(rootView, id);
      if (cancelArrow == null) {
        break missingId;
      }

      id = R.id.countdownTxt;
      UTTextView countdownTxt = ViewBindings.findChildViewById(rootView, id);
      if (countdownTxt == null) {
        break missingId;
      }

      id = R.id.fingerHintTxt;
      UTTextView fingerHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (fingerHintTxt == null) {
        break missingId;
      }

      id = R.id.fontLay;
      LinearLayout fontLay = ViewBindings.findChildViewById(rootView, id);
      if (fontLay == null) {
        break missingId;
      }

      id = R.id.hintTxt;
      UTTextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.lockedIm;
      LottieAnimationView lockedIm = ViewBindings.findChildViewById(rootView, id);
      if (lockedIm == null) {
        break missingId;
      }

      id = R.id.mesureTxt;
      UTTextView mesureTxt = ViewBindings.findChildViewById(rootView, id);
      if (mesureTxt == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      ImageView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.sendHintTxt;
      UTTextView sendHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (sendHintTxt == null) {
        break missingId;
      }

      id = R.id.voiceOrSendIm;
      ImageView voiceOrSendIm = ViewBindings.findChildViewById(rootView, id);
      if (voiceOrSendIm == null) {
        break missingId;
      }

      id = R.id.voiceTimeTxt;
      UTTextView voiceTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (voiceTimeTxt == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, so every field of the new
      // binding is set.
      return new VoiceRecordLayBinding(rootView, animateView, animateViewLay, cancelArrow,
          countdownTxt, fingerHintTxt, fontLay, hintTxt, lockedIm, mesureTxt, sendBtn, sendHintTxt,
          voiceOrSendIm, voiceTimeTxt);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message, and it throws its own exception instead if the resources do not know that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
