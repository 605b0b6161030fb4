/*
 * Exposes the date range dialog's views: a CalendarPickerView from the rangedatepicker library and
 * two TextView actions for cancel and apply. inflate produces the tree, bind casts its
 * LinearLayout root, and the constructor resolves the three children by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbefen.steptracker.stepcounter.calorieburner.R;
import com.savvi.rangedatepicker.CalendarPickerView;

/** Binding of dialog_date_range.xml, the History screen's day-range dialog. */
public final class DialogDateRangeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CalendarPickerView calendarView;
    public final TextView tvCancel;
    public final TextView tvApply;

    private DialogDateRangeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The field's type is the library's CalendarPickerView, so the view with this id must be
        // that class or a subclass, or the assignment throws ClassCastException. A missing id
        // leaves the field null.
        this.calendarView = rootView.findViewById(R.id.calendarView);
        this.tvCancel = rootView.findViewById(R.id.tvCancel);
        this.tvApply = rootView.findViewById(R.id.tvApply);
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the root without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogDateRangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDateRangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_date_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDateRangeBinding bind(View view) {
        return new DialogDateRangeBinding((LinearLayout) view);
    }
}
