package unnamed;

public final class NullChecks {
    /**
     * Throws IllegalStateException naming the expression when value is null.
     */
    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }
}
