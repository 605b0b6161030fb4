/*
 * Binds the exit confirmation layout and keeps its root as a plain View, so a root of any class is
 * accepted. It exposes the confirm and cancel views plus a FrameLayout that holds a native ad.
 * inflate feeds bind, and bind passes the root straight to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of layout settings_exit_dialog (the exit confirmation). */
public final class ExitDialogBinding implements ViewBinding {
    private final View rootView;
    /**
     * These are typed as View, so any widget class works under these ids, but callers reach only
     * View methods such as setOnClickListener unless they cast.
     */
    public final View confirmButton, cancelButton;
    public final FrameLayout nativeAdContainer;

    private ExitDialogBinding(View root) {
        rootView = root;
        // ViewBindings.findChildViewById searches only the root's children, never the root itself.
        // It returns null when the root is not a ViewGroup, in which case all three fields are
        // null.
        confirmButton = ViewBindings.findChildViewById(root, R.id.confirmButton);
        cancelButton = ViewBindings.findChildViewById(root, R.id.cancelButton);
        nativeAdContainer = ViewBindings.findChildViewById(root, R.id.nativeAdContainer);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ExitDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExitDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_exit_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ExitDialogBinding bind(View root) {
        return new ExitDialogBinding(root);
    }
}
