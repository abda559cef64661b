package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public final class ViewUserDailyLotteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTTextView lotteryBtn;

  @NonNull
  public final UTTextView timeTxt;

  @NonNull
  public final UTTextView tomorrowBtn;

  private ViewUserDailyLotteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTTextView lotteryBtn,
      @NonNull UTTextView timeTxt,
      @NonNull UTTextView tomorrowBtn) {
    this.rootView = rootView;
    this.lotteryBtn = lotteryBtn;
    this.timeTxt = timeTxt;
    this.tomorrowBtn = tomorrowBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserDailyLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserDailyLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_daily_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserDailyLotteryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.lotteryBtn;
      UTTextView lotteryBtn = ViewBindings.findChildViewById(rootView, id);
      if (lotteryBtn == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      UTTextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.tomorrowBtn;
      UTTextView tomorrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowBtn == null) {
        break missingId;
      }

      return new ViewUserDailyLotteryBinding((ConstraintLayout) rootView, lotteryBtn, timeTxt, tomorrowBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
