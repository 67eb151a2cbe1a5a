package c.c.b.a.a;

/**
 * Stand-in for the ad library's listener (the ad SDK is not part of this build). onAdClosed() is
 * told when an interstitial closes; d() and onAdFailedToLoad(int) are the library's other
 * callbacks, which the stand-in never calls.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
