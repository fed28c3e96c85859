/*
 * Helper whose throwNullPointer always throws a NullPointerException with no message.
 */
package unnamed;

public final class Checks {
    public static void throwNullPointer() {
        throw new NullPointerException();
    }
}
