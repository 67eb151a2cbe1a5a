/*
 * Shows forty sticker drawables, in four themed runs of ten, as fixed 150 by 150 tiles built from
 * the sticker_adapter layout. Binding draws each drawable as the sticker view's background and
 * hands a ThirdOptionClickListener the holder and the drawable ID. The click handler therefore
 * receives the resource itself, not the list position. Failures during binding are reported to
 * ErrorLogTask, and the tile keeps whatever steps had already run.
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

public final class MiscStickerAdapter extends RecyclerView.Adapter {

    public final ThirdActivity.ImageChangeListener listener;
    /**
     * Position i shows stickerIds[i]; for example, position 20 is sticker_birthday1, the first
     * entry of the third run.
     */
    public final Integer[] stickerIds = {
            R.drawable.sticker_animals1,
            R.drawable.sticker_animals2,
            R.drawable.sticker_animals3,
            R.drawable.sticker_animals4,
            R.drawable.sticker_animals5,
            R.drawable.sticker_animals6,
            R.drawable.sticker_animals7,
            R.drawable.sticker_animals8,
            R.drawable.sticker_animals9,
            R.drawable.sticker_animals10,
            R.drawable.sticker_barbie1,
            R.drawable.sticker_barbie2,
            R.drawable.sticker_barbie3,
            R.drawable.sticker_barbie4,
            R.drawable.sticker_barbie5,
            R.drawable.sticker_barbie6,
            R.drawable.sticker_barbie7,
            R.drawable.sticker_barbie8,
            R.drawable.sticker_barbie9,
            R.drawable.sticker_barbie10,
            R.drawable.sticker_birthday1,
            R.drawable.sticker_birthday2,
            R.drawable.sticker_birthday3,
            R.drawable.sticker_birthday4,
            R.drawable.sticker_birthday5,
            R.drawable.sticker_birthday6,
            R.drawable.sticker_birthday7,
            R.drawable.sticker_birthday8,
            R.drawable.sticker_birthday9,
            R.drawable.sticker_birthday10,
            R.drawable.sticker_love1,
            R.drawable.sticker_love2,
            R.drawable.sticker_love3,
            R.drawable.sticker_love4,
            R.drawable.sticker_love5,
            R.drawable.sticker_love6,
            R.drawable.sticker_love7,
            R.drawable.sticker_love8,
            R.drawable.sticker_love9,
            R.drawable.sticker_love10,
    };

    public MiscStickerAdapter(Context context, ThirdActivity.ImageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to the parent, because RecyclerView adds the
        // view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_adapter, parent, false);
        return new MiscStickerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Always 40; the trailing comma in the array adds no element.
        return stickerIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder x, int position) {
        MiscStickerViewHolder holder = (MiscStickerViewHolder) x;

        // Read before the try; valid positions run 0..39, since RecyclerView binds only below
        // getItemCount.
        final int imgId = stickerIds[position];
        try {
            {
                View itemView = holder.itemView;
                ImageView imageView = (ImageView) itemView.findViewById(R.id.sticker);
                // Width and height are set in pixels on the existing LayoutParams and applied
                // again on every bind of a reused holder.
                imageView.getLayoutParams().width = 150;
            }
            {
                View itemView = holder.itemView;
                ImageView imageView = (ImageView) itemView.findViewById(R.id.sticker);
                imageView.getLayoutParams().height = 150;
            }
            View itemView = holder.itemView;
            ((ImageView) itemView.findViewById(R.id.sticker)).setBackgroundResource(imgId);
            // Passes the drawable ID; for example, position 30 passes the value of
            // R.drawable.sticker_love1.
            holder.itemView.setOnClickListener(new ThirdOptionClickListener(holder, imgId));

        } catch (Exception e) {
            new ErrorLogTask().execute(new String[]{"OverlayAdapter - MyViewHolder", e.getLocalizedMessage()});
        }
    }

    /**
     * Inner, not static, so the adapter field can capture the enclosing instance.
     */
    public final class MiscStickerViewHolder extends RecyclerView.ViewHolder {
        // the owning adapter, read by ThirdOptionClickListener
        public final MiscStickerAdapter adapter = MiscStickerAdapter.this;

        public MiscStickerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
