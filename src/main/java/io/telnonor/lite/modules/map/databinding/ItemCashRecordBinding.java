/*
 * Holds typed references to the views of the item_cash_record layout. The inflate overloads build
 * that layout and pass its root to bind, which looks up seven child views by ID and stores them
 * with the root in one instance whose fields are final. bind can also wrap a tree inflated
 * elsewhere, as long as it has every one of those IDs.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemCashRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivIntegral;

  @NonNull
  public final LinearLayoutCompat llMoney;

  @NonNull
  public final UTTextView tvCoin;

  @NonNull
  public final UTTextView tvMoney;

  @NonNull
  public final UTTextView tvTag;

  @NonNull
  public final UTTextView tvTime;

  /**
   * Private, so an instance exists only after bind has found every view, which is why each field
   * can be marked non-null.
   */
  private ItemCashRecordBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCoin,
      @NonNull AppCompatImageView ivIntegral, @NonNull LinearLayoutCompat llMoney,
      @NonNull UTTextView tvCoin, @NonNull UTTextView tvMoney, @NonNull UTTextView tvTag,
      @NonNull UTTextView tvTime) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivIntegral = ivIntegral;
    this.llMoney = llMoney;
    this.tvCoin = tvCoin;
    this.tvMoney = tvMoney;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to derive layout parameters from, and the
    // returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false here and done by hand below, so a true attachToParent needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_cash_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID that was not found,
    // and the lines after the block report that one; the views after it are not searched.
    missingId: {
      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_integral;
      AppCompatImageView ivIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegral == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayoutCompat llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      UTTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_money;
      UTTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      UTTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All seven views were found; the cast requires the layout root to be a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new ItemCashRecordBinding((ConstraintLayout) rootView, ivCoin, ivIntegral, llMoney,
          tvCoin, tvMoney, tvTag, tvTime);
    }
    // The numeric ID is turned into its resource name for the message, so a missing tv_money view
    // is reported by a name ending in id/tv_money.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
