/*
 * Connects a butterfly tile's tap to the shared sticker callback.
 */
package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.ThirdActivity;

/**
 * Adds the tapped butterfly: resId is its drawable resource ID, which addSticker receives.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final ButterflyAdapter.ButterflyViewHolder holder;
    public final int resId;

    @Override
    public final void onClick(View v) {
        // The listener is reached through the holder's adapter and must also implement
        // ImageChangeCallback, or the cast throws ClassCastException on tap.
        ThirdActivity.ImageChangeListener listener = holder.adapter.listener;
        ((ImageChangeCallback) listener).addSticker(resId);
    }

    public StickerClickListener(ButterflyAdapter.ButterflyViewHolder holder, int resId) {
        this.holder = holder;
        this.resId = resId;
    }
}
