/*
 * Declares an empty public class with no members or behavior.
 */
package app.achievement

public final class CompanionHolder {
}
