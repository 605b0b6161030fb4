package app.picker

/** Told the new value of a number picker. */
interface PickerValueListener {
    fun onPickerValueChanged(value: Int)
}
