/*
 * Hosts one GestureDrawline sized to three blocks of a third of the screen width each, so the grid
 * is square and close to the screen width. setParentView adds this container to a given parent as
 * a screen-width square, and clearDrawlineState is passed straight to the drawing view.
 */
package cn.dranevex.fso.crediteasemanager.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 手势密码容器: a square as wide as the screen holding the 3x3 GestureDrawline.
 */
public class GestureContentView extends FrameLayout {

    private GestureDrawline gestureDrawline;

    /**
     * @param isVerify 是否为校验模式 (与 passWord 比较) , 否则只回调输入的密码
     * @param passWord 已保存的手势密码
     */
    public GestureContentView(Context context, boolean isVerify, String passWord,
                              GestureDrawline.GestureCallBack callBack) {
        super(context);
        // Integer division: e.g. a width of 1080 gives blocks of 360, while 1081 leaves one pixel
        // outside the grid.
        int blockWidth = context.getResources().getDisplayMetrics().widthPixels / 3;
        gestureDrawline = new GestureDrawline(context, blockWidth, isVerify, passWord, callBack);
        addView(gestureDrawline, new LayoutParams(blockWidth * 3, blockWidth * 3));
    }

    /**
     * 设置手势解锁显示到哪个布局里面
     */
    public void setParentView(ViewGroup parent) {
        int width = getResources().getDisplayMetrics().widthPixels;
        parent.addView(this, new ViewGroup.LayoutParams(width, width));
    }

    /**
     * 保留路径 delayTime 毫秒后清除
     */
    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }
}
