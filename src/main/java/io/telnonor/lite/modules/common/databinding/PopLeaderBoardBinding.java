/*
 * Binds the pop_leader_board layout: a ConstraintLayout root with title, content and confirm text
 * views and a RainbowBKView. The inflate overloads build the tree and pass it to bind. bind
 * requires all four children, checks them in the order confirm_tv, content_tv, rainbow_View,
 * title_tv, and throws a NullPointerException naming the first one that is absent.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.telnonor.lite.view.RainbowBKView;
import io.cybezo.utwidget.UTTextView;

public final class PopLeaderBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTTextView confirmTv;

  @NonNull
  public final UTTextView contentTv;

  /**
   * Looked up through R.id.rainbow_View, with a capital V, so the ID in the layout must match that
   * spelling exactly.
   */
  @NonNull
  public final RainbowBKView rainbowView;

  @NonNull
  public final UTTextView titleTv;

  private PopLeaderBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTTextView confirmTv, @NonNull UTTextView contentTv,
      @NonNull RainbowBKView rainbowView, @NonNull UTTextView titleTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.rainbowView = rainbowView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches through addView; attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.pop_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLeaderBoardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    missingId: {
      id = R.id.confirm_tv;
      UTTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      UTTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // Example: with confirm_tv and content_tv found but rainbow_View absent, the break leaves id
      // on rainbow_View, and title_tv is never checked.
      id = R.id.rainbow_View;
      RainbowBKView rainbowView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      UTTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed; any other root type
      // throws ClassCastException here.
      return new PopLeaderBoardBinding((ConstraintLayout) rootView, confirmTv, contentTv,
          rainbowView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
