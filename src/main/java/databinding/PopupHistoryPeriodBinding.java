package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of popup_history_period.xml, the History screen's day/month/year popup; HistoryMenuAction looks its views up and hands them in. */
public final class PopupHistoryPeriodBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvByDay;
    public final TextView tvByMonth;
    public final TextView tvByYear;

    public PopupHistoryPeriodBinding(LinearLayout rootView, TextView tvByDay, TextView tvByMonth, TextView tvByYear) {
        this.rootView = rootView;
        this.tvByDay = tvByDay;
        this.tvByMonth = tvByMonth;
        this.tvByYear = tvByYear;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
