/*
 * Draws a small 3x3 grid of circles in the largest square that fits the view and fills each point
 * whose digit 1 to 9 occurs anywhere in the path string, so order and repeats in the path do not
 * matter.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码缩略图: a small 3x3 grid whose points named in the path (digits 1..9) are filled.
 */
public class LockIndicator extends View {

    private String path = "";
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        // Null becomes empty so onDraw can search the path without a check.
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        paint.setStrokeWidth(2);
        for (int i = 0; i < 9; i++) {
            boolean on = path.indexOf((char) ('1' + i)) >= 0;
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? 0xFF3B8FE8 : 0xFFCCCCCC);
            canvas.drawCircle((i % 3 + 0.5f) * cell, (i / 3 + 0.5f) * cell, cell / 4, paint);
        }
    }
}
