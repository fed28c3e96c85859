/*
 * Casts both arguments to String and compares them in natural String order. Other types throw
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public class StringComparator implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        String sa = (String) a;
        String sb = (String) b;
        return sa.compareTo(sb);
    }
}
