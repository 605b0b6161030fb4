/*
 * Gives the Report popup's root and its steps, distance and calories text views as final fields,
 * each looked up once by id when bind wraps an inflated root. inflate turns the layout resource
 * into that root and adds it to the parent only when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of popup_report_value.xml, the Report tab's popup for the charted value. */
public final class PopupReportValueBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvSteps;
    public final TextView tvDistance;
    public final TextView tvCalories;

    private PopupReportValueBinding(LinearLayout rootView) {
        this.rootView = rootView;
        tvSteps = rootView.findViewById(R.id.tvSteps);
        tvDistance = rootView.findViewById(R.id.tvDistance);
        tvCalories = rootView.findViewById(R.id.tvCalories);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupReportValueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupReportValueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_report_value, parent, false);
        // The parent lends layout params at inflate time and is only added to here, so
        // attachToParent true with a null parent throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static PopupReportValueBinding bind(View rootView) {
        return new PopupReportValueBinding((LinearLayout) rootView);
    }
}
