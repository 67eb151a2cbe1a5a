/*
 * Handles a tapped greeting category. When AppConstant's greeting card list holds at least one
 * entry, it stores the chosen category there and opens GreetingActivity. Otherwise it shows the
 * nodata1 string as a long toast. Any failure is printed and sent to ErrorLogTask, tagged with
 * this screen and method.
 */
package app.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.mvltrapps.photoeditor.butterflyphotoframe.GreetingActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.GreetingCategoryActivity;
import com.mvltrapps.photoeditor.butterflyphotoframe.R;

public final class CategoryClickHandler implements GreetingCategoryActivity.NavigateToNextScreen {
    public final GreetingCategoryActivity activity;

    public CategoryClickHandler(GreetingCategoryActivity activity) {
        this.activity = activity;
    }

    public void bgSelected(String cat) {
        try {
            if (AppConstant.Companion.getGreetingCards().size() >= 1) {
                AppConstant.Companion.setCategory(cat);
                activity.startActivity(new Intent(activity, GreetingActivity.class));
            } else {
                String localizedMessage = activity.getResources().getString(R.string.nodata1);
                // A failing toast is ignored here, so it never reaches the outer catch or
                // ErrorLogTask.
                try {
                    Toast.makeText(activity, localizedMessage, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new ErrorLogTask().execute(new String[]{"GreetingCategoryActivity" + " - " + "bgSelected", String.valueOf(e.getMessage())});
        }
    }
}
