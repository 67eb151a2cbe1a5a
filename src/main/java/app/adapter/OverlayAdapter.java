/*
 * Shows a caller-supplied list of drawable ids as square cells in a RecyclerView. onBindViewHolder
 * sizes each cell's mask image from the screen width kept in AppConstant and sets the drawable as
 * its background. It also attaches an OverlayClickListener, which reaches back through the
 * holder's adapter field to pass the row position to listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mvltrapps.photoeditor.butterflyphotoframe.PhotoSelActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.R;

public final class OverlayAdapter extends RecyclerView.Adapter {
    public final Integer[] overlays;
    public final PhotoSelActivity.ChangeImageListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int overlaypos = 0;
        OverlayAdapter.OverlayHolder holder = (OverlayAdapter.OverlayHolder) viewHolder;
        overlaypos = this.overlays[position];

        int IMAGE_WIDTH = 0;

        try {
            // The size is the screen width divided by 3.5 and truncated, so about three and a half
            // cells fit across; for example, 1080 pixels gives 308.57, which becomes 308.
            IMAGE_WIDTH = (int) ((double) AppConstant.Companion.getScreenWidth() / 3.5D);
        } catch (Exception e) {
            (new ErrorLogTask()).execute(new String[]{"OverlayAdapter - MyViewHolder", e.getLocalizedMessage()});
            // Without a width the row gets no size, drawable or click listener, so a recycled view
            // keeps what it showed before.
            return;
        }

        try {
            View itemView = holder.itemView;
            ImageView mask = (ImageView) itemView.findViewById(R.id.mask);
            // Width and height both use IMAGE_WIDTH, which keeps the mask square.
            mask.getLayoutParams().width = IMAGE_WIDTH;
            itemView = holder.itemView;
            mask = (ImageView) itemView.findViewById(R.id.mask);
            mask.getLayoutParams().height = IMAGE_WIDTH;
            itemView = holder.itemView;
            mask = (ImageView) itemView.findViewById(R.id.mask);
            mask.setBackgroundResource(overlaypos);

            // The listener keeps the position from bind time and later passes that index, not the
            // drawable id, to the callback.
            holder.itemView.setOnClickListener(new OverlayClickListener(holder, position));
        } catch (Exception e) {
            (new ErrorLogTask()).execute(new String[]{"OverlayAdapter - MyViewHolder", e.getLocalizedMessage()});
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the inflated view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.mask_adapter, parent, false);
        return new OverlayAdapter.OverlayHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.overlays.length;
    }

    public OverlayAdapter(Context context, Integer[] list, PhotoSelActivity.ChangeImageListener changeImage) {

        super();
        // The caller's array is stored by reference, so later changes to it appear on the next
        // bind. The context argument is not kept.
        this.overlays = list;
        this.listener = changeImage;
    }

    public final class OverlayHolder extends RecyclerView.ViewHolder {
        public final OverlayAdapter adapter = OverlayAdapter.this;

        public OverlayHolder(View itemView) {

            super(itemView);
        }
    }
}
