/*
 * Wraps the single-value weight dialog: its FrameLayout root, title, value input, unit container
 * and unit label, and the cancel and save text views, each looked up once by id in the private
 * constructor. inflate builds the root from the layout and, only when asked, adds it to the parent
 * before bind casts it and creates the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of dialog_weight_edit.xml, the Weight screen's one-value dialog (goal or today's weight). */
public final class SingleWeightBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView tvTitle;
    public final EditText etValue;
    public final LinearLayout layoutUnit;
    public final TextView tvUnit;
    public final TextView tvCancel;
    public final TextView tvSave;

    private SingleWeightBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        // etValue is declared as EditText, so the view under this id must be an EditText or
        // construction throws ClassCastException; a missing id leaves it null.
        this.etValue = rootView.findViewById(R.id.etValue);
        this.layoutUnit = rootView.findViewById(R.id.layoutUnit);
        this.tvUnit = rootView.findViewById(R.id.tvUnit);
        this.tvCancel = rootView.findViewById(R.id.tvCancel);
        this.tvSave = rootView.findViewById(R.id.tvSave);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SingleWeightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SingleWeightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False here leaves attaching to the step below, where a null parent would throw.
        View root = inflater.inflate(R.layout.dialog_weight_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingleWeightBinding bind(View view) {
        return new SingleWeightBinding((FrameLayout) view);
    }
}
