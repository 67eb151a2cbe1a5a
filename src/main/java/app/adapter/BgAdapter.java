/*
 * Fills a RecyclerView with the background images in AppConstant's shared path list, one tile per
 * path. Each bind sizes the bgimg view from the screen width and loads the image file at that path
 * as its background. It then lays a lock or a transparent image over the tile, depending on a
 * per-position preference flag. Taps go to a BgOptionClickListener built from the holder, position
 * and path, and any failure while binding is sent to ErrorLogTask.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.mvltrapps.photoeditor.butterflyphotoframe.BgsActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.R;

public final class BgAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final BgsActivity.BgSelectionListener listener;

    public BgAdapter(Context context, BgsActivity.BgSelectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
        return new BgViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on every call; no copy is kept here.
        return AppConstant.Companion.getBgPaths().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder x, int position) {
        BgViewHolder holder = (BgViewHolder) x;
        final String path = AppConstant.Companion.getBgPaths().get(position);
        try {
            // About two tiles across the screen: a screen width of 1080 gives 1080 / 2.1 = 514.28,
            // truncated to 514.
            int width = (int) (AppConstant.Companion.getScreenWidth() / 2.1);
            {
                View itemView = holder.itemView;
                ImageView imageView = (ImageView) itemView.findViewById(R.id.bgimg);
                imageView.getLayoutParams().width = width;
            }
            {
                View itemView = holder.itemView;
                ImageView imageView = (ImageView) itemView.findViewById(R.id.bgimg);
                // Height keeps a 5:3 tile: 514 * 3 = 1542, and 1542 / 5.0 = 308.4, truncated to
                // 308. Both sizes are set again on every bind because holders are reused.
                imageView.getLayoutParams().height = (int) (((double) (width * 3)) / 5.0);
            }

            {
                View itemView = holder.itemView;
                ImageView imageView = (ImageView) itemView.findViewById(R.id.bgimg);
                // The image file is decoded from its path on each bind, on the thread that binds.
                imageView.setBackground(new BitmapDrawable(context.getResources(), path));
            }

            // unlocked backgrounds show no lock overlay
            if (AppConstant.Companion.getPrefs().getBoolean("bg" + position, false)) {
                // The flag key is "bg" plus the position, e.g. "bg3" for the fourth tile; a
                // missing key reads as false and takes the lock branch.
                View itemView = holder.itemView;
                ((ImageView) itemView.findViewById(R.id.bgimg)).setImageResource(R.drawable.transparent25x25);
            } else {
                View itemView = holder.itemView;
                ((ImageView) itemView.findViewById(R.id.bgimg)).setImageResource(R.drawable.lock);
            }

            holder.itemView.setOnClickListener(new BgOptionClickListener(holder, position, path));

        } catch (Exception e) {
            new ErrorLogTask().execute(new String[]{"BgsAdapter - MyViewHolder", e.getLocalizedMessage()});
        }
    }

    public final class BgViewHolder extends RecyclerView.ViewHolder {
        // the owning adapter, read by BgOptionClickListener
        public final BgAdapter adapter = BgAdapter.this;

        public BgViewHolder(View itemView) {
            super(itemView);
        }
    }
}
