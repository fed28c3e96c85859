package unnamed;

public final class ConfigBuilder {

    /**
     * The key and value an ItemFactory pairs.
     */
    public static class Options {
        public Object key;
        public Object value;
    }
}
