package listener

import com.norbefen.steptracker.stepcounter.calorieburner.model.LanguageModel

/** Told which language row was tapped. */
interface LanguageSelectListener {
    fun onLanguageClick(language: LanguageModel)
}
