/*
 * Holds the month popup's root LinearLayout and its year and month NumberPicker views, found once
 * by id in the private constructor. inflate builds the tree from the layout and may add it to a
 * parent, and bind wraps a tree that already exists; both paths end in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.norbefen.steptracker.stepcounter.calorieburner.R;
import com.shawnlin.numberpicker.NumberPicker;

/** Binding of popup_month_year_picker.xml, the History screen's month popup. */
public final class PopupMonthYearPickerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final NumberPicker yearPicker;
    public final NumberPicker monthPicker;

    private PopupMonthYearPickerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById yields null when the id is absent, so a field can be null and fails only
        // when first used; a view of another type fails here with ClassCastException.
        this.yearPicker = rootView.findViewById(R.id.yearPicker);
        this.monthPicker = rootView.findViewById(R.id.monthPicker);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupMonthYearPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupMonthYearPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_month_year_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupMonthYearPickerBinding bind(View view) {
        return new PopupMonthYearPickerBinding((LinearLayout) view);
    }
}
