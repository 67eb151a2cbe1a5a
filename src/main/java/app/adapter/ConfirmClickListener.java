/*
 * Returns the entered text to the caller when it is not empty. The typeface name, colour code and
 * text go into an intent under TYPEFACE_NAME, COLOR_CODE and TEXT with RESULT_OK, and then the
 * screen closes.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mvltrapps.photoeditor.butterflyphotoframe.TextActivity;

public class ConfirmClickListener implements View.OnClickListener {

    public final TextActivity activity;


    public ConfirmClickListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only empty text is refused; text made only of spaces passes.
        if (!TextActivity.getTextInput(this.activity).getText().toString().isEmpty()) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("TYPEFACE_NAME", this.activity.typefaceName);
            returnIntent.putExtra("COLOR_CODE", this.activity.colorCode);
            returnIntent.putExtra("TEXT", TextActivity.getTextInput(this.activity).getText().toString());
            this.activity.setResult(Activity.RESULT_OK, returnIntent);
            this.activity.finish();
            return;
        }

        // The activity stays open, so the user can type and confirm again.
        Toast.makeText(this.activity, "Please enter text", Toast.LENGTH_SHORT).show();
    }

}
