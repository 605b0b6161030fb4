// Binding of dialog_home_weight.xml: the Home tab's weight and goal dialog.
package databinding.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import databinding.HomeViewLookup;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

public final class DialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final LinearLayout unitLayout1;
    @NonNull
    public final LinearLayout unitLayout2;
    @NonNull
    public final EditText firstValueInput;
    @NonNull
    public final EditText secondValueInput;
    @NonNull
    public final TextView firstUnitLabel;
    @NonNull
    public final TextView secondUnitLabel;

    /**
     * The array is read by position, so it must follow the id order in bind: cancel, save, the two
     * unit rows, the two inputs, then the two labels. Reordering either list puts the wrong view
     * in a field or throws ClassCastException.
     */
    private DialogBinding(@NonNull FrameLayout rootView, View[] views) {
        this.rootView = rootView;
        this.btnCancel = (Button) views[0];
        this.btnSave = (Button) views[1];
        this.unitLayout1 = (LinearLayout) views[2];
        this.unitLayout2 = (LinearLayout) views[3];
        this.firstValueInput = (EditText) views[4];
        this.secondValueInput = (EditText) views[5];
        this.firstUnitLabel = (TextView) views[6];
        this.secondUnitLabel = (TextView) views[7];
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so root is the dialog's own FrameLayout, which bind casts; the parent
        // only supplies layout params here.
        View root = inflater.inflate(R.layout.dialog_home_weight, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout or the cast throws, and the returned array must hold at
        // least eight views in the order of these ids, since the constructor indexes 0 to 7.
        return new DialogBinding((FrameLayout) rootView, HomeViewLookup.require(rootView, R.id.btnCancel, R.id.btnSave, R.id.unitLayout1, R.id.unitLayout2, R.id.firstValueInput, R.id.secondValueInput, R.id.firstUnitLabel, R.id.secondUnitLabel));
    }
}
