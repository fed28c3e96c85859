package unnamed;

public final class ObjectPools {

    /**
     * Creates the objects a pool hands out.
     */
    public interface Factory {
        Object create();
    }
}
