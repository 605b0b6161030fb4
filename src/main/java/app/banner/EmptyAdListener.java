package app.banner;

/**
 * Listener class that adds no overrides of its own.
 */
public final class EmptyAdListener extends f3.c_2 {
}
