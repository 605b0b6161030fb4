/*
 * Wraps one string in an immutable holder whose equality and hash depend only on that string, with
 * a labelled toString.
 */
package app.data;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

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
        // Only another Token can be equal; comparison of the values is delegated to Objects.equal.
        return Objects.equal(this.value, ((Token) obj).value);
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array so the hash follows value, matching equals; a null value
        // hashes to 31 × 1 + 0 = 31.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        // The value is shown under the label "token".
        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("token", this.value);
        return toStringHelper.toString();
    }
}
