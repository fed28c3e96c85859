/*
 * Pool factory that builds each new pooled object as an ItemPair of the options' key and value.
 */
package unnamed;

public class ItemFactory implements ObjectPools.Factory {
    public final ConfigBuilder.Options options;

    public ItemFactory(final ConfigBuilder.Options options) {
        this.options = options;
    }

    @Override
    public Object create() {
        return new ItemPair<>(this.options.key, this.options.value);
    }
}
