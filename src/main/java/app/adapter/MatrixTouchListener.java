/*
 * Touch listener that turns one- and two-finger gestures on an ImageView into a drag, a
 * pinch-scale and a rotation held in a static Matrix. After each handled event it passes that
 * matrix to the TouchToMove callback. A first finger saves the current matrix and starts a drag. A
 * second finger more than 10 px from the first saves it again and switches to zoom. Each move
 * rebuilds the matrix from the saved copy, so changes never stack across moves. The matrices are
 * static, so every instance of this class shares one transform until resetMatrix replaces it.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.mvltrapps.photoeditor.butterflyphotoframe.Second2Activity;

public final class MatrixTouchListener implements View.OnTouchListener {
    public static final int STATE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    /**
     * Static, so it is shared by all instances; resetMatrix swaps in a new object, and anyone
     * still holding the old reference keeps the old transform.
     */
    public static Matrix matrix = new Matrix();
    /**
     * Snapshot taken when a gesture starts; moves restart from it, so translation, scale and
     * rotation are measured from the gesture start.
     */
    public static Matrix savedMatrix = new Matrix();
    public final Second2Activity.TouchToMove callback;
    /**
     * One of STATE_NONE, MODE_DRAG or MODE_ZOOM; only ACTION_MOVE reads it.
     */
    public int mode = STATE_NONE;
    /**
     * Null until the first second-finger press. After that it is always a 4-element array: the two
     * fingers' x0, x1, y0, y1 on a press, or zeros after a lift.
     */
    public float[] lastEvent;
    /**
     * Angle of the two-finger line in degrees, taken at the last second-finger press.
     */
    public float startAngle;
    public float angle;
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    /**
     * Finger spacing at the last second-finger press; the zoom factor divides by it.
     */
    public float oldDistance = 1f;

    /**
     * The context argument is not kept; only the callback is stored.
     */
    public MatrixTouchListener(Context context, Second2Activity.TouchToMove touchtomove) {
        this.callback = touchtomove;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            ImageView imageView = (ImageView) v;
            logEvent(event);
            // Masking drops the pointer index bits, so a second finger's press reads as
            // ACTION_POINTER_DOWN whichever pointer index it has.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    mode = MODE_DRAG;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDistance = getSpacing(event);
                    // When the fingers are 10 px apart or less, zoom is not entered and the mode
                    // stays as it was, usually drag.
                    if (oldDistance > 10f) {
                        savedMatrix.set(matrix);
                        midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        mode = MODE_ZOOM;
                    }
                    // The finger points and start angle are recorded even when zoom was not
                    // entered.
                    lastEvent = new float[4];
                    float[] eventPoints = this.lastEvent;
                    eventPoints[0] = event.getX(0);
                    float[] eventPoints2 = this.lastEvent;
                    eventPoints2[1] = event.getX(1);
                    float[] eventPoints3 = this.lastEvent;
                    eventPoints3[2] = event.getY(0);
                    float[] eventPoints4 = this.lastEvent;
                    eventPoints4[3] = event.getY(1);
                    float initialAngle = getAngle(event);
                    startAngle = initialAngle;
                    break;
                case MotionEvent.ACTION_UP:
                // Any lift, of the last finger or of one of several, ends the gesture; moves do
                // nothing until another finger goes down.
                case MotionEvent.ACTION_POINTER_UP:
                    lastEvent = new float[4];
                    mode = STATE_NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == MODE_DRAG) {
                        matrix.set(savedMatrix);
                        // The offset is measured from the first touch; for example, a press at
                        // (100, 200) moved to (130, 180) shifts the image by (30, -20).
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    } else if (mode == MODE_ZOOM) {
                        float newDistance = getSpacing(event);
                        if (newDistance > 10f) {
                            matrix.set(savedMatrix);
                            // For example, fingers 100 px apart at the press and 150 px apart now
                            // give s = 1.5, scaled about the midpoint fixed at press time.
                            float s = newDistance / oldDistance;
                            matrix.postScale(s, s, midPoint.x, midPoint.y);
                        }
                        float[] previousPoints = this.lastEvent;
                        // Rotation is applied only after the matrix was reset above, so it does
                        // not compound while the fingers are within 10 px.
                        if (previousPoints != null && newDistance > 10f) {
                            float currentAngle = getAngle(event);
                            angle = currentAngle;
                            Float deltaAngle = angle - startAngle;
                            // Rotation turns about the view's measured centre, not the finger
                            // midpoint; for example, a start angle of 30 and a current angle of 75
                            // rotate by 45 degrees.
                            matrix.postRotate(deltaAngle, (imageView.getMeasuredWidth() / 2), (imageView.getMeasuredHeight() / 2));
                        }
                    }
                    break;
            }

            ((TouchToMoveHandler) callback).onMatrixChanged(matrix);
        } catch (Exception e) {
            new ErrorLogTask().execute(new String[]{"Touch" + "1" + " - onTouch", e.getLocalizedMessage()});
        }

        // The event is always consumed, even after an error, so this view keeps receiving the rest
        // of the gesture.
        return true;
    }

    /**
     * Replaces both static matrices with identity ones for all instances and returns the new
     * current matrix; the callback is not told.
     */
    public final Matrix resetMatrix() {
        matrix = new Matrix();
        savedMatrix = new Matrix();
        return matrix;
    }

    /**
     * Builds a description such as "event ACTION_MOVE[#0(pid 0)=120,340]"; action codes above 9
     * fall outside the names table and go to ErrorLogTask.
     */
    public final void logEvent(MotionEvent event) {
        try {
            String[] names = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
            StringBuilder sb = new StringBuilder();
            int action = event.getAction();
            int actionCode = action & MotionEvent.ACTION_MASK;
            sb.append("event ACTION_").append(names[actionCode]);
            if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {
                // The shift yields the index of the pointer that went down or up.
                sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                sb.append(")");
            }
            sb.append("[");
            for (int i = 0; i < event.getPointerCount(); i++) {
                sb.append("#").append(i);
                sb.append("(pid ").append(event.getPointerId(i));
                sb.append(")=").append((int) event.getX(i));
                sb.append(",").append((int) event.getY(i));
                if (i + 1 < event.getPointerCount())
                    sb.append(";");
            }
            sb.append("]");
        } catch (Exception e) {
            new ErrorLogTask().execute(new String[]{"Touch" + "1" + " - dumpEvent", e.getLocalizedMessage()});
        }
    }

    /**
     * Angle of the line from pointer 1 to pointer 0 in degrees, from -180 to 180; for example,
     * differences of (10, 10) give 45.
     */
    public final float getAngle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Straight-line distance between the first two pointers; for example, differences of 30 and 40
     * give 50.
     */
    public final float getSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

}
