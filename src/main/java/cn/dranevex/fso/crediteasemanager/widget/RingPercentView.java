/*
 * Draws a ring split between two colours. A full circle is painted in the login colour, then an
 * arc in the unlogged-in colour covers the unLoginRate fraction of the turn, starting at the top
 * and running clockwise. Radius, ring width and both colours come from XML attributes read once in
 * the constructor. setRate stores the two fractions and schedules a redraw; when both are zero the
 * whole ring is grey.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.dranevex.fso.crediteasemanager.R;

public class RingPercentView extends View {
    private int totalRadius;
    private int ringWidth;
    private int loginColor;
    private int unLoginColor;
    private Paint mPaint;
    private float loginRate = 0;
    private float unLoginRate = 0;

    public RingPercentView(final Context context) {
        this(context, null);
    }

    public RingPercentView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingPercentView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by position in the RingPercentView styleable array: 0 is the radius,
        // 1 the ring width, 2 and 3 the colours. Those positions must match the declared attribute
        // order. A missing dimension falls back to 0, and missing colours fall back to blue and
        // yellow.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingPercentView);

        totalRadius = typedArray.getDimensionPixelSize(0, 0);
        ringWidth = typedArray.getDimensionPixelSize(1, 0);
        loginColor = typedArray.getColor(2, Color.BLUE);
        unLoginColor = typedArray.getColor(3, Color.YELLOW);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // One stroke paint is shared by every draw call; only its colour changes between calls.
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int realWidth;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // A radius attribute of zero means automatic sizing: the view becomes a square of the
        // smaller spec size, e.g. 300 × 200 gives 200 × 200. The spec modes are not consulted.
        if (0 == totalRadius) {
            realWidth = Math.min(widthSize, heightSize); // 用户没有设定的情况下自己设定宽度
        } else {
            realWidth = totalRadius * 2;                 // 用户设定了才用，否则自己设定
        }
        setMeasuredDimension(realWidth, realWidth);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        int center = getWidth() / 2;

        //设置圆环的半径
        int radius = center - ringWidth / 2;

        final RectF oval = new RectF(center - radius, center - radius,
                center + radius, center + radius);

        // loginRate matters only in this zero check; outside it, the login colour shows wherever
        // the arc does not cover.
        if (0 == loginRate && 0 == unLoginRate) {
            mPaint.setColor(Color.GRAY);
            canvas.drawCircle(center, center, radius, mPaint);
        } else {
            mPaint.setColor(loginColor);
            canvas.drawCircle(center, center, radius, mPaint);

            // Rates are fractions of a full turn, so 1 covers the whole ring. The sweep is
            // truncated to whole degrees: 0.255 × 360 = 91.8 → 91.
            int unLoginSweepAngle = (int)(360 * unLoginRate);
            mPaint.setColor(unLoginColor);
            canvas.drawArc(oval, -90, unLoginSweepAngle, false, mPaint);
        }
    }

    /**
     * 设定登录和未登录的占比
     *
     * @param loginRate
     * @param unLoginRate
     */
    public void setRate(final  float loginRate, final float unLoginRate) {
        this.loginRate = loginRate;
        this.unLoginRate = unLoginRate;
        // postInvalidate lets this be called from a thread other than the UI thread.
        this.postInvalidate();
    }
}
