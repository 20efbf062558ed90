/*
 * All placement lives in one Matrix shown through the MATRIX scale type. fitImage rebuilds it from
 * scratch whenever the drawable or the view size changes, which also resets the zoom. The pinch
 * listener and onTouchEvent only post further scales and translations onto it. mScale is the zoom
 * relative to that fitted state: it bounds each pinch, and one-finger panning runs only while it
 * is above 1 and never during a pinch.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片: the image is fitted into the view, then two fingers zoom it (1x to 4x of the
 * fitted size) and one finger moves it.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private Matrix mMatrix = new Matrix();
    private float mScale = 1f;
    private PointF mLast = new PointF();
    private ScaleGestureDetector mScaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped so mScale stays within 1..MAX_SCALE. At mScale 3, a pinch
                // factor of 2 becomes min(2, 4/3) = 1.33, which reaches 4. At mScale 1.5, a factor
                // of 0.5 becomes max(1/1.5, 0.5) = 0.67, which returns to 1.
                float factor = Math.max(1f / mScale, Math.min(detector.getScaleFactor(), MAX_SCALE / mScale));
                mScale *= factor;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** 图片居中并完整显示 */
    private void fitImage() {
        Drawable d = getDrawable();
        // mMatrix is null when the superclass constructor calls setImageDrawable before this
        // class's field initializers have run. A zero width means there has been no layout yet;
        // onSizeChanged calls this again once the view is sized.
        if (d == null || mMatrix == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 540x540 drawable in a 1080x1920 view gives fit = min(2, 3.56) = 2, so it is
        // drawn 1080x1080 and shifted down by (1920 - 1080) / 2 = 420.
        float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        mMatrix.reset();
        mMatrix.postScale(fit, fit);
        mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2, (getHeight() - d.getIntrinsicHeight() * fit) / 2);
        mScale = 1f;
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLast.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress() && mScale > 1f) {
                    mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
                    setImageMatrix(mMatrix);
                }
                // mLast follows every move, including moves that do not pan, so panning after a
                // pinch starts from the current finger position without a jump.
                mLast.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // After a lift, getX() without an index reads the new first pointer. mLast
                // therefore takes a remaining pointer's position: index 1 when pointer 0 lifted,
                // otherwise index 0.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                mLast.set(event.getX(keep), event.getY(keep));
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
