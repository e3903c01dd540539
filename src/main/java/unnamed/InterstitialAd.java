/*
 * Serves only to hold an empty InterstitialAdListener interface that has no methods.
 */
package unnamed;

public interface InterstitialAd {
    interface InterstitialAdListener {
    }
}
