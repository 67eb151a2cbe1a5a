/*
 * Bridges the crop editor's touch listener to the cut-out view: each new matrix becomes that
 * view's image matrix.
 */
package app.adapter;

import android.graphics.Matrix;
import android.widget.ImageView;

import com.mvltrapps.photoeditor.butterflyphotoframe.R;
import com.mvltrapps.photoeditor.butterflyphotoframe.Second2Activity;

/**
 * Applies the touch listener's matrix to the cut-out of the activity.
 */
public final class TouchToMoveHandler implements Second2Activity.TouchToMove {

    public final Second2Activity activity;

    public TouchToMoveHandler(Second2Activity activity) {
        this.activity = activity;
    }

    /**
     * The matrix shows only when the cut-out's scale type is MATRIX; other scale types compute
     * their own.
     */
    public void onMatrixChanged(Matrix matrix) {
        ((ImageView) activity.findViewById(R.id.cutout)).setImageMatrix(matrix);
    }
}
