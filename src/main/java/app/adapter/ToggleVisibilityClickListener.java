/*
 * Toggles the font panel after first hiding the colour panel if it is showing, the mirror of
 * ToggleViewClickListener.
 */
package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.TextActivity;

public class ToggleVisibilityClickListener implements View.OnClickListener {

    public final TextActivity activity;

    public ToggleVisibilityClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (TextActivity.getColorPanel(this.activity).getVisibility() == View.VISIBLE) {
            TextActivity.getColorPanel(this.activity).setVisibility(View.GONE);
        }
        if (TextActivity.getFontPanel(this.activity).getVisibility() == View.GONE) {
            TextActivity.getFontPanel(this.activity).setVisibility(View.VISIBLE);
        } else {
            // Reached when the font panel is VISIBLE or INVISIBLE. An INVISIBLE panel becomes GONE
            // here instead of showing, so a second tap is needed to open it.
            TextActivity.getFontPanel(this.activity).setVisibility(View.GONE);
        }
    }

}
