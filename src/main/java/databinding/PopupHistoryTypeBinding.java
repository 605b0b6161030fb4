package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of popup_history_type.xml, the History screen's activity-type popup; HistoryMenuAction looks its views up and hands them in. */
public final class PopupHistoryTypeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvAll;
    public final TextView tvBiking;
    public final TextView tvRunning;

    public PopupHistoryTypeBinding(LinearLayout rootView, TextView tvAll, TextView tvBiking, TextView tvRunning) {
        this.rootView = rootView;
        this.tvAll = tvAll;
        this.tvBiking = tvBiking;
        this.tvRunning = tvRunning;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
