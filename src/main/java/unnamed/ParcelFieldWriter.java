/*
 * Writes and reads length-prefixed fields in a Parcel, where each field is a size int, a field id
 * int, then its data. writeFieldHeader records where a field's size slot sits, and finishField
 * later patches that slot with the field's byte length. seekToField walks these headers forward
 * from position to end to find an id. beginNested opens a reader over the data of the field just
 * found, with a deeper indent prefix.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public class ParcelFieldWriter extends ParcelWriter {
    public final int start, end;
    public final String prefix;
    public final Parcel parcel;
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * -1 means no header has been written yet, so finishField does nothing.
     */
    public int currentField = -1;

    /* Fields are looked up between start and end of the parcel. */
    public ParcelFieldWriter(final Parcel parcel, final int start, final int end, final String prefix) {
        // The data range runs from start up to end, and scanning begins at start.
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }

    @Override
    public void finishField() {
        if (currentField >= 0) {
            // Example: a header whose size slot is at offset 100, with data ending at 140, gets
            // size 40. That size is measured from the size slot, so seekToField can add it to
            // reach the next header.
            final int skipFinish = this.positions.get(this.currentField);
            final int position = this.parcel.dataPosition();
            parcel.setDataPosition(skipFinish);
            parcel.writeInt(position - skipFinish);
            parcel.setDataPosition(position);
        }
    }

    @Override
    public void writeFieldHeader(final int FIELD) {
        finishField();
        // Any open field is closed first, so at most one size slot is pending. A zero is written
        // now and replaced by finishField.
        this.positions.put(FIELD, this.parcel.dataPosition());
        this.currentField = FIELD;
        this.parcel.writeInt(0); // Size initially always zero
        this.parcel.writeInt(FIELD);
    }

    /**
     * Offset of the next header to scan. seekToField advances it past every header it reads, so
     * repeated seeks only move forward and cannot find a field already passed.
     */
    public int position = 0;

    @Override
    public boolean seekToField(final int FIELD) {
        int position = -1;
        // Stops when the range is used up. The parcel is then left at the last header read and
        // false is returned.
        while (this.position < end) {
            this.parcel.setDataPosition(this.position);
            final int childSize = this.parcel.readInt();
            final int childField = this.parcel.readInt();
            this.position += childSize;
            if (childField == FIELD) {
                position = this.parcel.dataPosition();
                break;
            }
        }
        if (position == -1) {
            return false;
        }
        this.parcel.setDataPosition(position);
        return true;
    }

    @Override
    public ParcelWriter beginNested() {
        // The nested range starts at the current data position. It ends at the end of the field
        // seekToField just found, or at this reader's end if position has not moved from start.
        return new ParcelFieldWriter(this.parcel, this.parcel.dataPosition(), this.position == start ? end : this.position, new StringBuilder().append(this.prefix).append("  ").toString());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }
}
