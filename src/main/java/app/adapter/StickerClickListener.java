package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.ThirdActivity;

/**
 * The field is named position, but ButterflyAdapter passes the drawable resource ID here.
 * addSticker therefore receives that ID, not a list index.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final ButterflyAdapter.ButterflyViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View v) {
        ThirdActivity.ImageChangeListener listener = holder.adapter.listener;
        ((ImageChangeCallback) listener).addSticker(position);
    }

    public StickerClickListener(ButterflyAdapter.ButterflyViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
