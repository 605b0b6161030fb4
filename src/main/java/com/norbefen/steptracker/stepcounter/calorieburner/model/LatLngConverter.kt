package com.norbefen.steptracker.stepcounter.calorieburner.model

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LatLngConverter {

    /**
     * Gson writes the list as JSON text, and toLatLngList reads it back as a List of LatLng; a
     * session without a route (NULL column) reads back as null.
     */
    @TypeConverter
    fun fromLatLngList(latLngList: List<LatLng>?): String? {
        val gson = Gson()
        return gson.toJson(latLngList)
    }

    @TypeConverter
    fun toLatLngList(json: String?): List<LatLng>? {
        val gson = Gson()
        val type = object : TypeToken<List<LatLng>>() {}.type
        return gson.fromJson(json, type)
    }
}
