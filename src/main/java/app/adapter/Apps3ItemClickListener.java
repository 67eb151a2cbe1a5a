/*
 * Forwards a tap on a photo-apps cell to the adapter's callback, passing the entry the cell was
 * bound with.
 */
package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.PhotoActivity;

public final class Apps3ItemClickListener implements View.OnClickListener {
    public final Apps3Adapter.MyViewHolder holder;
    public final AppItem app;

    @Override
    public final void onClick(View view) {
        // The callback is read through the holder at click time and cast to PhotoCallback. Any
        // other AppClickListener implementation makes the cast throw ClassCastException.
        PhotoActivity.AppClickListener navigateToNextScreen = holder.adapter.navigateToNextScreen;
        AppItem app = this.app;
        ((PhotoCallback) navigateToNextScreen).onAppClicked(app);
    }

    public Apps3ItemClickListener(Apps3Adapter.MyViewHolder holder, AppItem app) {
        this.holder = holder;
        this.app = app;
    }
}
