/*
 * Declares the data binding type for map_item_th_history_ranking_layout: nine public, final
 * references to the layout's views, filled in by a protected constructor. The class is abstract.
 * Its static inflate and bind methods delegate to ViewDataBinding with a binding component and
 * cast the object the data binding library builds for this layout id. The non-deprecated overloads
 * pass the default component from DataBindingUtil. The deprecated ones take the component from the
 * caller.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

/**
 * Concrete instances come from the library's binding creation for this layout, such as
 * MapItemThHistoryRankingLayoutBindingImpl; callers only see this abstract type.
 */
public abstract class MapItemThHistoryRankingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout avatarRootView;

    @NonNull
    public final UTButton bntView;

    @NonNull
    public final ConstraintLayout contentView;

    /**
     * Named as an image but typed as UTTextView; the type follows the layout, not the name.
     */
    @NonNull
    public final UTTextView imageView1;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final UTTextView integralTv;

    @NonNull
    public final View lineView1;

    @NonNull
    public final UTTextView timeView;

    @NonNull
    public final UTTextView titleView;

    /**
     * _localFieldCount is how many observable fields the binding watches, and the subclass passes
     * 0. The view arguments arrive in this parameter order, not in layout order.
     */
    protected MapItemThHistoryRankingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout avatarRootView, UTButton bntView, ConstraintLayout contentView, UTTextView imageView1, AppCompatImageView imageView2, UTTextView integralTv, View lineView1, UTTextView timeView, UTTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarRootView = avatarRootView;
        this.bntView = bntView;
        this.contentView = contentView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.integralTv = integralTv;
        this.lineView1 = lineView1;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    @NonNull
    public static MapItemThHistoryRankingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; a null root with attachToRoot false just inflates a
        // detached tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapItemThHistoryRankingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding the library creates for
        // it. The cast holds because the created binding extends this class.
        return (MapItemThHistoryRankingLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.map_item_th_history_ranking_layout, root, attachToRoot, component);
    }

    @NonNull
    public static MapItemThHistoryRankingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapItemThHistoryRankingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with a null parent and attach false, then casts the library-built
        // binding.
        return (MapItemThHistoryRankingLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.map_item_th_history_ranking_layout, null, false, component);
    }

    /**
     * Binds an existing, already inflated view tree of this layout instead of inflating a new one.
     */
    public static MapItemThHistoryRankingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MapItemThHistoryRankingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout id along with the view so the library builds the binding for the
        // right layout. The result is cast to this type.
        return (MapItemThHistoryRankingLayoutBinding) bind(component, view, R.layout.map_item_th_history_ranking_layout);
    }
}
