/*
 * Lists twelve fixed border drawables in a RecyclerView, reusing the bg_item layout with a
 * constant 180 by 120 tile. Binding sizes both the bglayout container and the bgimg view, shows
 * the border as the image background, and attaches a BorderClickListener. That listener reads
 * borderIds and the listener through the holder's adapter field. Errors during binding are logged
 * through ErrorLogTask.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.mvltrapps.photoeditor.butterflyphotoframe.R;
import com.mvltrapps.photoeditor.butterflyphotoframe.ThirdActivity;

public final class BorderAdapter extends RecyclerView.Adapter {

    public final ThirdActivity.ImageChangeListener listener;
    /**
     * Index 0 is the no-border entry, which BorderClickListener swaps for a transparent image on
     * tap, so this order must match the positions.
     */
    public final Integer[] borderIds;

    public BorderAdapter(Context context, ThirdActivity.ImageChangeListener listener) {
        borderIds = new Integer[]{
                R.drawable.noborder,
                R.drawable.b1,
                R.drawable.b2,
                R.drawable.b3,
                R.drawable.b4,
                R.drawable.b5,
                R.drawable.b6,
                R.drawable.b7,
                R.drawable.b8,
                R.drawable.b9,
                R.drawable.b10,
                R.drawable.b11
        };
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
        return new BorderViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Always 12, the length of the fixed array.
        return borderIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder x, int position) {
        BorderViewHolder holder = (BorderViewHolder) x;
        // RecyclerView binds only positions below getItemCount, so this index stays within 0..11.
        int imgId = borderIds[position];
        try {
            {
                View itemView = holder.itemView;
                RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.bglayout);
                // The container and the image get the same 180 by 120 size. LayoutParams sizes are
                // in pixels, so the tile does not scale with screen density.
                relativeLayout.getLayoutParams().width = 180;
            }
            {
                View itemView = holder.itemView;
                RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.bglayout);
                relativeLayout.getLayoutParams().height = 120;
            }

            {
                View itemView = holder.itemView;
                ImageView imageView = (ImageView) itemView.findViewById(R.id.bgimg);
                imageView.getLayoutParams().width = 180;
            }
            {
                View itemView = holder.itemView;
                ImageView imageView = (ImageView) itemView.findViewById(R.id.bgimg);
                imageView.getLayoutParams().height = 120;
            }

            View itemView = holder.itemView;
            ((ImageView) itemView.findViewById(R.id.bgimg)).setBackgroundResource(imgId);
            // The position is passed on, not the drawable ID, so the listener can special-case
            // index 0.
            holder.itemView.setOnClickListener(new BorderClickListener(holder, position));

        } catch (Exception e) {
            new ErrorLogTask().execute(new String[]{"BorderAdapter - MyViewHolder", e.getLocalizedMessage()});
        }
    }

    /**
     * An inner class, so each holder can hand its enclosing adapter to BorderClickListener.
     */
    public final class BorderViewHolder extends RecyclerView.ViewHolder {
        // the owning adapter, read by BorderClickListener
        public final BorderAdapter adapter = BorderAdapter.this;

        public BorderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
