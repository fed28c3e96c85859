package unnamed;

import org.nibor.autolink.LinkSpan;

public interface LinkFinder {
    /**
     * Called with the text, an index and a length; returns a LinkSpan.
     */
    LinkSpan find(final CharSequence string, final int index, final int length);
}
