/*
 * Makes bitmaps from other bitmaps without drawing on the inputs. One method rotates a bitmap. The
 * other draws a watermark image and a centred caption onto a mutable ARGB_8888 copy, or onto a
 * blank transparent bitmap.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * 图片处理：旋转、加水印
 */
public class BitmapUtil {

    /**
     * 按角度旋转图片，返回新图
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The result has the rotated image's bounding size, so 90 degrees on a 200x100 bitmap
        // gives 100x200. With filter set to true, the rotated pixels are smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 生成水印图：src 为null时用 width x height 的透明底；watermark 画在左上角，title 居中画成半透明灰字
     */
    public static Bitmap watermarkBitmap(Bitmap src, Bitmap watermark, String title, int width, int height) {
        Bitmap result = src == null
                ? Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888)
                : src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        if (watermark != null) {
            canvas.drawBitmap(watermark, 0, 0, null);
        }
        if (title != null && title.length() > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.argb(60, 128, 128, 128));
            paint.setTextAlign(Paint.Align.CENTER);
            // The text fills at most a third of the height and the whole width.
            paint.setTextSize(result.getHeight() / 3f);
            float textWidth = paint.measureText(title);
            if (textWidth > result.getWidth()) {
                // Shrinks the text so its measured width equals the bitmap width. On a 600x300
                // image the size starts at 100. If the title then measures 900 wide, the size
                // becomes 100*600/900, about 66.7.
                paint.setTextSize(paint.getTextSize() * result.getWidth() / textWidth);
            }
            // Ascent is negative and descent positive, so subtracting their mean from the midline
            // puts the middle of the text at the bitmap's vertical centre.
            float y = result.getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(title, result.getWidth() / 2f, y, paint);
        }
        return result;
    }
}
