/*
 * A Room entity for one session that also passes between screens as a hand-written Parcelable.
 * writeToParcel puts the id, twelve nullable fields and the route text in a fixed order, and
 * createFromParcel reads them back in that same order. Adding or moving a field therefore means
 * changing both methods together.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

/**
 * One running (style 0) or biking (style 1) session; passed to the detail screen in the
 * "runningAndBiking" extra, the route travelling as the same JSON text the table stores.
 */
@Entity(tableName = "runningAndBikingData")
data class RunningAndBiking(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var steps: Int? = null,
    var distance: Double? = null,
    var calories: Double? = null,
    var timeRunning: Int? = null,
    var timeStart: Long? = null,
    var timeEnd: Long? = null,
    var cityStart: String? = null,
    var cityEnd: String? = null,
    var highSpeed: Int? = null,
    var averageSpeed: Int? = null,
    var timeLine: Double? = null,
    var style: Int? = null,
    var latLngList: List<LatLng>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // writeValue stores each value's type along with it, so a null steps or cityEnd comes back
        // as null through readValue(null); the casts in createFromParcel depend on the order of
        // this list.
        for (value in listOf(steps, distance, calories, timeRunning, timeStart, timeEnd, cityStart,
            cityEnd, highSpeed, averageSpeed, timeLine, style)) parcel.writeValue(value)
        // The route travels as one string, which toLatLngList turns back into the list.
        parcel.writeString(LatLngConverter().fromLatLngList(latLngList))
    }

    companion object CREATOR : Parcelable.Creator<RunningAndBiking> {
        override fun createFromParcel(parcel: Parcel): RunningAndBiking = RunningAndBiking(
            parcel.readLong(), parcel.readValue(null) as Int?, parcel.readValue(null) as Double?,
            parcel.readValue(null) as Double?, parcel.readValue(null) as Int?,
            parcel.readValue(null) as Long?, parcel.readValue(null) as Long?,
            parcel.readValue(null) as String?, parcel.readValue(null) as String?,
            parcel.readValue(null) as Int?, parcel.readValue(null) as Int?,
            parcel.readValue(null) as Double?, parcel.readValue(null) as Int?,
            LatLngConverter().toLatLngList(parcel.readString())
        )

        override fun newArray(size: Int): Array<RunningAndBiking?> = arrayOfNulls(size)
    }
}
