/*
 * Handles a tap on a BackgroundAdapter cell by sending a drawable id to the adapter's listener.
 * The listener is cast to EffectsCallback, so it must also implement that type or the cast throws.
 */
package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.R;

public final class BackgroundClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Row 0 sends the transparent 25x25 drawable instead of its nooverlay preview; every other
        // row sends its own entry, for example position 3 sends o3.
        if (this.position == 0) {
            ((EffectsCallback) this.holder.adapter.listener).changeImage(R.drawable.transparent25x25);
        } else {
            ((EffectsCallback) this.holder.adapter.listener).changeImage(this.holder.adapter.overlays[this.position]);
        }

    }

    public BackgroundClickListener(BackgroundAdapter.BackgroundHolder holder, int position) {

        this.holder = holder;
        this.position = position;
    }

    public final BackgroundAdapter.BackgroundHolder holder;
    public final int position;
}
