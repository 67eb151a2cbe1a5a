/*
 * Lists the app entries from AppConstant's photo-apps list as a RecyclerView, with smaller and
 * relatively taller cells than the main-apps list. onCreateViewHolder inflates app_item2 into a
 * MyViewHolder. onBindViewHolder sizes the cell and icon from the stored screen width, loads the
 * icon with Glide, sets the name and attaches an Apps3ItemClickListener. A tap reaches the
 * callback stored by the constructor through the holder's adapter field. Failures inside the bind
 * try block are logged through ErrorLogTask.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mvltrapps.photoeditor.butterflyphotoframe.PhotoActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the entries of AppConstant.Companion.getPhotoApps(). Item count and binding both read that
 * list, so it must not change size without the adapter being notified.
 */
public final class Apps3Adapter extends RecyclerView.Adapter {

    /**
     * Tap callback for items. Apps3ItemClickListener casts it to PhotoCallback, so only that
     * implementation works with taps.
     */
    public final PhotoActivity.AppClickListener navigateToNextScreen;
    /**
     * May be null at construction; this only matters when a bind reaches the null check.
     */
    public final Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // A null parent throws a NullPointerException before inflation.
        if (parent == null) {
            throw null;
        }

        // Inflates a different layout from Apps1Adapter, but it must still contain the appitem,
        // appicon and appname views.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item2, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Exception e;
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        if (myViewHolder == null) {
            throw null;
        }
        // The photo-apps list is indexed by position outside the try block, so a bad index or a
        // null entry is thrown, not logged.
        final AppItem app = AppConstant.Companion.getPhotoApps().get(position);
        if (app == null) {
            throw null;
        }

        try {
            int parentWidth = AppConstant.Companion.getScreenWidth();
            double width = (double) parentWidth;
            // Fits about four and a half cells across the screen: a width of 1080 gives 1080 / 4.5
            // = 240.
            int itemWidth = (int) (width / 4.5d);

            View view = myViewHolder.itemView;

            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            RelativeLayout view2 = (RelativeLayout) view.findViewById(R.id.appitem);
            ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();

            layoutParams.width = itemWidth;

            view2 = (RelativeLayout) view.findViewById(R.id.appitem);
            layoutParams = view2.getLayoutParams();

            double height = (double) itemWidth;
            // The cell is 1.5 times as tall as it is wide: 240 gives 360.
            int itemHeight = (int) (height * 1.5d);
            layoutParams.height = itemHeight;

            ImageView view3 = (ImageView) view.findViewById(R.id.appicon);
            Intrinsics.checkNotNullExpressionValue(view3, "itemView.appicon");
            // The icon is a square of itemWidth on each side, 240 by 240 in the example.
            view3.getLayoutParams().width = itemWidth;

            view3 = (ImageView) view.findViewById(R.id.appicon);
            Intrinsics.checkNotNullExpressionValue(view3, "itemView.appicon");
            view3.getLayoutParams().height = itemWidth;

            view3 = (ImageView) view.findViewById(R.id.appicon);
            Intrinsics.checkNotNullExpressionValue(view3, "itemView.appicon");
            view3.setAnimation(AppConstant.Companion.getItemAnimation());

            // This check is inside the try, so a null context is logged and the rest of the bind,
            // including the click listener, is skipped.
            if (context == null) {
                throw null;
            }
            // The application context ties the Glide request to the application's lifecycle rather
            // than to an Activity.
            Glide.with(context.getApplicationContext())
                    .load(app.iconUrl)
                    .into((ImageView) view.findViewById(R.id.appicon));

            TextView view4 = (TextView) view.findViewById(R.id.appname);
            Intrinsics.checkNotNullExpressionValue(view4, "itemView.appname");
            view4.setText(app.name);

            // A new listener per bind keeps the entry in step with the holder's current position
            // after recycling.
            myViewHolder.itemView.setOnClickListener(new Apps3ItemClickListener(myViewHolder, app));

        } catch (Exception e2) {
            e = e2;
            // The log entry's message is null when the exception has no localized message.
            new ErrorLogTask().execute(new String[]{"Apps3Adapter - MyViewHolder", e.getLocalizedMessage()});
        }
    }

    @Override
    public int getItemCount() {
        // Read from the same list that binding indexes, so the count and the lookups agree.
        return AppConstant.Companion.getPhotoApps().size();
    }

    public Apps3Adapter(Context context, PhotoActivity.AppClickListener navigateToNextScreen) {
        if (navigateToNextScreen == null) {
            throw null;
        }
        this.context = context;
        this.navigateToNextScreen = navigateToNextScreen;
    }


    public final class MyViewHolder extends RecyclerView.ViewHolder {
        // Lets the item click listener reach this adapter's callback
        public final Apps3Adapter adapter = Apps3Adapter.this;

        public MyViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                throw null;
            }
        }
    }
}
