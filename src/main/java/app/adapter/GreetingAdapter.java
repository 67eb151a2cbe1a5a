/*
 * RecyclerView adapter that shows one tile for each entry in AppConstant's greeting category list.
 * Each tile is sized from the screen width, its thumbnail is loaded with Glide, and its click
 * listener passes the entry's category to the navigation callback given at construction. The list
 * is read again on every bind and count call, so the adapter shows whatever that shared list holds
 * at the time.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.mvltrapps.photoeditor.butterflyphotoframe.GreetingCategoryActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.R;

/**
 * One tile per greeting category.
 */
public final class GreetingAdapter extends RecyclerView.Adapter<GreetingAdapter.ViewHolder> {

    public final Context context;
    /**
     * Reached through ViewHolder.adapter by GreetingItemClickListener, which casts it to
     * CategoryClickHandler, so it must be one.
     */
    public final GreetingCategoryActivity.NavigateToNextScreen navigateToNextScreen;

    public GreetingAdapter(Context context, GreetingCategoryActivity.NavigateToNextScreen navigateToNextScreen) {
        this.context = context;
        this.navigateToNextScreen = navigateToNextScreen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_item, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GreetingItem greeting = AppConstant.Companion.getGreetingCategories().get(position);

        try {
            // item width follows the screen width, height keeps a 5:3 ratio to it
            double scale = AppConstant.Companion.getScreenWidth() / 2.2;
            // For example, a 1080 px screen gives 1080 / 2.2 = 490.9, which is truncated to 490 px
            // wide.
            int width = (int) scale;

            View itemView = holder.itemView;
            ImageView bgimg = itemView.findViewById(R.id.bgimg);
            bgimg.getLayoutParams().width = width;
            View itemView2 = holder.itemView;
            ImageView bgimg2 = itemView2.findViewById(R.id.bgimg);
            ViewGroup.LayoutParams layoutParams = bgimg2.getLayoutParams();
            // With a width of 490 this gives 490 * 3 / 5 = 294 px high.
            Double temp = (width * 3) / 5d;
            int tempHeight = temp.intValue();
            layoutParams.height = tempHeight;

            // Glide is bound to the application context rather than the activity, so these loads
            // follow the application's lifetime.
            RequestManager requestManager = Glide.with(context.getApplicationContext());
            String str = greeting.thumbUrl;
            RequestBuilder<Drawable> requestBuilder = requestManager.load(str);
            View itemView3 = holder.itemView;
            requestBuilder.into((ImageView) itemView3.findViewById(R.id.bgimg));

            // listener on list
            holder.itemView.setOnClickListener(new GreetingItemClickListener(holder, greeting));
        } catch (Exception e) {
            // A failure here leaves the tile with whatever size, image or listener was already
            // applied before it.
            new ErrorLogTask().execute(new String[]{"BgsAdapter" + " - " + "MyViewHolder", e.getLocalizedMessage()});
        }
    }

    @Override
    public int getItemCount() {
        return AppConstant.Companion.getGreetingCategories().size();
    }

    /**
     * Holds no view references of its own; each bind looks up bgimg again from itemView.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        // enclosing adapter, used by the item click listener
        final GreetingAdapter adapter = GreetingAdapter.this;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
