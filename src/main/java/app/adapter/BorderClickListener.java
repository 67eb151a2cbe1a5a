/*
 * Applies a tapped border by passing a drawable ID and the constant 2 to changeImage. The
 * adapter's listener must also be an ImageChangeCallback, or the cast throws.
 */
package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.R;
import com.mvltrapps.photoeditor.butterflyphotoframe.ThirdActivity;

public final class BorderClickListener implements View.OnClickListener {
    public final BorderAdapter.BorderViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View v) {
        ThirdActivity.ImageChangeListener listener;
        int resId;
        // the first item ("no border") applies a transparent image
        if (position == 0) {
            listener = holder.adapter.listener;
            resId = R.drawable.transparent25x25;
        } else {
            listener = holder.adapter.listener;
            // Other positions map straight through; for example, position 3 gives borderIds[3],
            // the b3 drawable.
            resId = holder.adapter.borderIds[position];
        }
        ((ImageChangeCallback) listener).changeImage(resId, 2);
    }

    public BorderClickListener(BorderAdapter.BorderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
