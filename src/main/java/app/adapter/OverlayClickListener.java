/*
 * Forwards a tap on an OverlayAdapter cell to the adapter's listener as the bound row position;
 * that listener must also implement MaskCallback or the cast throws.
 */
package app.adapter;

import android.view.View;

public final class OverlayClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        ((MaskCallback) this.holder.adapter.listener).changeImage(this.position);
    }

    public OverlayClickListener(OverlayAdapter.OverlayHolder holder, int position) {

        this.holder = holder;
        this.position = position;
    }

    public final OverlayAdapter.OverlayHolder holder;
    public final int position;
}
