package unnamed;

/**
 * A row's item click on the progress tab's list, given the row's position.
 */
public interface ItemClickListener {
    void onItemClick(int position);

    /**
     * What ProviderProxy resolves every action to: a provider for the given listener.
     */
    static ResultProvider provideResult(ItemClickListener listener) {
        return new ResultProvider(listener);
    }
}
