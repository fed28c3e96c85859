package unnamed;

/**
 * Holds the result that LoaderWrapper returns.
 */
public class AdPositionHandler {
    public ResultData result;

    public static ResultData getResult(AdPositionHandler handler) {
        return handler.result;
    }
}
