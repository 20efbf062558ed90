/*
 * Collects the event id strings that screens report to the Umeng analytics SDK, plus two static
 * helpers that forward an id to MobclickAgent.onEvent, with or without one extra string. A caller
 * picks a constant and passes it with a Context, and the helper hands both straight to the SDK.
 * The class holds no state beyond these constants.
 */
package cn.dranevex.fso.crediteasemanager.common;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计工具
 */

public class UMengStatisticalUtil {
    //（2）登录操作
    public static final String ClickSendLoginInfo = "ClickSendLoginInfo";
    //（3）注册用户
    public static final String ClickSendNewUserInfo = "ClickSendNewUserInfo";
    //（4）注册团队
    public static final String ClickSendNewCommNote = "ClickSendNewCommNote";
    //（5）个人中心，修改密码
    public static final String EditPord = "EditPassword";
    /**
     * The string value, not the field name, is what the analytics service receives. This field and
     * EditPord carry values that differ from their names, so match reports by value when renaming
     * or searching.
     */
    public static final String EditPwordwancheng = "EditPasswordwancheng";
    //（6）个人中心，意见反馈
    public static final String FeedBack = "FeedBack";
    //（7）主页
    public static final String HomePage = "HomePage";
    //（8）短信消息
    public static final String MessageCenter = "MessageCenter";
    public static final String cpzx_search = "";//产品资讯搜索
    //（9）个人中心，点击切换账号
    public static final String ClickLogout = "ClickLogout";
    //（10）点击理财经理头像，拨打电话
    public static final String ClickSendTel = "ClickSendTel";
    //（11）分享产品
    public static final String ClickShareProduct = "ClickShareProduct";
    //（12）进入产品详情
    public static final String ProductDetail = "ProductDetail";
    //（13）分享APP
    public static final String ClickShareAPP = "ClickShareAPP";
    //（14）编辑
    public static final String ClickEditGesturePword = "ClickEditGesturePassword";
    //（15）个人中心，进入个人信息
    public static final String UserInfo = "UserInfo";
    //（16）点击资讯Banner
    public static final String ClickBanner = "ClickBanner";
    //（17）点击预约产品菜单按钮，
    public static final String cxcp_reservation = "";
    //预约产品表格-好望鸡
    public static final String goodhope_table = "";
    //预约产品表格历史消息-好望鸡
    public static final String goodhope_table_history = "";
    //P2P1期点击量
    public static final String P2Pdianjiliang = "P2Pdianjiliang";
    //P2P1期页
    public static final String P2P = "P2P";
    //创新产品
    public static final String chuangxinchanpin = "chuangxinchanpin";
    //创新产品点击量
    public static final String chuangxindianjiliang = "chuangxindianjiliang";
    //（1）动态日历
    public static final String dongtairili = "dongtairili";
    //（2）客户盈亏
    public static final String kh_lstz = "kh_lstz";
    //保险
    public static final String baoxian = "baoxian";
    //保险点击量
    public static final String baoxiandianjiliang = "baoxiandianjiliang";
    //添加记录完成
    public static final String tianjiajiluwancheng = "tianjiajiluwancheng";
    //查看记录
    public static final String chakanjilu = "chakanjilu";
    //客户列表搜索功能新
    public static final String kehushaixuan = "kehushaixuan";
    //查看记录-添加记录
    public static final String chakanjilutianjia = "chakanjilutianjia";
    //产品攻略
    public static final String chanpingonglue = "chanpingonglue";
    //附件
    public static final String fujian = "fujian";


    //客户详情页添加沟通
    public static final String kehuxiangqingyetianjiagoutong = "kehuxiangqingyetianjiagoutong";


    //（四）金融产品页面新增两个维度的跳转点击总量，跳转页面如下:
    //（3）点击展业系统--服务
    public static final String fw_zx = "fw_zx";
    //（4）点击展业系统--信息
    public static final String sy_fw = "sy_fw";
    //（5）点击我的--服务
    public static final String wd_fw = "wd_fw";

