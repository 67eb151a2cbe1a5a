/*
 * Sends the drawable id of a tapped Second2Adapter row to that adapter's listener, cast to
 * Second2Callback. Row 0 sends the transparent 25x25 drawable instead of its own entry.
 */
package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.R;

public final class SecondItemClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // The position is read from the holder at click time rather than saved at bind time, so it
        // follows the row if the row moves.
        int layoutPosition = this.holder.getLayoutPosition();
        if (layoutPosition == 0) {
            ((Second2Callback) this.holder.adapter.listener).changeImage(R.drawable.transparent25x25);
        } else {
            ((Second2Callback) this.holder.adapter.listener).changeImage(this.holder.adapter.overlays[this.holder.getLayoutPosition()]);
        }

    }

    public SecondItemClickListener(Second2Adapter.Second2Holder holder) {

        this.holder = holder;
    }

    public final Second2Adapter.Second2Holder holder;
}
