/*
 * Holds typed references to the keyboard content layout's views, each found by id once at bind
 * time. Both inflate overloads inflate the layout without attaching it, add it to the parent
 * themselves only when asked, and pass the root to bind. bind looks up twelve child views in a
 * fixed order, stops at the first missing one, and throws with that view's resource name. The root
 * itself serves as both rootView and blockView, and since every field is final, a binding reflects
 * the hierarchy as it was when bound.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.WhatUpView;

public final class KeyboardContentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout LayMsg;

  /**
   * This is the same object as the root, because bind assigns the cast root view here instead of
   * searching the children.
   */
  @NonNull
  public final FrameLayout blockView;

  @NonNull
  public final RecyclerView emojiRv;

  @NonNull
  public final UTTextView expireTxt;

  @NonNull
  public final UTTextView goChat;

  @NonNull
  public final UTTextView goWhat;

  @NonNull
  public final FrameLayout imgNavi;

  @NonNull
  public final LinearLayout indicatorPointView;

  @NonNull
  public final FrameLayout indicatorView;

  @NonNull
  public final UTButton noReadMsg;

  @NonNull
  public final LinearLayout pontLay;

  @NonNull
  public final LottieAnimationView switchAn;

  @NonNull
  public final WhatUpView whatView;

  private KeyboardContentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout LayMsg, @NonNull FrameLayout blockView, @NonNull RecyclerView emojiRv,
      @NonNull UTTextView expireTxt, @NonNull UTTextView goChat, @NonNull UTTextView goWhat,
      @NonNull FrameLayout imgNavi, @NonNull LinearLayout indicatorPointView,
      @NonNull FrameLayout indicatorView, @NonNull UTButton noReadMsg,
      @NonNull LinearLayout pontLay, @NonNull LottieAnimationView switchAn,
      @NonNull WhatUpView whatView) {
    this.rootView = rootView;
    this.LayMsg = LayMsg;
    this.blockView = blockView;
    this.emojiRv = emojiRv;
    this.expireTxt = expireTxt;
    this.goChat = goChat;
    this.goWhat = goWhat;
    this.imgNavi = imgNavi;
    this.indicatorPointView = indicatorPointView;
    this.indicatorView = indicatorView;
    this.noReadMsg = noReadMsg;
    this.pontLay = pontLay;
    this.switchAn = switchAn;
    this.whatView = whatView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false makes inflate return the inflated root rather than the parent, which
    // bind needs to cast to FrameLayout.
    View root = inflater.inflate(R.layout.keyboard_content_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardContentLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Every break leaves this block early, so only a complete set of views reaches the return
    // inside it.
    missingId: {
      id = R.id.LayMsg;
      // The result type is inferred from the variable, so a view of another class under this id
      // fails at this assignment with a ClassCastException rather than yielding null.
      FrameLayout LayMsg = ViewBindings.findChildViewById(rootView, id);
      if (LayMsg == null) {
        break missingId;
      }

      // Nothing is looked up here, since the root view is used directly; the cast throws a
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout blockView = (FrameLayout) rootView;

      id = R.id.emojiRv;
      RecyclerView emojiRv = ViewBindings.findChildViewById(rootView, id);
      if (emojiRv == null) {
        break missingId;
      }

      id = R.id.expireTxt;
      UTTextView expireTxt = ViewBindings.findChildViewById(rootView, id);
      if (expireTxt == null) {
        break missingId;
      }

      id = R.id.goChat;
      UTTextView goChat = ViewBindings.findChildViewById(rootView, id);
      if (goChat == null) {
        break missingId;
      }

      id = R.id.goWhat;
      UTTextView goWhat = ViewBindings.findChildViewById(rootView, id);
      if (goWhat == null) {
        break missingId;
      }

      id = R.id.img_navi;
      FrameLayout imgNavi = ViewBindings.findChildViewById(rootView, id);
      if (imgNavi == null) {
        break missingId;
      }

      id = R.id.indicatorPointView;
      LinearLayout indicatorPointView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPointView == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      FrameLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.noReadMsg;
      UTButton noReadMsg = ViewBindings.findChildViewById(rootView, id);
      if (noReadMsg == null) {
        break missingId;
      }

      id = R.id.pontLay;
      LinearLayout pontLay = ViewBindings.findChildViewById(rootView, id);
      if (pontLay == null) {
        break missingId;
      }

      id = R.id.switchAn;
      LottieAnimationView switchAn = ViewBindings.findChildViewById(rootView, id);
      if (switchAn == null) {
        break missingId;
      }

      id = R.id.whatView;
      WhatUpView whatView = ViewBindings.findChildViewById(rootView, id);
      if (whatView == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and blockView end up the same object.
      return new KeyboardContentLayoutBinding((FrameLayout) rootView, LayMsg, blockView, emojiRv,
          expireTxt, goChat, goWhat, imgNavi, indicatorPointView, indicatorView, noReadMsg, pontLay,
          switchAn, whatView);
    }
    // For example, if switchAn is absent, id was last set to R.id.switchAn and the message ends
    // with that id's full resource name; getResourceName itself throws Resources.NotFoundException
    // for an id unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
