/*
 * Completes a hand crop. It stores the cropped bitmap in AppConstant, removes the bitmap from the
 * image view, clears the crop state, dismisses the progress dialog and finishes the activity with
 * RESULT_OK.
 */
package app.adapter;

import android.app.Activity;

import com.mvltrapps.photoeditor.butterflyphotoframe.HandCropActivity;

public class CropCompleteRunnable implements Runnable {
    public final HandCropActivity activity;

    @Override
    public void run() {

        HandCropActivity activity = this.activity;
        AppConstant.croppedBitmap = activity.getCroppedBitmap(activity.sourceBitmap);

        // Removing the bitmap from the view before clearCrop means the view no longer shows the
        // source image.
        this.activity.imageView.setImageBitmap(null);

        this.activity.clearCrop();

        this.activity.progressDialog.dismiss();

        this.activity.setResult(Activity.RESULT_OK);

        this.activity.finish();


    }

    public CropCompleteRunnable(HandCropActivity activity) {

        this.activity = activity;
    }
}
