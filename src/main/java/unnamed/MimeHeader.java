package unnamed;

/**
 * A MIME type with its description and reference page; value() is the header value.
 */
public class MimeHeader {
    public final String description;
    public final String mimeType;
    public final String reference;

    public MimeHeader(String description, String mimeType, String reference) {
        this.description = description;
        this.mimeType = mimeType;
        this.reference = reference;
    }

    public String value() {
        return this.mimeType;
    }
}
