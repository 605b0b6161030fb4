/*
 * Binds one row of the weight list: a LinearLayout root holding three TextViews for a time, a
 * weight and a change. inflate builds the row from item_weight and bind casts its root, after
 * which the private constructor finds the three views by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of item_weight.xml, one row of the Weight screen's list. */
public final class ItemWeightBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTime;
    public final TextView tvWeight;
    public final TextView tvChange;

    private ItemWeightBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The three texts are looked up independently, so their order in the layout does not
        // matter. An absent id only nulls its own field.
        this.tvTime = rootView.findViewById(R.id.tvTime);
        this.tvWeight = rootView.findViewById(R.id.tvWeight);
        this.tvChange = rootView.findViewById(R.id.tvChange);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemWeightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemWeightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_weight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemWeightBinding bind(View view) {
        // A non-LinearLayout root throws ClassCastException here, before any lookup is made.
        return new ItemWeightBinding((LinearLayout) view);
    }
}
