package unnamed;

/**
 * The result an AdPositionHandler holds.
 */
public class ResultData {
}
