/*
 * Turns touches into a gesture code. Each point under the finger on down or move is added once to
 * the selected list, and on release the list, with points numbered 1 to 9, becomes the code string
 * passed to the callback. In verify mode the code is also compared with the stored password,
 * followed by checkedSuccess or checkedFail. After a release, further touches are ignored until
 * clearDrawlineState runs its delayed reset. onDraw paints from selected, isError and the last
 * touch position.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码路径绘制: nine points in a 3x3 grid, numbered 1..9 row by row. A finger drawn across
 * them links the points it touches; on release the numbers, in order, are the code string.
 */
public class GestureDrawline extends View {

    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF3B8FE8;
    private static final int COLOR_ERROR = 0xFFFA6565;

    private int blockWidth;
    private boolean isVerify;
    private String passWord;
    private GestureCallBack callBack;

    /**
     * Point indexes 0..8 in the order touched, never repeated; the code string adds 1 to each.
     */
    private List<Integer> selected = new ArrayList<Integer>();
    private float moveX, moveY;
    /**
     * False from a non-empty release until the delayed reset, so the finished path stays on
     * screen.
     */
    private boolean isDrawEnable = true;
    private boolean isError;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Handler handler = new Handler();

    public GestureDrawline(Context context, int blockWidth, boolean isVerify, String passWord,
                           GestureCallBack callBack) {
        super(context);
        this.blockWidth = blockWidth;
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
    }

    /** The point (0..8) under x, y, or -1 when the finger is between points. */
    private int pointAt(float x, float y) {
        // The touch picks a cell by integer division and counts only inside a circle of a third of
        // a block around the cell's centre; e.g. with block 300, x 420 and y 150 fall in cell 1,
        // centred at 450, 150, at distance 30, which is within radius 100, so point 1 is returned.
        int col = (int) (x / blockWidth);
        int row = (int) (y / blockWidth);
        // Negative x and y are tested separately because casting a small negative float to int
        // truncates to 0.
        if (x < 0 || y < 0 || col > 2 || row > 2) {
            return -1;
        }
        float dx = x - centerX(row * 3 + col);
        float dy = y - centerY(row * 3 + col);
        return dx * dx + dy * dy <= radius() * radius() ? row * 3 + col : -1;
    }

    private float centerX(int index) {
        return (index % 3 + 0.5f) * blockWidth;
    }

    private float centerY(int index) {
        return (index / 3 + 0.5f) * blockWidth;
    }

    private float radius() {
        return blockWidth / 3f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDrawEnable) {
            return true;
        }
        moveX = event.getX();
        moveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = pointAt(moveX, moveY);
                if (index >= 0 && !selected.contains(index)) {
                    selected.add(index);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release that touched no point produces no code and leaves input enabled.
                if (selected.isEmpty()) {
                    break;
                }
                // 绘制结束, 不再接受输入, 直到轨迹被清除
                isDrawEnable = false;
                StringBuilder code = new StringBuilder();
                for (int i : selected) {
                    // Appending i + 1 gives a string of the digits 1 to 9; e.g. points 0, 1, 2, 4
                    // give "1235".
                    code.append(i + 1);
                }
                callBack.onGestureCodeInput(code.toString());
                if (isVerify) {
                    if (code.toString().equals(passWord)) {
                        callBack.checkedSuccess();
                    } else {
                        isError = true;
                        callBack.checkedFail();
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * 清除绘制状态
     *
     * @param delayTime 延迟清除的毫秒数, 期间保留轨迹
     */
    public void clearDrawlineState(long delayTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                selected.clear();
                isError = false;
                isDrawEnable = true;
                invalidate();
            }
        }, delayTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lineColor = isError ? COLOR_ERROR : COLOR_SELECTED;
        paint.setStrokeWidth(blockWidth / 30f);
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(on ? lineColor : COLOR_NORMAL);
            canvas.drawCircle(centerX(i), centerY(i), on ? radius() / 3 : radius(), paint);
        }
        paint.setColor(lineColor);
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)),
                    centerX(selected.get(i)), centerY(selected.get(i)), paint);
        }
        // While drawing is still enabled, a trailing segment follows the finger from the last
        // point; after release it is no longer drawn.
        if (isDrawEnable && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), moveX, moveY, paint);
        }
    }

    /**
     * 手势输入结果回调
     */
    public interface GestureCallBack {
        /** 用户输入的手势密码, 如 "1235" */
        void onGestureCodeInput(String inputCode);

        /** 校验模式下与已保存的密码一致 */
        void checkedSuccess();

        /** 校验模式下与已保存的密码不一致 */
        void checkedFail();
    }
}
