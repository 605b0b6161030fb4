/*
 * Holds one language row in which only the checked flag can change after construction, since the
 * other three fields have getters only.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.model;

/**
 * One row of the language screen: its name, ISO code, whether it is checked, and its flag.
 */
public class LanguageModel {
    private String languageName;
    private String isoLanguage;
    private boolean isCheck;
    private Integer image;

    /**
     * Leaves both strings and the image null and the row unchecked.
     */
    public LanguageModel() {
    }

    public LanguageModel(String languageName, String isoLanguage, boolean isCheck, Integer image) {
        this.languageName = languageName;
        this.isoLanguage = isoLanguage;
        this.isCheck = isCheck;
        this.image = image;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getIsoLanguage() {
        return isoLanguage;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public Integer getImage() {
        return image;
    }
}
