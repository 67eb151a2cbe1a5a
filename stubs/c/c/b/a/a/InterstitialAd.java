package c.c.b.a.a;

/**
 * Stand-in for the ad library's interstitial (the ad SDK is not part of this build). It loads at
 * once when asked, with no network. show() closes it straight away and tells its AdListener
 * (onAdClosed()), so the code's after-ad path runs.
 */
public final class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Real ads report onAdClosed only after the user dismisses them.
     */
    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
