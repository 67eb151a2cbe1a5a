/*
 * Takes the colour at the tapped position from the colour adapter's list. It stores the colour in
 * the activity's colorCode, which ConfirmClickListener later returns as COLOR_CODE, and previews
 * it on the text input.
 */
package app.adapter;

import android.view.View;

import com.mvltrapps.photoeditor.butterflyphotoframe.TextActivity;

public class ColorClickListener implements View.OnClickListener {

    public final TextActivity.ColorAdapter holder;
    public final int position;

    public ColorClickListener(TextActivity.ColorAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.activity.colorCode = holder.colors.get(position);
        TextActivity.getTextInput(holder.activity).setTextColor(holder.colors.get(position));
    }

}
