/*
 * Exposes the chart mode popup's root and its two option text views, resolved by id in the
 * constructor from the root that bind receives. inflate creates that root from the layout and may
 * attach it, so every instance is built through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of popup_weight_chart_mode.xml, the Weight chart's by day / by month chooser. */
public final class PopupWeightChartModeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvShortByDay;
    public final TextView tvShortByMonth;

    private PopupWeightChartModeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvShortByDay = rootView.findViewById(R.id.tvShortByDay);
        this.tvShortByMonth = rootView.findViewById(R.id.tvShortByMonth);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupWeightChartModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupWeightChartModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_weight_chart_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupWeightChartModeBinding bind(View view) {
        // The cast requires the layout's top element to be a LinearLayout; any other root view
        // throws ClassCastException before a field is set.
        return new PopupWeightChartModeBinding((LinearLayout) view);
    }
}
