/*
 * Shows forty butterfly sticker drawables as fixed 150 by 150 tiles in a RecyclerView, using the
 * sticker_adapter layout. Each bind looks up the drawable ID by position, draws it as the sticker
 * view's background and attaches a StickerClickListener carrying that ID. The listener reaches
 * this adapter's listener through the holder's adapter field. Exceptions raised while binding are
 * caught and reported to ErrorLogTask, and the tile keeps whatever steps had already run.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.mvltrapps.photoeditor.butterflyphotoframe.R;
import com.mvltrapps.photoeditor.butterflyphotoframe.ThirdActivity;

public final class ButterflyAdapter extends RecyclerView.Adapter {

    public final ThirdActivity.ImageChangeListener listener;
    /**
     * The order here sets each list position, and getItemCount returns the array length, 40, so
     * adding an ID here adds a tile with no other change.
     */
    public final Integer[] butterflyIds = {
            R.drawable.sticker_butterfly1,
            R.drawable.sticker_butterfly2,
            R.drawable.sticker_butterfly3,
            R.drawable.sticker_butterfly4,
            R.drawable.sticker_butterfly5,
            R.drawable.sticker_butterfly6,
            R.drawable.sticker_butterfly7,
            R.drawable.sticker_butterfly8,
            R.drawable.sticker_butterfly9,
            R.drawable.sticker_butterfly10,
            R.drawable.sticker_butterfly11,
            R.drawable.sticker_butterfly12,
            R.drawable.sticker_butterfly13,
            R.drawable.sticker_butterfly14,
            R.drawable.sticker_butterfly15,
            R.drawable.sticker_butterfly16,
            R.drawable.sticker_butterfly17,
            R.drawable.sticker_butterfly18,
            R.drawable.sticker_butterfly19,
            R.drawable.sticker_butterfly20,
            R.drawable.sticker_butterfly21,
            R.drawable.sticker_butterfly22,
            R.drawable.sticker_butterfly23,
            R.drawable.sticker_butterfly24,
            R.drawable.sticker_butterfly25,
            R.drawable.sticker_butterfly26,
            R.drawable.sticker_butterfly27,
            R.drawable.sticker_butterfly28,
            R.drawable.sticker_butterfly29,
            R.drawable.sticker_butterfly30,
            R.drawable.sticker_butterfly31,
            R.drawable.sticker_butterfly32,
            R.drawable.sticker_butterfly33,
            R.drawable.sticker_butterfly34,
            R.drawable.sticker_butterfly35,
            R.drawable.sticker_butterfly36,
            R.drawable.sticker_butterfly37,
            R.drawable.sticker_butterfly38,
            R.drawable.sticker_butterfly39,
            R.drawable.sticker_butterfly40
    };

    public ButterflyAdapter(Context context, ThirdActivity.ImageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout must contain an ImageView with the id sticker, which onBindViewHolder casts
        // and resizes.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_adapter, parent, false);
        return new ButterflyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return butterflyIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder x, int position) {
        ButterflyViewHolder holder = (ButterflyViewHolder) x;
        int imgId;
        // This is read outside the try, so the error logging does not cover it. RecyclerView keeps
        // the position below getItemCount, that is, within 0..39.
        imgId = butterflyIds[position];
        try {
            {
                View itemView = holder.itemView;
                ImageView imageView = (ImageView) itemView.findViewById(R.id.sticker);
                // A fixed size in pixels, applied again on every bind because holders are reused
                // across positions.
                imageView.getLayoutParams().width = 150;
            }
            {
                View itemView = holder.itemView;
                ImageView imageView = (ImageView) itemView.findViewById(R.id.sticker);
                imageView.getLayoutParams().height = 150;
            }
            // The sticker is set as the view's background, so it stretches to fill the 150 by 150
            // bounds.
            View itemView = holder.itemView;
            ((ImageView) itemView.findViewById(R.id.sticker)).setBackgroundResource(imgId);
            // addSticker receives the drawable resource ID, not the list position.
            holder.itemView.setOnClickListener(new StickerClickListener(holder, imgId));

        } catch (Exception e) {
            new ErrorLogTask().execute(new String[]{"OverlayAdapter - MyViewHolder", e.getLocalizedMessage()});
        }
    }

    /**
     * An inner class, so its adapter field can capture ButterflyAdapter.this, which is how
     * StickerClickListener reaches the listener.
     */
    public final class ButterflyViewHolder extends RecyclerView.ViewHolder {
        // the owning adapter, read by StickerClickListener
        public final ButterflyAdapter adapter = ButterflyAdapter.this;

        public ButterflyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
