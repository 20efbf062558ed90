/*
 * A serializable holder for the values passed when opening a channel's child list: the channel
 * title, the child name and a Type that marks the child as an offline salon, a live record or a
 * common column list. All three are set by the constructor and can be changed later through
 * setters.
 */
package cn.dranevex.fso.crediteasemanager.network.bean;

import java.io.Serializable;

/**
 * 大咖汇，频道栏目 跳转传递的类型
 */

public class ChannelChildListType implements Serializable {

    private String channel_title;//频道title
    private String chile_name;//频道 下子栏目名称
    private Type chile_type;//频道 特殊栏目子分类类型

    /**
     * Nothing is checked, so any of the three values may be null.
     */
    public ChannelChildListType(String channel_title, String chile_name, Type chile_type) {
        this.channel_title = channel_title;
        this.chile_name = chile_name;
        this.chile_type = chile_type;
    }

    public String getChannel_title() {
        return channel_title;
    }

    public void setChannel_title(String channel_title) {
        this.channel_title = channel_title;
    }

    public String getChile_name() {
        return chile_name;
    }

    public void setChile_name(String chile_name) {
        this.chile_name = chile_name;
    }

    public Type getChile_type() {
        return chile_type;
    }

    public void setChile_type(Type chile_type) {
        this.chile_type = chile_type;
    }

    /**
     * Java serialises enum constants by name, so reordering these keeps stored instances readable,
     * but renaming one breaks them.
     */
    public enum Type {
        OFFLINE,//线下沙龙
        LIVE_TELECAST,//直播实录
        COMMON//其他普通的频道下的栏目列表
    }
}
