/*
 * Draws a four-axis radar chart. Faint concentric diamonds form the grid, blue filled shapes show
 * the data, and each axis end carries a label. setRaderList accepts exactly four Radar entries,
 * and onDraw paints nothing until four are held. An entry's index picks its axis at index × 90°
 * from the positive x axis, with y growing downward, so 0 is right, 1 bottom, 2 left and 3 top.
 * onSizeChanged fixes the centre, radius and step angle that every drawing method shares, and each
 * value is read as a percentage of that radius.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import cn.dranevex.fso.crediteasemanager.network.bean.field.Radar;

import java.util.ArrayList;
import java.util.List;

public class RadarView extends View {
    /**
     * Number of axes. The drawing code also hard-codes four (the % 4 and the per-index branches),
     * so changing this value alone does not add axes.
     */
    private final static int RADER_COUNT = 4;              // 雷达区域个数
    /**
     * Size in pixels of the kite drawn by drawSingleArea: its two side points sit 25 px back from
     * the tip and 25 px to either side of the axis.
     */
    private final static int GAP = 25;                     // 选中区域相对默认区域增加的增加的间隙
    /**
     * Pixel gap between an axis end and its label. It is also used as the text paint's stroke
     * width.
     */
    private final static int GAP_TEXT = 10;                // 字体和坐标轴之间的间隙
    private int radius;                                    // 雷达区域圆半径
    private int centerX;
    private int centerY;
    private float angle;                                   // 弧度
    private List<Radar> mRaderList = new ArrayList<>();    // 数据源
    /**
     * Index of the label drawn in the highlight blue; 3 is the top axis. Any value outside 0–3
     * leaves every label grey.
     */
    private int selectedPosition = 3;                      // 默认选中的雷达区域

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Only the width is used. Example: w = 900 gives 900 / 3 = 300, then 270 px. The integer
        // division runs first, so w = 100 gives 33 × 0.9 = 29.7, truncated to 29.
        radius = (int)((w / 3) * 0.9);
        centerX = w / 2;
        centerY = h / 2;
        // Step between neighbouring axes (90°); axis i lies at angle * i.
        angle = (float)(Math.PI / 2);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Draw order matters: the grid goes first, the data shapes go over it, and the labels are
        // drawn last so they stay on top.
        if (RADER_COUNT == mRaderList.size()) {
            drawPolygon(canvas);
            drawRadarArea(canvas);
            drawText(canvas);
        }
    }

    /**
     * 画出文字说明
     *
     * @param canvas
     */
    private void drawText(final Canvas canvas) {
        for (int i = 0; i < RADER_COUNT; i++) {
            String str = mRaderList.get(i).getRaderName();
            Paint paint = new Paint();
            paint.setStrokeWidth(GAP_TEXT);
            paint.setAntiAlias(true);
            paint.setTextSize(45);

            if (i == selectedPosition) {
                paint.setARGB(255, 30, 118, 236);
            } else {
                paint.setARGB(255, 99, 99, 99);
            }

            Rect rect = new Rect();
            paint.getTextBounds(str, 0, str.length(), rect);
            int w = rect.width();
            int h = rect.height();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Vertical offset derived from the text bounds height and the font metrics, where top
            // is negative and bottom is positive. It is used to centre or place the text against
            // its anchor point.
            int baseline = (h - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
            // The label anchor is always the axis end at full radius, whatever that axis's value
            // is.
            float xText = (float)(centerX + radius * Math.cos(angle * i));
            float yText = (float)(centerY + radius * Math.sin(angle * i));

            // Each label is pushed outward from its axis end: to the right of the right end,
            // centred below the bottom end, right-aligned to the left of the left end, and centred
            // above the top end.
            if (0 == i) {
                // The anchor is replaced with the exact axis end only when the computed coordinate
                // equals the centre coordinate.
                if (centerX == xText) {
                    xText = centerX + radius;
                }
                canvas.drawText(str, (xText + GAP_TEXT), (yText + baseline / 2), paint);

            } else if (1 == i) {
                if (centerY == yText) {
                    yText = centerY + radius;
                }
                canvas.drawText(str, xText - w / 2, yText + baseline + GAP_TEXT, paint);

            } else if (2 == i) {
                if (centerX == xText) {
                    xText = centerX - radius;
                }
                canvas.drawText(str, xText - w - GAP_TEXT, yText + baseline / 2, paint);

            } else if (3 == i) {
                if (centerY == yText) {
                    yText = centerY - radius;
                }
                canvas.drawText(str, xText - w / 2, yText - GAP_TEXT, paint);

            }
        }
    }

    /**
     * 画出雷达覆盖的区域
     *
     * @param canvas
     */
    private void drawRadarArea(final Canvas canvas) {
        float rightValue = mRaderList.get(0).getRaderValue();
        float bottomValue = mRaderList.get(1).getRaderValue();
        float leftValue = mRaderList.get(2).getRaderValue();
        float topValue = mRaderList.get(3).getRaderValue();

        // The branch is chosen by how many values are above zero. Adjacent positive axes are
        // joined by a triangle through the centre. A positive axis with no positive neighbour gets
        // a narrow kite. If all four values are zero or below, nothing is drawn.
        if (isAllOK(rightValue, bottomValue, leftValue, topValue)) {
            drawMultiArea(canvas, 0);
            drawMultiArea(canvas, 1);
            drawMultiArea(canvas, 2);
            drawMultiArea(canvas, 3);
        } else if (isThreeOK(rightValue, bottomValue, leftValue, topValue)) {
            // With three positive values, the three triangles start after the missing axis, and
            // two of them reach that axis's point. That point lies at the centre for a value of 0
            // and past the centre for a negative value. Example: right ≤ 0 draws bottom→left,
            // left→top and top→right.
            if (rightValue <= 0) {
                drawMultiArea(canvas, 1);
                drawMultiArea(canvas, 2);
                drawMultiArea(canvas, 3);
            } else if (bottomValue <= 0) {
                drawMultiArea(canvas, 2);
                drawMultiArea(canvas, 3);
                drawMultiArea(canvas, 0);
            } else if (leftValue <= 0) {
                drawMultiArea(canvas, 3);
                drawMultiArea(canvas, 0);
                drawMultiArea(canvas, 1);
            } else if (topValue <= 0) {
                drawMultiArea(canvas, 0);
                drawMultiArea(canvas, 1);
                drawMultiArea(canvas, 2);
            }
        } else if (isTwoOK(rightValue, bottomValue, leftValue, topValue)) {
            // Neighbouring pairs (right–bottom, bottom–left, left–top, top–right) get one
            // triangle, indexed by the first axis of the pair going clockwise. Opposite pairs
            // (right–left, bottom–top) get two kites instead.
            if (rightValue > 0 && bottomValue > 0) {
                drawMultiArea(canvas, 0);
            }

            if (rightValue > 0 && leftValue > 0) {
                drawSingleArea(canvas, 0);
                drawSingleArea(canvas, 2);
            }

            if (rightValue > 0 && topValue > 0) {
                drawMultiArea(canvas, 3);
            }

            if (bottomValue > 0 && leftValue > 0) {
                drawMultiArea(canvas, 1);
            }

            if (bottomValue > 0 && topValue > 0) {
                drawSingleArea(canvas, 1);
                drawSingleArea(canvas, 3);
            }

            if (leftValue > 0 && topValue > 0) {
                drawMultiArea(canvas, 2);
            }
        } else if (isOneOK(rightValue, bottomValue, leftValue, topValue)) {
            if (rightValue > 0) {
                drawSingleArea(canvas, 0);
            } else if (bottomValue > 0) {
                drawSingleArea(canvas, 1);
            } else if (leftValue > 0) {
                drawSingleArea(canvas, 2);
            } else if (topValue > 0) {
                drawSingleArea(canvas, 3);
            }
        }

    }

    /**
     * True only when all four values are above zero. Together with the next three checks, which
     * cover exactly three, two and one positive value, at most one of them is true for any input.
     */
    private boolean isAllOK(float rightValue, float bottomValuen, float leftValue, float topValue) {
        if (rightValue > 0 && bottomValuen > 0 && leftValue > 0 && topValue > 0) {
            return true;
        }

        return false;
    }

    /**
     * True when exactly one of the four values is zero or below.
     */
    private boolean isThreeOK(float rightValue, float bottomValuen, float leftValue, float topValue) {
        if ((rightValue > 0 && bottomValuen > 0 && leftValue > 0 && topValue <= 0)
                || (rightValue > 0 && bottomValuen > 0 && leftValue <= 0 && topValue > 0)
                || (rightValue > 0 && bottomValuen <= 0 && leftValue > 0 && topValue > 0)
                || (rightValue <= 0 && bottomValuen > 0 && leftValue > 0 && topValue > 0)) {
            return true;
        }

        return false;
    }

    /**
     * True when exactly two values are above zero, in any of the six combinations.
     */
    private boolean isTwoOK(float rightValue, float bottomValuen, float leftValue, float topValue) {
        if ((rightValue > 0 && bottomValuen > 0 && leftValue <= 0 && topValue <= 0)
                || (rightValue > 0 && bottomValuen <= 0 && leftValue > 0 && topValue <= 0)
                || (rightValue > 0 && bottomValuen <= 0 && leftValue <= 0 && topValue > 0)
                || (rightValue <= 0 && bottomValuen > 0 && leftValue > 0 && topValue <= 0)
                || (rightValue <= 0 && bottomValuen > 0 && leftValue <= 0 && topValue > 0)
                || (rightValue <= 0 && bottomValuen <= 0 && leftValue > 0 && topValue > 0)) {
            return true;
        }

        return false;
    }

    /**
     * True when exactly one value is above zero.
     */
    private boolean isOneOK(float rightValue, float bottomValuen, float leftValue, float topValue) {
        if ((rightValue > 0 && bottomValuen <= 0 && leftValue <= 0 && topValue <= 0)
                || (rightValue <= 0 && bottomValuen > 0 && leftValue <= 0 && topValue <= 0)
                || (rightValue <= 0 && bottomValuen <= 0 && leftValue > 0 && topValue <= 0)
                || (rightValue <= 0 && bottomValuen <= 0 && leftValue <= 0 && topValue > 0)) {
            return true;
        }

        return false;
    }

    /**
     * 画出单覆盖区域（该区域沿坐标轴的尖角）
     *
     * @param canvas
     * @param drawArea 覆盖区域
     */
    private void drawSingleArea(final Canvas canvas, final int drawArea) {
        Paint paint;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Path path;
        path = new Path();
        // The loop only locates drawArea; one closed path is built for that index. It runs centre
        // → side point → tip → other side point → centre. The tip lies at radius * value / 100
        // along the axis, e.g. radius 270 and value 50 put it 135 px from the centre.
        for (int i = 0; i < RADER_COUNT; i++) {
            if (i == drawArea) {
                // Alpha falls with the axis index, from 179 for index 0 to 140 for index 3, so
                // overlapping shapes show distinct shades.
                paint.setARGB(179 - i * 13, 30, 118, 236);
                path.moveTo(centerX, centerY);                           // 画出覆盖区域的起始点（圆心处）
                float x = (float)(centerX + radius * Math.cos(angle * i) * mRaderList.get(i).getRaderValue() / 100);
                float y = (float)(centerY + radius * Math.sin(angle * i) * mRaderList.get(i).getRaderValue() / 100);

                if (0 == i) {
                    // For the right axis, the side points are 25 px back toward the centre (x -
                    // GAP), one 25 px below and one 25 px above the tip.
                    path.lineTo(x - GAP, y + GAP);
                    path.lineTo(x, y);
                    path.lineTo(x - GAP, y - GAP);
                } else if (1 == i) {
                    path.lineTo(x + GAP, y - GAP);
                    path.lineTo(x, y);
                    path.lineTo(x - GAP, y - GAP);
                } else if (2 == i) {
                    path.lineTo(x + GAP, y + GAP);
                    path.lineTo(x, y);
                    path.lineTo(x + GAP, y - GAP);
                } else if (3 == i) {
                    path.lineTo(x - GAP, y + GAP);
                    path.lineTo(x, y);
                    path.lineTo(x + GAP, y + GAP);
                }

                path.close();
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * 画出多覆盖区域（区域大于0）
     *
     * @param canvas
     * @param drawArea 覆盖区域
     */
    private void drawMultiArea(final Canvas canvas, final int drawArea) {
        Paint paint;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Path path;
        path = new Path();
        float x;
        float y;
        int nextIndex;
        for (int i = 0; i < RADER_COUNT; i++) {
            // 确定是哪块区域
            if (i == drawArea) {
                // Same alpha scheme as the kites, so a triangle and a kite on the same starting
                // axis share a shade.
                paint.setARGB(179 - i * 13, 30, 118, 236);
                path.reset();
                path.moveTo(centerX, centerY);
                x = (float)(centerX + radius * Math.cos(angle * i) * mRaderList.get(i).getRaderValue() / 100);
                y = (float)(centerY + radius * Math.sin(angle * i) * mRaderList.get(i).getRaderValue() / 100);
                path.lineTo(x, y);                                    // 画到当前点
                // Index 3 (top) wraps to 0 (right), which closes the ring of triangles.
                nextIndex = (i + 1) % 4;                       // 计算出下一个点的信息
                x = (float)(centerX + radius * Math.cos(angle * nextIndex) * mRaderList.get(nextIndex).getRaderValue() / 100);
                y = (float)(centerY + radius * Math.sin(angle * nextIndex) * mRaderList.get(nextIndex).getRaderValue() / 100);
                path.lineTo(x, y);                                    // 画到下一个点
                path.close();
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * 数据传入
     *
     * @param raderList 4个Rader实例塞入
     */
    public void setRaderList(final List<Radar> raderList) {
        // Any list without exactly four entries only shows a toast and keeps the previous data; a
        // null list throws. Entries are copied into the internal list, so adding or removing items
        // in the caller's list later does not change the chart.
        if (raderList.isEmpty() || RADER_COUNT != raderList.size()) {
            Toast.makeText(getContext(), "raderList must have " + RADER_COUNT + " children", Toast.LENGTH_LONG).show();
        } else {
            mRaderList.clear();
            mRaderList.addAll(raderList);
            invalidate();
        }
    }

    /**
     * 设定默认选中的雷达区域
     *
     * @param position 选中的雷达区域
     */
    public void setSelectedPosition(final int position) {
        // No range check is made. The redraw changes only which label is blue; the shapes stay the
        // same.
        this.selectedPosition = position;
        invalidate();
    }

    /**
     * 画出多边形
     *
     * @param canvas
     */
    private void drawPolygon(final Canvas canvas) {
        Paint paintMain;
        paintMain = new Paint();
        paintMain.setStyle(Paint.Style.FILL_AND_STROKE);
        Path path = new Path();
        // Integer division: radius 270 gives 67, so the rings sit at 268, 201, 134 and 67 px,
        // slightly short of the full radius.
        float subRadius = radius / 4;
        float x;
        float y;
        // 4个多边形
        for (int i = 4; i > 0; i--) {
            float currSubRaduis = subRadius * i;
            path.reset();
            paintMain.setARGB(13, 0, 0, 0);
            // 确定多边形每个点的位置
            for (int j = 0; j < 4; j++) {
                // Vertex 0 (the right point) is written directly. The other three use cosine and
                // sine in 90° steps, which makes each ring a diamond.
                if (0 == j) {
                    path.moveTo(centerX + currSubRaduis, centerY);
                } else {
                    x = (float)(centerX + currSubRaduis * Math.cos(angle * j));
                    y = (float)(centerY + currSubRaduis * Math.sin(angle * j));
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, paintMain);
        }
    }
}
