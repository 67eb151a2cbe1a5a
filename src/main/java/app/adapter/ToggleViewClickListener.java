/*
 * Toggles the colour panel after first hiding the font panel if it is showing, so the two panels
 * are never both visible after a tap.
 */
package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.TextActivity;

public class ToggleViewClickListener implements View.OnClickListener {

    public final TextActivity activity;

    public ToggleViewClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (TextActivity.getFontPanel(this.activity).getVisibility() == View.VISIBLE) {
            TextActivity.getFontPanel(this.activity).setVisibility(View.GONE);
        }

        if (TextActivity.getColorPanel(this.activity).getVisibility() == View.VISIBLE) {
            TextActivity.getColorPanel(this.activity).setVisibility(View.GONE);
        } else {
            // Reached when the colour panel is GONE or INVISIBLE; in both cases it becomes
            // VISIBLE.
            TextActivity.getColorPanel(this.activity).setVisibility(View.VISIBLE);
        }
    }

}
