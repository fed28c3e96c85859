// Stand-in for the Google Mobile Ads SDK: the mediation adapter source a loader builder is given (unused here).
package unnamed;

public class AdapterCreator {
}
