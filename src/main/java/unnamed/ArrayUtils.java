/*
 * Static helpers for primitive arrays: sizes rounded to a byte budget, binary search on a sorted
 * prefix of an int or long array, and equality that accepts nulls. The EMPTY_ arrays are shared
 * zero-length instances.
 */
package unnamed;

public class ArrayUtils {

    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];

    /**
     * Returns the smallest (2^i)-12 for i from 4 that holds need. For need 20, i=4 gives 4 (too
     * small) and i=5 gives 20, so the result is 20. Need 21 reaches i=6 and gives 52. Need 0 or
     * below gives 4.
     */
    public static int idealByteArraySize(int need) {

        for (int i = 4; i < 32; i++) {

            if (need <= (1 << i) - 12) {
                return (1 << i) - 12;
            }

        }
        return need;
    }

    /**
     * Searches only payload[0..count-1], which must be sorted ascending. A hit returns its index.
     * A miss returns ~insertionPoint, which is always negative: [1,3,5] searched for 4 ends with
     * minIndex 2 and returns -3. A count of 0 returns -1.
     */
    public static int binarySearchInts(int[] payload, int count, int value) {

        int minIndex = 0, maxIndex = count - 1;

        while (minIndex <= maxIndex) {

            // The unsigned shift keeps the midpoint correct even if the sum overflows int.
            int midIndex = (minIndex + maxIndex) >>> 1;
            int midValue = payload[midIndex];

            if (midValue < value) {
                minIndex = ++midIndex;
            } else if (midValue > value) {
                maxIndex = --midIndex;
            } else {
                return midIndex;
            }

        }

        return ~minIndex;
    }

    public static int binarySearchLongs(long[] payload, int count, long value) {

        int minIndex = 0, maxIndex = count - 1;

        while (minIndex <= maxIndex) {

            int midIndex = (minIndex + maxIndex) >>> 1;
            long midValue = payload[midIndex];

            if (midValue < value) {
                minIndex = ++midIndex;
            } else if (midValue > value) {
                maxIndex = --midIndex;
            } else {
                return midIndex;
            }

        }

        return ~minIndex;
    }


    /**
     * True when both are null. A null a with a non-null b is false.
     */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int idealIntArraySize(int need) {
        // Need 5 is 20 bytes, which rounds to 20 and gives back 5 ints.
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        // Need 3 is 24 bytes, which rounds to 52 and gives back 6 longs.
        return idealByteArraySize(need * 8) / 8;
    }
}
