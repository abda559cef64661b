package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import io.telnonor.lite.map.footstep.view.marquee.MarqueeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.component.empty.EmptyView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentLifeFootstepBinding extends ViewDataBinding {
  @NonNull
  public final View bgEmpty;

  @NonNull
  public final UTButton btnImport;

  @NonNull
  public final UTButton btnLeave;

  @NonNull
  public final UTButton btnWait;

  @NonNull
  public final FrameLayout frameMap;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final EmptyView layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutMarquee;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final MarqueeTextView tvMarquee;

  @NonNull
  public final UTTextView tvTitle;

  protected FragmentLifeFootstepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgEmpty,
      UTButton btnImport,
      UTButton btnLeave,
      UTButton btnWait,
      FrameLayout frameMap,
      AppCompatImageView imgClose,
      EmptyView layoutEmpty,
      ConstraintLayout layoutMarquee,
      RecyclerView recyclerView,
      UTTextView tvContent,
      MarqueeTextView tvMarquee,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgEmpty = bgEmpty;
    this.btnImport = btnImport;
    this.btnLeave = btnLeave;
    this.btnWait = btnWait;
    this.frameMap = frameMap;
    this.imgClose = imgClose;
    this.layoutEmpty = layoutEmpty;
    this.layoutMarquee = layoutMarquee;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvMarquee = tvMarquee;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentLifeFootstepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLifeFootstepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLifeFootstepBinding>inflateInternal(inflater, R.layout.fragment_life_footstep, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLifeFootstepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLifeFootstepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLifeFootstepBinding>inflateInternal(inflater, R.layout.fragment_life_footstep, null, false, component);
  }

  public static FragmentLifeFootstepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLifeFootstepBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLifeFootstepBinding)bind(component, view, R.layout.fragment_life_footstep);
  }
}
