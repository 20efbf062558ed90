/*
 * Holds the address of the splash screen advertisement image.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 闪屏广告图片地址
 */
public class SplashInfo {
    private String adAndoridUrl;

    public String getAdAndoridUrl() {
        return adAndoridUrl;
    }

    public void setAdAndoridUrl(String adAndoridUrl) {
        this.adAndoridUrl = adAndoridUrl;
    }
}
