/*
 * Holds the year popup's root and its single NumberPicker, located by id once in the constructor.
 * inflate builds the root from the layout, adds it to the parent only when attachToParent is true,
 * and routes it through bind like any existing root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.norbefen.steptracker.stepcounter.calorieburner.R;
import com.shawnlin.numberpicker.NumberPicker;

/** Binding of popup_year_picker.xml, the History screen's year popup. */
public final class PopupYearPickerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final NumberPicker yearPicker;

    private PopupYearPickerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.yearPicker = rootView.findViewById(R.id.yearPicker);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PopupYearPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupYearPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false defers attaching to the next step, so the parent only lends layout params;
        // a null parent is accepted unless attachToParent is true.
        View root = inflater.inflate(R.layout.popup_year_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PopupYearPickerBinding bind(View view) {
        return new PopupYearPickerBinding((LinearLayout) view);
    }
}
