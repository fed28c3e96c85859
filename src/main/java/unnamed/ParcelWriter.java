package unnamed;

/**
 * Writes and reads numbered fields of a parcel.
 */
public abstract class ParcelWriter {
    /** Closes the field being written. */
    public abstract void finishField();

    /** Starts writing the given field. */
    public abstract void writeFieldHeader(int field);

    /** Moves to the given field's payload; false when it is not there. */
    public abstract boolean seekToField(int field);

    /** A writer for the data nested at the current position. */
    public abstract ParcelWriter beginNested();

    public abstract String readString();
}
