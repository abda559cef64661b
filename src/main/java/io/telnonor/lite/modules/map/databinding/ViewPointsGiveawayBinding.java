package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public final class ViewPointsGiveawayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivUp;

  @NonNull
  public final UTTextView tvAccount;

  @NonNull
  public final UTTextView tvIntegral;

  @NonNull
  public final UTTextView tvRankNum;

  @NonNull
  public final UTTextView tvScore;

  private ViewPointsGiveawayBinding(@NonNull View rootView, @NonNull AppCompatImageView ivUp, @NonNull UTTextView tvAccount, @NonNull UTTextView tvIntegral, @NonNull UTTextView tvRankNum, @NonNull UTTextView tvScore) {
    this.rootView = rootView;
    this.ivUp = ivUp;
    this.tvAccount = tvAccount;
    this.tvIntegral = tvIntegral;
    this.tvRankNum = tvRankNum;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPointsGiveawayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_points_giveaway, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPointsGiveawayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivUp;
      AppCompatImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      UTTextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      UTTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvRankNum;
      UTTextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tvScore;
      UTTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      return new ViewPointsGiveawayBinding(rootView, ivUp, tvAccount, tvIntegral, tvRankNum, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

