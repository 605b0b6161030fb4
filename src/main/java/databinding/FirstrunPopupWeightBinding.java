/*
 * Wraps the weight unit popup, a LinearLayout root with two TextView options, tvKg and tvLb.
 * Either inflate overload builds the tree from firstrun_popup_weight and passes its root to bind,
 * which casts it and calls the private constructor to resolve both options by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of firstrun_popup_weight.xml, the profile weight unit popup (kg / lb). */
public final class FirstrunPopupWeightBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvKg;
    public final TextView tvLb;

    private FirstrunPopupWeightBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvKg = rootView.findViewById(R.id.tvKg);
        this.tvLb = rootView.findViewById(R.id.tvLb);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FirstrunPopupWeightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FirstrunPopupWeightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.firstrun_popup_weight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any View, such as a root inflated elsewhere, but it must be a LinearLayout or the
     * cast throws ClassCastException. Missing ids leave the options null.
     */
    public static FirstrunPopupWeightBinding bind(View view) {
        return new FirstrunPopupWeightBinding((LinearLayout) view);
    }
}
