package app.coroutines;

/**
 * Subclasses answer both queries for the same ConnectionHandler.
 */
public abstract class Selector {

    public abstract o7.a_2[] collectResults(ConnectionHandler paramSelect);

    public abstract boolean isDispatchNeeded(ConnectionHandler paramSelect);
}
