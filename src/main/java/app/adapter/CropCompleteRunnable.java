package app.adapter;

import com.mvltrapps.photoeditor.butterflyphotoframe.HandCropActivity;

public class CropCompleteRunnable implements Runnable {
    public final HandCropActivity activity;

    @Override
    public void run() {

        HandCropActivity activity = this.activity;
        // The crop result is stored in a shared field before clearCrop runs. Clearing the crop
        // first would leave nothing to crop.
        AppConstant.croppedBitmap = activity.getCroppedBitmap(activity.sourceBitmap);

        this.activity.imageView.setImageBitmap(null);

        this.activity.clearCrop();

        this.activity.progressDialog.dismiss();

        // -1 is Activity.RESULT_OK.
        this.activity.setResult(-1);

        this.activity.finish();


    }

    public CropCompleteRunnable(HandCropActivity activity) {

        this.activity = activity;
    }
}
