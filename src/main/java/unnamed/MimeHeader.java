package unnamed;

/**
 * A MIME type; value() is the header value. The description and reference page are not kept.
 */
public class MimeHeader {
    public final String mimeType;

    public MimeHeader(String description, String mimeType, String reference) {
        this.mimeType = mimeType;
    }

    public String value() {
        return this.mimeType;
    }
}
