/*
 * Wraps the reset dialog's FrameLayout root and its cancel and next text views, found by id in the
 * private constructor. inflate builds the root from the layout and may attach it, then calls bind,
 * which casts the root and constructs the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of dialog_weight_reset_confirm.xml, the Weight screen's "reset?" question. */
public final class SecondaryDialogBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView cancelText;
    public final TextView nextText;

    private SecondaryDialogBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // A missing id gives null here, not an exception.
        this.cancelText = rootView.findViewById(R.id.cancelText);
        this.nextText = rootView.findViewById(R.id.nextText);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SecondaryDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SecondaryDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_weight_reset_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SecondaryDialogBinding bind(View view) {
        // The layout's top element must be a FrameLayout; any other root throws
        // ClassCastException.
        return new SecondaryDialogBinding((FrameLayout) view);
    }
}
