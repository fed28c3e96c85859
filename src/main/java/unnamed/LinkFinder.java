package unnamed;

public interface LinkFinder {
    /**
     * Called with the text, an index and a length; returns a LinkMatch.
     */
    LinkMatch find(final CharSequence string, final int index, final int length);
}
