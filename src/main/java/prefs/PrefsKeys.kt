package prefs

/** Preference keys used by more than one screen or service. */
object PrefsKeys {
    // Written once the main screen has started.
    const val MAIN_SCREEN_STARTED = "KEY"

    // Written once a language has been chosen.
    const val LANGUAGE_SELECTED = "LANGUAGE_SELECTED"

    // The week's day goals (GoalData as JSON in the "data" prefs): the goal screen saves them,
    // Home and the step service read them.
    const val GOAL_KEY = "keyDay"
}