    //（八）视频点击量与时长分析
    public static final String tv_zx = "tv_zx";//资讯
    /**
     * As with every constant here, only the value is sent, so changing a value makes the event
     * report under a different id instead of continuing the old one.
     */
    public static final String tv_pl = "tv_pl";//贴吧
    public static final String tv = "tv";//视频公用
    public static final String tv_rm = "tv_rm";//热门
    //理财师安排视频点击量
    public static final String tv_za = "tv_za";
    //培训视频点击量
    public static final String tv_px = "tv_px";
    //魔订量
    public static final String tv_mdm = "tv_mdm";
    /**
     * The ids from here down to tv_za_lxsp join a channel prefix (tv_mdm, tv_px, tv_za, tv_pl)
     * with a suffix, and each value spells its own field name, e.g. tv_px_zbsp is sent as
     * "tv_px_zbsp".
     */
    public static final String tv_mdm_lxsp = "tv_mdm_lxsp";
    public static final String tv_mdm_zbsp = "tv_mdm_zbsp";
    public static final String tv_mdm_wqsp = "tv_mdm_wqsp";
    public static final String tv_px_wqsp = "tv_px_wqsp";
    public static final String tv_za_wqsp = "tv_za_wqsp";
    public static final String tv_pl_wqsp = "tv_pl_wqsp";

    public static final String tv_px_zbsp = "tv_px_zbsp";
    public static final String tv_za_zbsp = "tv_za_zbsp";
    public static final String tv_pl_zbsp = "tv_pl_zbsp";
    public static final String tv_px_lxsp = "tv_px_lxsp";
    public static final String tv_za_lxsp = "tv_za_lxsp";


    //页面跳转
    public static final String comment = "comment";//评论界面

    //客户模块
    //好望机新增点击量统计
    public static final String goodhope = "goodhope";
    /**
     * hwj_tj_ym and hwj_tj_zy share the same inline note, as do hwj_tj_ymqd and hwj_tj_zyqd, but
     * their values differ, so the service counts them as separate events.
     */
    public static final String hwj_tj_ym = "hwj_tj_ym";//添加页面
    public static final String hwj_tj_ymqd = "hwj_tj_ymqd";//添加页面确定
    public static final String hwj_tj_zy = "hwj_tj_zy";//添加页面
    public static final String hwj_tj_zyqd = "hwj_tj_zyqd";//添加页面确定


    public static final String kehu = "kehu";//客户模块
    public static final String kehutianjia = "kehutianjia";//客户添加
    public static final String tianjiakehuchuangjian = "tianjiakehuchuangjian";//添加客户创建

    //朋友圈页面
    public static final String massage = "massage";//消息
    public static final String dataStatistics = "dataStatistics";//数据

    //好望机首页
    public static final String longhubang = "longhubang";//龙虎榜
    public static final String wodetuandui = "wodetuandui";//我的团队
    public static final String touzirenxingming = "touzirenxingming";//投资人姓名

    public static final String touzitongji = "touzitongji";//投资统计

    //orderContacts
    public static final String contact_add_extra_info = "contact_add_extra_info";//添加联系人
    public static final String contact_modify_extra_info = "contact_modify_extra_info";//修改联系人

    public static final String cxcp_Waiting_history = "cxcp_Waiting_history";//历史
    public static final String cxcp_Waiting_Customer_name = "cxcp_Waiting_Customer_name";//客户名称

    public static final String cxcp_Waiting_Product_name = "cxcp_Waiting_Product_name";//产品名称



    /**
     * 友盟自定义事件
     *
     * @param context
     * @param eventId
     */
    public static void onEvent(Context context, String eventId) {
        // Counts one occurrence of eventId for the given context; pass one of the constants above
        // so reports line up with the names defined here.
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Same as the two-argument form, but forwards parm as the third argument of
     * MobclickAgent.onEvent, which the SDK records alongside the event id so one event can be
     * broken down by that value.
     */
    public static void onEvent(Context context, String eventId, String parm) {
        MobclickAgent.onEvent(context, eventId, parm);
    }

}
