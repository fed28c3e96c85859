package unnamed;

/**
 * An immutable key and value.
 */
public class ItemPair<K, V> {
    public final K key;
    public final V value;

    public ItemPair(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
