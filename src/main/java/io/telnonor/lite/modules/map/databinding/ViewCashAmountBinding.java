/*
 * Binds the view_cash_amount layout's five views to typed fields: a TreasureHuntMoneyView
 * background, two UTTextViews, a LinearLayoutCompat and an AppCompatImageView. inflate attaches
 * the layout's content straight into the caller's parent and binds against that parent, which then
 * serves as the root. bind resolves the ids in order and throws a NullPointerException naming the
 * first one it cannot find. So any binding it returns has all five fields set.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.TreasureHuntMoneyView;
import io.cybezo.utwidget.UTTextView;

public final class ViewCashAmountBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Typed as TreasureHuntMoneyView, so bind throws ClassCastException if vca_bg in the layout is
     * any other view class.
     */
    @NonNull
    public final TreasureHuntMoneyView vcaBg;
    @NonNull
    public final UTTextView vcaContent;
    @NonNull
    public final UTTextView vcaHint;
    @NonNull
    public final LinearLayoutCompat vcaLayout;
    @NonNull
    public final AppCompatImageView vcaUnit;

    /**
     * Private; instances come only from bind, after every lookup has returned non-null.
     */
    private ViewCashAmountBinding(@NonNull View rootView, @NonNull TreasureHuntMoneyView vcaBg,
            @NonNull UTTextView vcaContent, @NonNull UTTextView vcaHint,
            @NonNull LinearLayoutCompat vcaLayout, @NonNull AppCompatImageView vcaUnit) {
        this.rootView = rootView;
        this.vcaBg = vcaBg;
        this.vcaContent = vcaContent;
        this.vcaHint = vcaHint;
        this.vcaLayout = vcaLayout;
        this.vcaUnit = vcaUnit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflation always attaches to parent, so calling this twice on the same parent adds a second
     * copy of the views under it.
     */
    @NonNull
    public static ViewCashAmountBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time; this explicit check fails first with the message
        // parent before LayoutInflater or bind see a null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_cash_amount, parent);
        // bind searches under parent, because that is where the inflated views were attached.
        return bind(parent);
    }

    @NonNull
    public static ViewCashAmountBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // Order is vca_bg, vca_content, vca_hint, vca_layout, vca_unit. If vca_hint and vca_unit
        // are both absent, the message names vca_hint, and vca_unit is never looked up.
        missingId: {
            id = R.id.vca_bg;
            TreasureHuntMoneyView vcaBg = ViewBindings.findChildViewById(rootView, id);
            if (vcaBg == null) {
                break missingId;
            }

            id = R.id.vca_content;
            UTTextView vcaContent = ViewBindings.findChildViewById(rootView, id);
            if (vcaContent == null) {
                break missingId;
            }

            id = R.id.vca_hint;
            UTTextView vcaHint = ViewBindings.findChildViewById(rootView, id);
            if (vcaHint == null) {
                break missingId;
            }

            id = R.id.vca_layout;
            LinearLayoutCompat vcaLayout = ViewBindings.findChildViewById(rootView, id);
            if (vcaLayout == null) {
                break missingId;
            }

            id = R.id.vca_unit;
            AppCompatImageView vcaUnit = ViewBindings.findChildViewById(rootView, id);
            if (vcaUnit == null) {
                break missingId;
            }

            return new ViewCashAmountBinding(rootView, vcaBg, vcaContent, vcaHint, vcaLayout,
                    vcaUnit);
        }
        // The resource name is produced only on failure, giving a message that ends in the id's
        // entry name, such as id/vca_hint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
