/*
 * Data for sharing a product strategy: the title, the subtitle and the share address.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

/**
 * 产品策略分享：标题、副标题、分享地址
 */
public class ProductRelay {
    /**
     * Holds the share title, per the class comment; secName holds the subtitle.
     */
    private String mane;
    private String secName;
    /**
     * The address that gets shared.
     */
    private String url;

    public String getMane() {
        return mane;
    }

    public void setMane(String mane) {
        this.mane = mane;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
