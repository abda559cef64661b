/*
 * Declares the data binding type for map_item_th_integral_competition_record_layout. It holds
 * twelve public, final view references, set once by a protected constructor, for a button, a
 * content container, three images, two lines and five text views. The class is abstract. Each
 * static inflate or bind call goes through ViewDataBinding with a binding component and casts the
 * result, which the data binding library creates for this layout id. The non-deprecated overloads
 * use DataBindingUtil's default component. The deprecated ones let the caller pass one.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Callers hold this abstract type, while the object behind it is built by the library;
 * MapItemThIntegralCompetitionRecordLayoutBindingImpl is the shown subclass.
 */
public abstract class MapItemThIntegralCompetitionRecordLayoutBinding extends ViewDataBinding {
    @NonNull
    public final UTButton bntView;

    /**
     * ConstraintLayout inside the item, distinct from the layout root, which the subclass keeps
     * privately.
     */
    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final UTTextView integralTv;

    /**
     * lineView1 and lineView2 are plain View references, so any view class with those ids binds.
     */
    @NonNull
    public final View lineView1;

    @NonNull
    public final View lineView2;

    @NonNull
    public final UTTextView moneyTv;

    @NonNull
    public final UTTextView rankTv;

    @NonNull
    public final UTTextView timeView;

    @NonNull
    public final UTTextView titleView;

    /**
     * _localFieldCount is the number of observed fields; the subclass passes 0. The twelve views
     * must be supplied in exactly this parameter order, which differs from their slot order in the
     * subclass.
     */
    protected MapItemThIntegralCompetitionRecordLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, UTButton bntView, ConstraintLayout contentView, AppCompatImageView imageView1, AppCompatImageView imageView2, AppCompatImageView imageView3, UTTextView integralTv, View lineView1, View lineView2, UTTextView moneyTv, UTTextView rankTv, UTTextView timeView, UTTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bntView = bntView;
        this.contentView = contentView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.integralTv = integralTv;
        this.lineView1 = lineView1;
        this.lineView2 = lineView2;
        this.moneyTv = moneyTv;
        this.rankTv = rankTv;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    @NonNull
    public static MapItemThIntegralCompetitionRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component; root may be null only when
        // attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapItemThIntegralCompetitionRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the library-built binding. The cast
        // succeeds because that binding extends this class.
        return (MapItemThIntegralCompetitionRecordLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.map_item_th_integral_competition_record_layout, root, attachToRoot, component);
    }

    @NonNull
    public static MapItemThIntegralCompetitionRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MapItemThIntegralCompetitionRecordLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates a detached tree with a null parent and attach false, using the given component.
        return (MapItemThIntegralCompetitionRecordLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.map_item_th_integral_competition_record_layout, null, false, component);
    }

    /**
     * Wraps a view tree that was already inflated from this layout, rather than inflating a new
     * one.
     */
    public static MapItemThIntegralCompetitionRecordLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MapItemThIntegralCompetitionRecordLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout id so the library builds the matching binding for view. The result is
        // cast to this type.
        return (MapItemThIntegralCompetitionRecordLayoutBinding) bind(component, view, R.layout.map_item_th_integral_competition_record_layout);
    }
}
