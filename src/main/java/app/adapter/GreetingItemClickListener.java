/*
 * Click listener for a greeting tile. On a tap it takes the navigation callback from the tile's
 * adapter and calls bgSelected with the bound item's category. The callback is cast to
 * CategoryClickHandler first.
 */
package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.GreetingCategoryActivity;

public final class GreetingItemClickListener implements View.OnClickListener {

    public final GreetingAdapter.ViewHolder holder;
    public final GreetingItem greeting;

    public GreetingItemClickListener(GreetingAdapter.ViewHolder holder, GreetingItem greeting) {
        this.holder = holder;
        this.greeting = greeting;
    }

    @Override
    public final void onClick(View view) {
        GreetingCategoryActivity.NavigateToNextScreen navigateToNextScreen = holder.adapter.navigateToNextScreen;
        String category = greeting.category;
        ((CategoryClickHandler) navigateToNextScreen).bgSelected(category);
    }
}
