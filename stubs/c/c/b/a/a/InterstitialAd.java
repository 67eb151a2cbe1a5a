package c.c.b.a.a;

/**
 * Stand-in for the ad library's interstitial (the ad SDK is not part of this build). It loads at
 * once when asked, with no network. a() tells whether it is loaded; a.c() "shows" it, which
 * closes it straight away and tells its AdListener (a()), so the code's after-ad path runs.
 */
public final class InterstitialAd {

    // the part the callers show the ad through
    public final InterstitialAd a = this;

    private AdListener listener;
    private boolean loaded;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void c() {
        loaded = false;
        listener.a();
    }
}
