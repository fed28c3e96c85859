// Stand-in for the push service: topic subscription (no server, so nothing is sent).
package unnamed;

public class Saa {
    public static final Saa instance = new Saa();

    public static Saa a() {
        return instance;
    }

    /**
     * Subscribes to a topic.
     */
    public void a(String topic) {
    }
}
