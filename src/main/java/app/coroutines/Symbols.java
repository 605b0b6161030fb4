package app.coroutines;

import M7.D_2;

public abstract class Symbols {
    public static final D_2 NULL_MARKER = new D_2("NULL");
    static {
        new D_2("UNINITIALIZED");
        new D_2("DONE");
    }
}
