package app.adapter;

import android.view.View;

/**
 * Forwards a click to the adapter's listener with this item's drawable ID.
 */
public final class ThirdOptionClickListener implements View.OnClickListener {

    public final MiscStickerAdapter.MiscStickerViewHolder holder;
    public final int resId;

    public ThirdOptionClickListener(MiscStickerAdapter.MiscStickerViewHolder holder, int resId) {
        this.holder = holder;
        this.resId = resId;
    }


    /**
     * The listener must be an ImageChangeCallback, otherwise the cast throws ClassCastException. The
     * second argument is always 3.
     */
    public final void onClick(View view) {
        ((ImageChangeCallback) holder.adapter.listener).changeImage(resId, 3);
    }
}
