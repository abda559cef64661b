/*
 * Binds the chat card item layout. inflate builds it from item_chat_card, and bind fetches
 * itemChatCardIvClose, the two text views and itemChatRvSticker by ID. bind returns a binding with
 * the ConstraintLayout root, or throws NullPointerException naming the first ID it did not find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemChatCardIvClose;

  @NonNull
  public final UTTextView itemChatCardTvContent;

  @NonNull
  public final UTTextView itemChatCardTvTitle;

  /**
   * The RecyclerView is only located here; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView itemChatRvSticker;

  private ItemChatCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemChatCardIvClose, @NonNull UTTextView itemChatCardTvContent,
      @NonNull UTTextView itemChatCardTvTitle, @NonNull RecyclerView itemChatRvSticker) {
    this.rootView = rootView;
    this.itemChatCardIvClose = itemChatCardIvClose;
    this.itemChatCardTvContent = itemChatCardTvContent;
    this.itemChatCardTvTitle = itemChatCardTvTitle;
    this.itemChatRvSticker = itemChatRvSticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; when attachToParent is true the next line
    // adds the view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatCardBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and id tracks the current lookup, so if itemChatCardTvTitle is
    // missing, the first two pass and the error names itemChatCardTvTitle.
    missingId: {
      id = R.id.itemChatCardIvClose;
      ImageView itemChatCardIvClose = ViewBindings.findChildViewById(rootView, id);
      if (itemChatCardIvClose == null) {
        break missingId;
      }

      id = R.id.itemChatCardTvContent;
      UTTextView itemChatCardTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemChatCardTvContent == null) {
        break missingId;
      }

      id = R.id.itemChatCardTvTitle;
      UTTextView itemChatCardTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChatCardTvTitle == null) {
        break missingId;
      }

      id = R.id.itemChatRvSticker;
      RecyclerView itemChatRvSticker = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRvSticker == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ItemChatCardBinding((ConstraintLayout) rootView, itemChatCardIvClose,
          itemChatCardTvContent, itemChatCardTvTitle, itemChatRvSticker);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
