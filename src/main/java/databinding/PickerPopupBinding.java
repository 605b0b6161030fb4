/*
 * Wraps the date popup's view tree so its root and three NumberPicker views are reached as fields,
 * not repeated id lookups. inflate builds the tree from the layout resource, may add it to a
 * parent, and passes the root to bind, which finds each picker by id and hands them to the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.norbefen.steptracker.stepcounter.calorieburner.R;
import com.shawnlin.numberpicker.NumberPicker;

/** Binding of layout_number_picker_popup.xml, the step editor's day / month / year popup. */
public final class PickerPopupBinding implements ViewBinding {
    /**
     * getRoot returns this; bind casts the inflated root to LinearLayout, so a layout whose top
     * element is another type fails there with ClassCastException.
     */
    private final LinearLayout rootView;
    public final NumberPicker dayPicker;
    public final NumberPicker monthPicker;
    public final NumberPicker yearPicker;

    /** The caller passes a last argument that picked the layout when several shared this class; it has one. */
    public PickerPopupBinding(LinearLayout rootView, LinearLayout rootLayout, NumberPicker dayPicker,
            NumberPicker monthPicker, NumberPicker yearPicker, int layoutKind) {
        this.rootView = rootView;
        this.dayPicker = dayPicker;
        this.monthPicker = monthPicker;
        this.yearPicker = yearPicker;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PickerPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PickerPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_number_picker_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PickerPopupBinding bind(View view) {
        // Each picker is found by id and converted to NumberPicker by the generic findViewById
        // call; an absent id passes null, and a view of another type fails with
        // ClassCastException.
        return new PickerPopupBinding((LinearLayout) view, view.findViewById(R.id.rootLayout),
                view.findViewById(R.id.npDay), view.findViewById(R.id.npMonth), view.findViewById(R.id.npYear), 1);
    }
}
