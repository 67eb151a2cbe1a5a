/*
 * Finishes the GreetingActivity it was built with as soon as onAdClosed is called on this
 * listener.
 */
package app.adapter;

import com.mvltrapps.photoeditor.butterflyphotoframe.GreetingActivity;

public final class ActivityFinisher extends c.c.b.a.a.AdListener {

    public final GreetingActivity activity;

    public ActivityFinisher(GreetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
