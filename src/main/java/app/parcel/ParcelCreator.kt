/*
 * Rebuilds parcelled objects for two classes chosen by klass: 0 builds a ReviewInfo from a
 * PendingIntent and a boolean, and any other value builds an S_2 from the parcel. newArray returns
 * an array of the matching type.
 */
package app.parcel

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import com.facebook.S_2
import com.google.android.play.core.review.ReviewInfo

class ParcelCreator(val klass: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel?): Any {
        when (klass) {
            0 -> {
                val intent: PendingIntent? = parcel!!.readParcelable(ReviewInfo::class.java.getClassLoader())
                // The int is read after the PendingIntent, in the order written, and any nonzero
                // value means true.
                val bool: Boolean = (parcel.readInt() != 0)
                return ReviewInfo.zzc(intent, bool)
            }
            else -> return S_2(parcel!!, null)
        }
    }

    override fun newArray(size: Int): Array<out Any?> {
        when (klass) {
            0 -> return arrayOfNulls<ReviewInfo>(size)
            else -> return arrayOfNulls<S_2>(size)
        }
    }
}
