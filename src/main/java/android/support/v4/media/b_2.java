/*
 * Serves one of several roles chosen by how the object is built: measuring a child view's outer
 * edges, decoding a media item from a parcel, filling a fixed array, or setting a bottom sheet
 * state when a view action fires. Field b holds the axis mode, the next free slot index or the
 * target state, and c holds the target object or the slot array.
 */
package android.support.v4.media;

import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.V_2;
import androidx.recyclerview.widget.x0_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class b_2 implements s_2, w_2, u_2, x0_2, V.v_2 {
    public Object c;
    public int b;

    public b_2(int mode, Object target) {
        this.b = mode;
        this.c = target;
    }

    // Mode 0 measures along the horizontal axis, any other mode along the vertical one.
    public int a(View view) {
        switch (this.b) {
            case 0:
                // The right edge is extended by the right value of the layout params' b field and
                // by the right margin. For example, right 100, b.right 4 and rightMargin 8 give
                // 112.
                return view.getRight() + ((V_2) view.getLayoutParams()).b.right + ((ViewGroup.MarginLayoutParams) ((V_2) view.getLayoutParams())).rightMargin;
            default:
                return view.getBottom() + ((V_2) view.getLayoutParams()).b.bottom + ((ViewGroup.MarginLayoutParams) ((V_2) view.getLayoutParams())).bottomMargin;
        }
    }

    public int b(View view) {
        switch (this.b) {
            case 0:
                // This mirrors a() by subtracting instead of adding. For example, left 20, b.left
                // 4 and leftMargin 8 give 8.
                return view.getLeft() - ((V_2) view.getLayoutParams()).b.left - ((ViewGroup.MarginLayoutParams) ((V_2) view.getLayoutParams())).leftMargin;
            default:
                return view.getTop() - ((V_2) view.getLayoutParams()).b.top - ((ViewGroup.MarginLayoutParams) ((V_2) view.getLayoutParams())).topMargin;
        }
    }

    public void c(Parcel parcel) {
        // A null parcel skips decoding, and c is only cast to d_2.
        if (parcel == null) {
            ((d_2) this.c).getClass();
            return;
        }
        // The parcel is rewound so that the creator reads from the first byte.
        parcel.setDataPosition(0);
        MediaBrowserCompat.MediaItem item = MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel);
        // The parcel is recycled here, so the caller must not touch it afterwards.
        parcel.recycle();
        ((d_2) this.c).getClass();
    }

    public boolean d(Object obj) {
        // b is the next free index, so each success fills the following slot. Once all slots are
        // taken, false is returned and nothing changes; with the no-argument constructor, the
        // 257th call fails.
        Object[] slots = (Object[]) this.c;
        int index = this.b;
        if (index >= slots.length) {
            return false;
        }
        slots[index] = obj;
        this.b = index + 1;
        return true;
    }

    @Override
    public boolean f(View view) {
        ((BottomSheetBehavior) this.c).setState(this.b);
        return true;
    }

    public b_2(Object obj, int mode) {
        this.b = mode;
        this.c = obj;
    }

    /**
     * b keeps its default of 0, so d() starts filling at slot 0.
     */
    public b_2() {
        this.c = new Object[256];
    }

    public b_2(int mode) {
        // c stays null here, so only the view measuring methods a() and b() fit this object.
        this.b = mode;
    }
}
