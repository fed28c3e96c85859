package unnamed;

/**
 * String building helpers.
 */
public final class TextBuilder {

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }

    /**
     * The text followed by the number, e.g. ("0", 5) gives "05".
     */
    public static String concat(String text, int number) {
        return text + number;
    }
}
