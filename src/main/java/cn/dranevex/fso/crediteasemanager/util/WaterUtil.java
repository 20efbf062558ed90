/*
 * Builds a watermark from the user held by the application's UserMediator: the user name followed
 * by the part of the email before its last "@". The text is drawn by BitmapUtil in a tile one
 * third of the display width and one twelfth of its height, rotated by -15 degrees, and set on the
 * given ImageView.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.mediator.UserMediator;

public class WaterUtil {

    /**
     * 水印设置,用用户名和邮箱前缀生成旋转后的水印图片并设置到imageView
     *
     * @param mWaterView 水印imageView
     */
    public static void initWaterView(ImageView mWaterView) {

        UserMediator mUserMediator = SampleApplicationLike.getUserMediator();
        String waterString = mUserMediator.getUser().getUserEmail();
        String userName = mUserMediator.getUser().getUserName();

        // An email with no "@" is used in full.
        int index = waterString.lastIndexOf("@");
        if (index < 0) {
            index = waterString.length();
        }
        waterString = userName.concat(waterString.substring(0, index));

        Bitmap mBitmap = BitmapUtil.watermarkBitmap(null, null, waterString, DeviceUtil.getDisplayWidth() / 3, DeviceUtil.getDisplayHeight() / 12);
        mBitmap = BitmapUtil.rotateBitmap(-15, mBitmap);

        mWaterView.setImageBitmap(mBitmap);
    }
}
