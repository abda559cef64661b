/*
 * Binds item_im_chat_spark, whose FrameLayout root has a single required notice text view. Both
 * inflate paths end in bind, which looks up that view and throws a NullPointerException naming it
 * if it is absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemImChatSparkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTTextView tvNotice;

  private ItemImChatSparkBinding(@NonNull FrameLayout rootView, @NonNull UTTextView tvNotice) {
    this.rootView = rootView;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImChatSparkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImChatSparkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens by addView below, which needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_im_chat_spark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImChatSparkBinding bind(@NonNull View rootView) {
    // With only one view to find, the failure is thrown directly and needs no labeled block to
    // track which id was missing.
    int id = R.id.tv_notice;
    UTTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
    if (tvNotice == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The cast requires the inflated root to be a FrameLayout; otherwise it throws
    // ClassCastException.
    return new ItemImChatSparkBinding((FrameLayout) rootView, tvNotice);
  }
}
