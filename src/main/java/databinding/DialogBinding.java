/*
 * Holds the views of the weight reset dialog: two EditText inputs, each next to a LinearLayout
 * unit choice and a TextView label, plus cancel and save TextViews. inflate builds the tree from
 * dialog_weight_reset, bind casts its root to FrameLayout, and the private constructor looks each
 * field up once, so all fields belong to the same inflated instance.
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

/** Binding of dialog_weight_reset.xml, the Weight screen's reset dialog (new first weight and goal). */
public final class DialogBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final EditText weightInput;
    public final LinearLayout unitOptionOne;
    public final TextView firstUnitText;
    public final EditText goalInput;
    public final LinearLayout unitOptionTwo;
    public final TextView secondUnitText;
    public final TextView cancelButton;
    public final TextView saveButton;

    private DialogBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The lookup goes by id only and ignores nesting. If two views share an id, the first one
        // met in a depth-first walk from the root is bound.
        this.weightInput = rootView.findViewById(R.id.weightInput);
        this.unitOptionOne = rootView.findViewById(R.id.unitOptionOne);
        this.firstUnitText = rootView.findViewById(R.id.firstUnitText);
        this.goalInput = rootView.findViewById(R.id.goalInput);
        this.unitOptionTwo = rootView.findViewById(R.id.unitOptionTwo);
        this.secondUnitText = rootView.findViewById(R.id.secondUnitText);
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
        this.saveButton = rootView.findViewById(R.id.saveButton);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_weight_reset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogBinding bind(View view) {
        // The root must be a FrameLayout. Any other root class throws ClassCastException before a
        // binding exists.
        return new DialogBinding((FrameLayout) view);
    }
}
