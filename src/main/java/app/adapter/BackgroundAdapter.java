/*
 * Fills a RecyclerView with a fixed list of overlay drawables, one cell per entry.
 * onCreateViewHolder inflates each cell. onBindViewHolder sets the cell and its image to 180 by
 * 120, sets the drawable as the image background and attaches a BackgroundClickListener that
 * carries the holder and the bound position. The click listener reads overlays and listener back
 * through the holder's adapter field, so both fields are public and are fixed in the constructor.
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
import com.mvltrapps.photoeditor.butterflyphotoframe.SecondActivity;

public final class BackgroundAdapter extends RecyclerView.Adapter {

    /**
     * Drawable resource ids, with the no-overlay entry at index 0; getItemCount returns this
     * length, so bound positions run from 0 to length minus 1.
     */
    public final Integer[] overlays;
    public final SecondActivity.ChangeImageListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        BackgroundAdapter.BackgroundHolder holder = (BackgroundAdapter.BackgroundHolder) viewHolder;

        int overlaypos = this.overlays[position];
        try {
            View itemView = holder.itemView;
            // The same views are looked up again for each size. LayoutParams sizes are in pixels,
            // so both the cell layout and its image become 180 wide and 120 high.
            ViewGroup.LayoutParams param = ((RelativeLayout) itemView.findViewById(R.id.bglayout)).getLayoutParams();


            param.width = 180;
            itemView = holder.itemView;
            ViewGroup.LayoutParams param2 = ((RelativeLayout) itemView.findViewById(R.id.bglayout)).getLayoutParams();


            param2.height = 120;

            itemView = holder.itemView;
            ViewGroup.LayoutParams param4 = ((ImageView) itemView.findViewById(R.id.bgimg)).getLayoutParams();

            param4.width = 180;
            itemView = holder.itemView;
            ViewGroup.LayoutParams param5 = ((ImageView) itemView.findViewById(R.id.bgimg)).getLayoutParams();

            param5.height = 120;

            itemView = holder.itemView;
            ImageView image = (ImageView) itemView.findViewById(R.id.bgimg);
            // The drawable is set as the background rather than the image source, so it stretches
            // to fill the 180 by 120 box.
            image.setBackgroundResource(overlaypos);

            // Each bind creates a new listener that captures this position; on a recycled holder
            // it replaces the old one, so a click reports the row that was last bound.
            holder.itemView.setOnClickListener(new BackgroundClickListener(holder, position));
        } catch (Exception e) {
            (new ErrorLogTask()).execute(new String[]{"OverlayAdapter - MyViewHolder", e.getLocalizedMessage()});
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because the RecyclerView adds the view itself; parent is passed
        // only so that the layout params are built for it.
        View v = LayoutInflater.from(context).inflate(R.layout.bg_item, parent, false);
        return new BackgroundAdapter.BackgroundHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.overlays.length;
    }

    public BackgroundAdapter(Context context, SecondActivity.ChangeImageListener changeImage) {
        super();

        // The context argument is not kept. The list has 16 entries: nooverlay first, then o1 to
        // o15.
        this.overlays = new Integer[]{R.drawable.nooverlay
                , R.drawable.o1, R.drawable.o2, R.drawable.o3, R.drawable.o4, R.drawable.o5, R.drawable.o6, R.drawable.o7, R.drawable.o8, R.drawable.o9, R.drawable.o10, R.drawable.o11, R.drawable.o12, R.drawable.o13
                , R.drawable.o14, R.drawable.o15};
        this.listener = changeImage;
    }

    public final class BackgroundHolder extends RecyclerView.ViewHolder {
        /**
         * Captures the enclosing adapter so that click listeners can reach overlays and listener
         * from a holder alone.
         */
        public final BackgroundAdapter adapter = BackgroundAdapter.this;

        public BackgroundHolder(View itemView) {

            super(itemView);
        }
    }
}
