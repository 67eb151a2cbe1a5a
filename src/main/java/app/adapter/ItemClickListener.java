/*
 * Handles a click on one app row: it keeps the row's holder and app, and on a click hands the app
 * to the callback stored on the holder's adapter.
 */
package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.MainActivity;

/**
 * Routes a click on a main-screen app row to the adapter's callback.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Apps1Adapter.MyViewHolder holder;
    public final AppItem app;

    @Override
    public final void onClick(View view) {
        // The field is typed as MainActivity.AppClickListener; the cast means only a
        // MainAppClickHandler callback works, and any other type throws on click.
        MainActivity.AppClickListener navigateToNextScreen = holder.adapter.navigateToNextScreen;
        ((MainAppClickHandler) navigateToNextScreen).openApp(app);
    }

    public ItemClickListener(Apps1Adapter.MyViewHolder holder, AppItem app) {
        this.holder = holder;
        this.app = app;
    }
}
