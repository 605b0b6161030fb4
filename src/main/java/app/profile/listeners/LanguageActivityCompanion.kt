/*
 * Declares an empty class with no members or behaviour.
 */
package app.profile.listeners

class LanguageActivityCompanion
