package callback;

import android.content.Context;

import com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData;

/**
 * The one receiver of taps on the Weight screen's rows (WeightAdapter). Nothing in the app acts on
 * a tapped row, so a tap is taken and changes nothing.
 */
public final class WeightClickListener {
    private static final WeightClickListener INSTANCE = new WeightClickListener();

    private WeightClickListener() {
    }

    public static WeightClickListener getInstance() {
        return INSTANCE;
    }

    public void onItemClick(WeightData weight, Context context) {
    }
}
