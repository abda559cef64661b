package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.telnonor.lite.sinkmodule.R;

public final class ViewUserCenterPopsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarOnlineImageView imgPopsAvatar0;

  @NonNull
  public final AvatarOnlineImageView imgPopsAvatar1;

  @NonNull
  public final AvatarOnlineImageView imgPopsAvatar2;

  @NonNull
  public final AvatarOnlineImageView imgPopsAvatar3;

  @NonNull
  public final AvatarOnlineImageView imgPopsAvatar4;

  @NonNull
  public final ImageView imgPopsUp;

  @NonNull
  public final UTTextView tvPops;

  private ViewUserCenterPopsBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarOnlineImageView imgPopsAvatar0, @NonNull AvatarOnlineImageView imgPopsAvatar1, @NonNull AvatarOnlineImageView imgPopsAvatar2, @NonNull AvatarOnlineImageView imgPopsAvatar3, @NonNull AvatarOnlineImageView imgPopsAvatar4, @NonNull ImageView imgPopsUp, @NonNull UTTextView tvPops) {
    this.rootView = rootView;
    this.imgPopsAvatar0 = imgPopsAvatar0;
    this.imgPopsAvatar1 = imgPopsAvatar1;
    this.imgPopsAvatar2 = imgPopsAvatar2;
    this.imgPopsAvatar3 = imgPopsAvatar3;
    this.imgPopsAvatar4 = imgPopsAvatar4;
    this.imgPopsUp = imgPopsUp;
    this.tvPops = tvPops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserCenterPopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserCenterPopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_center_pops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserCenterPopsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.imgPopsAvatar0;
      AvatarOnlineImageView imgPopsAvatar0 = ViewBindings.findChildViewById(rootView, id);
      if (imgPopsAvatar0 == null) {
        break missingId;
      }

      id = R.id.imgPopsAvatar1;
      AvatarOnlineImageView imgPopsAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPopsAvatar1 == null) {
        break missingId;
      }

      id = R.id.imgPopsAvatar2;
      AvatarOnlineImageView imgPopsAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPopsAvatar2 == null) {
        break missingId;
      }

      id = R.id.imgPopsAvatar3;
      AvatarOnlineImageView imgPopsAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgPopsAvatar3 == null) {
        break missingId;
      }

      id = R.id.imgPopsAvatar4;
      AvatarOnlineImageView imgPopsAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (imgPopsAvatar4 == null) {
        break missingId;
      }

      id = R.id.imgPopsUp;
      ImageView imgPopsUp = ViewBindings.findChildViewById(rootView, id);
      if (imgPopsUp == null) {
        break missingId;
      }

      id = R.id.tvPops;
      UTTextView tvPops = ViewBindings.findChildViewById(rootView, id);
      if (tvPops == null) {
        break missingId;
      }

      return new ViewUserCenterPopsBinding((ConstraintLayout) rootView, imgPopsAvatar0, imgPopsAvatar1, imgPopsAvatar2, imgPopsAvatar3, imgPopsAvatar4, imgPopsUp, tvPops);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
