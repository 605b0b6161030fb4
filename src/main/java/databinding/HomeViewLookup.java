// The lookup shared by the main screen's bindings: every listed view must be in the layout.
package databinding;

import android.view.View;

public final class HomeViewLookup {
    private HomeViewLookup() {}

    public static View[] require(View rootView, int... ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return views;
    }
}
