/*
 * Routes a tap on a background option either to selection or to unlocking, based on a per-index
 * unlock flag in the shared preferences.
 */
package app.adapter;

import android.view.View;

public final class BgOptionClickListener implements View.OnClickListener {

    public final BgAdapter.BgViewHolder holder;
    public final String path;
    public final int index;

    public BgOptionClickListener(BgAdapter.BgViewHolder holder, int index, String path) {
        this.path = path;
        this.index = index;
        this.holder = holder;
    }


    public final void onClick(View view) {
        // The key is "bg" plus the index, for example "bg4" for index 4. A stored true selects the
        // path; a missing or false flag asks the listener to unlock that index. The listener must
        // be a BgsCallback.
        if (AppConstant.Companion.getPrefs().getBoolean(
                new StringBuilder("bg").append(index).toString(), false)) {
            ((BgsCallback) holder.adapter.listener).onBackgroundSelected(path);
        } else {
            ((BgsCallback) holder.adapter.listener).onUnlock(index);
        }
    }
}
