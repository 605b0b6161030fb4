package app.data;

import V4.d_2;

import java.util.Arrays;

import n.A_2;

/**
 * Value wrapper whose equality and hash depend only on value.
 */
public final class Token {
    public final String value;

    public Token(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Token)) {
            return false;
        }
        // Only another Token can be equal; comparison of the values is delegated to d_2.h.
        return d_2.h(this.value, ((Token) obj).value);
    }

    @Override
    public final int hashCode() {
        // Equals 31 + value.hashCode(), or 31 when value is null.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        A_2 toStringHelper = new A_2(this);
        toStringHelper.n(this.value, "token");
        return toStringHelper.toString();
    }
}
