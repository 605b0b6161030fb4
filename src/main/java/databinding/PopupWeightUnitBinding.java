/*
 * Wraps the unit popup's root LinearLayout and its lb and kg text views. bind passes an existing
 * root to the private constructor, which finds both views by id, and inflate first creates that
 * root from the layout resource and may add it to a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of popup_weight_unit.xml, the Weight screen's lb / kg chooser. */
public final class PopupWeightUnitBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvLb;
    public final TextView tvKg;

    private PopupWeightUnitBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // A missing id leaves the field null instead of failing here; callers see the error only
        // when they touch the view.
        this.tvLb = rootView.findViewById(R.id.tvLb);
        this.tvKg = rootView.findViewById(R.id.tvKg);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupWeightUnitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupWeightUnitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_weight_unit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupWeightUnitBinding bind(View view) {
        return new PopupWeightUnitBinding((LinearLayout) view);
    }
}
