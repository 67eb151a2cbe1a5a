package app.adapter;

import android.view.View;

/**
 * Forwards a click to the adapter's listener with this item's index.
 */
public final class ThirdOptionClickListener implements View.OnClickListener {

    public final MiscStickerAdapter.MiscStickerViewHolder parentListener;
    public final int index;

    public ThirdOptionClickListener(MiscStickerAdapter.MiscStickerViewHolder parentListener, int index) {
        this.parentListener = parentListener;
        this.index = index;
    }


    /**
     * The listener must be an ImageChangeCallback, otherwise the cast throws ClassCastException. The
     * second argument is always 3.
     */
    public final void onClick(View view) {
        ((ImageChangeCallback) parentListener.adapter.listener).changeImage(index, 3);
    }
}
