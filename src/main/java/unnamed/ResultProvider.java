package unnamed;

/**
 * The result ProviderProxy resolves to: a provider for an item click listener.
 */
public class ResultProvider {
    public final ItemClickListener listener;

    public ResultProvider(ItemClickListener listener) {
        this.listener = listener;
    }
}
