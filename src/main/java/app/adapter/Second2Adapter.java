/*
 * Supplies the crop editor's overlay strip: a fixed list of drawables, each bound into a
 * fixed-size tile with a click listener built from its holder. The holder carries its adapter, so
 * that listener can reach the overlay list and the listener passed in here.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mvltrapps.photoeditor.butterflyphotoframe.R;
import com.mvltrapps.photoeditor.butterflyphotoframe.Second2Activity;

/**
 * The overlay list of the crop editor. Index 0 is the "no overlay" choice.
 */
public final class Second2Adapter extends RecyclerView.Adapter {

    public final Integer[] overlays;
    public final Second2Activity.ChangeImageListener listener;

    public Second2Adapter(Context context, Second2Activity.ChangeImageListener listener) {
        // Sixteen entries, so getItemCount returns 16 and valid positions run 0 to 15.
        this.overlays = new Integer[]{R.drawable.nooverlay
                , R.drawable.o1, R.drawable.o2, R.drawable.o3, R.drawable.o4, R.drawable.o5, R.drawable.o6, R.drawable.o7, R.drawable.o8, R.drawable.o9, R.drawable.o10, R.drawable.o11, R.drawable.o12, R.drawable.o13
                , R.drawable.o14, R.drawable.o15};
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The bg_item tile is inflated without attaching, because RecyclerView adds the view
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
        return new Second2Holder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Second2Holder holder = (Second2Holder) viewHolder;
        try {
            View itemView = holder.itemView;
            // The tile and its image are 180x120 raw pixels.
            ViewGroup.LayoutParams tile = ((RelativeLayout) itemView.findViewById(R.id.bglayout)).getLayoutParams();
            tile.width = 180;
            tile.height = 120;
            ImageView image = (ImageView) itemView.findViewById(R.id.bgimg);
            image.getLayoutParams().width = 180;
            image.getLayoutParams().height = 120;
            // The overlay is set as the view's background, not its image, so it stretches to fill
            // the 180 by 120 box.
            image.setBackgroundResource(this.overlays[position]);
            // A fresh listener on every bind replaces the one left from the row's earlier use
            // after recycling.
            itemView.setOnClickListener(new SecondItemClickListener(holder));
        } catch (Exception e) {
            // A failed bind is logged and leaves the tile partly set, and the rest of the list
            // still binds.
            new ErrorLogTask().execute("Second2Adapter - MyViewHolder", e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        return this.overlays.length;
    }

    public final class Second2Holder extends RecyclerView.ViewHolder {
        /**
         * Lets a listener that is given only the holder reach this adapter's fields.
         */
        public final Second2Adapter adapter = Second2Adapter.this;

        public Second2Holder(View itemView) {
            super(itemView);
        }
    }
}
