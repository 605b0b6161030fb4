package app.ui.adapter

/** Told the new text of the goal field at a position of the goal list. */
interface StepTextChangeListener {
    fun onTextChanged(position: Int, newText: String)

    /** The goal list's text watchers report through this name. */
    fun updateStepValue(position: Int, newText: String) = onTextChanged(position, newText)
}
