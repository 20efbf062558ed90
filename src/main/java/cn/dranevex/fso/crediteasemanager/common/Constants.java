/*
 * Central store of shared constants: preference and broadcast key strings, numeric codes, file
 * paths, enums that turn integer codes back into constants, request codes for activity results and
 * Intent extra keys. It also holds the statistics event names and the parameter keys that
 * GarreTroStatisticsUitl.onEvent puts into its upload map. The event-name map and the two profile
 * photo paths are built once, when the class is first loaded.
 */
package cn.dranevex.fso.crediteasemanager.common;

import android.os.Environment;

import java.util.HashMap;

public class Constants {

    /**
     * Has no leading slash, so it is a relative segment that only becomes a location once it is
     * joined to some base directory.
     */
    public static final String IMAGE_CACHE_PATH = "creaditease/manager";

    /**
     * The share message below repeats this same link inside its own literal, so a new download
     * link must be changed in both strings.
     */
    public static final String APP_DOWNLOAD_URL = "http://download.example/app/ydownload.html";
    public static final String SHARE_DOWNLOAD_APP = "示例理财师，指尖上的财富职场，示例旗下财富客户经理减负神器。点击马上下载http://download.example/app/ydownload.html";

    /**
     * Most of these key strings equal their own constant name, but READED_PRODUCT_IDS, IS_APP_EXIT
     * and HOTFIX_ID do not, so refer to a key through its constant rather than by typing out its
     * name.
     */
    public static final String APP_BACKGROUND = "APP_BACKGROUND";
    public static final String CITY_DB_SUCCESS = "CITY_DB_SUCCESS";
    public static final String GESTURE_STATE = "GESTURE_STATE";
    public static final String GESTURE_PWD = "GESTURE_PWD";
    public static final String FIRST_USE_APP = "FIRST_USE_APP";
    public static final String NETWORK_STATE = "NETWORK_STATE";
    public static final String LAST_LEAVE_TIME = "LAST_LEAVE_TIME";
    public static final String SET_GESTURE = "SET_GESTURE";
    public static final String LAST_VERSION_CODE = "LAST_VERSION_CODE";
    public static final String IS_GET_USER_DETAIL = "IS_GET_USER_DETAIL";
    public static final String READED_PRODUCT_IDS = "readed_product_ids";
    public static final String COMMENT_COUNT = "COMMENT_COUNT";
    public static final String DOWNLOAD_AD_BG = "DOWNLOAD_AD_BG";
    public static final String IS_APP_EXIT = "exit";
    public static final String START_APP_FROM_SPLASH = "START_APP_FROM_SPLASH";
    public static final String HOTFIX_ID = "hotfix_id";
    public static final String FINISH = "FINISH";

    /**
     * The shade keys differ only in their middle words, and each has its own value, so a flag kept
     * under one screen's key cannot collide with another's.
     */
    public static final String IS_SHOW_MANAGER_SHADE = "IS_SHOW_MANAGER_SHADE"; // 是否显示"管家"遮罩

    public static final String IS_SHOW_INVEST_TREND_SHADE= "IS_SHOW_INVEST_TREND_SHADE"; // 是否显示"投资动态"的遮罩

    public static final String IS_SHOW_CONTACT_STATICS_SHADE = "IS_SHOW_CONTACT_STATICS_SHADE"; // 是否显示"联系动态"的遮罩

    public static final String IS_SHOW_CONTACT_FILTER_SHADE = "IS_SHOW_CONTACT_FILTER_SHADE"; // 是否显示"联系统计"的遮罩

    public static final String IS_SHOW_CONTACT_DETAIL_SHADE = "IS_SHOW_CONTACT_DETAIL_SHADE"; // 是否显示联系人详情的遮罩

    public static final String IS_SHOW_MY_TEAM_SHADE = "IS_SHOW_MY_TEAM_SHADE"; // 是否显示我的团队的遮罩

    public static final String IS_SHOW_PERSONAL_DETAIL_SHADE = "IS_SHOW_PERSONAL_DETAIL_SHADE"; // 是否显示个人信息页面的遮罩

    /**
     * Names a preference file, not a key inside one.
     */
    public static final String USER_INFO_PREFER = "user_info"; //偏好设置
    /**
     * The three offsets are distinct powers of two, each its own bit: investment trend 1 and
     * contact time 4 combine as 1 | 4 = 5, and 5 & 2 = 0 shows that purchase intention is absent.
     */
    public static final int CONTACT_INVESTTEND_OFFSET = 1;//投资动态
    public static final int CONTACT_INTENTION_OFFSET = 2;//购买意向
    public static final int CONTACT_TIME_OFFSET = 4;//联系时间
    /**
     * Point states 0 normal, 1 selected and 2 wrong are plain codes, not bits: 1 | 2 = 3 matches
     * no state.
     */
    public static final int POINT_STATE_SELECTED = 1;//点点击变色
    public static final int POINT_STATE_NORMAL = 0;//点正常
    public static final int POINT_STATE_WRONG = 2;//点错误

    /**
     * Intervals written as a factor times 1000: 5 * 1000 = 5000 for the introduction pager and 3 *
     * 1000 = 3000 for the message pager.
     */
    public static final int MAIN_INTRODUCE_VIEWPAGER_CHANGE_TIME = 5 * 1000; // 主页详情viewpager切换的间隔时间
    public static final int MAIN_MESSAGE_VIEWPAGER_CHANGE_TIME = 3 * 1000;

    /**
     * Each broadcast action string equals its constant name; Android matches actions by exact
     * string, so a sender and a receiver must use the same constant.
     */
    public static final String COMMENT_COUNT_CHANGE_BROADCAST = "COMMENT_COUNT_CHANGE_BROADCAST"; //产品评论数变化
    public static final String MESSAGE_MESSAGE_COUNT_BROADCAST = "MESSAGE_MESSAGE_COUNT_BROADCAST"; //客户未读消息
    public static final String MESSAGE_CLIENT_COUNT_BROADCAST = "MESSAGE_CLIENT_COUNT_BROADCAST"; //新客户未完善的信息
    public static final String MESSAGE_APPOINMENT_COUNT_BROADCAST = "MESSAGE_APPOINMENT_COUNT_BROADCAST"; //未完成的待办事项
    public static final String MESSAGE_GET_USER_DETAIL_BROADCAST = "MESSAGE_GET_USER_DETAIL_BROADCAST"; //获取id和姓名

    // 主界面gridView中item的key值
    public static final String MAIN_GRIDVIEW_ITEM_GUANJIA_UPDATE = "MAIN_GRIDVIEW_ITEM_GUANJIA_UPDATE"; // "管家"的更新
    /**
     * Each grid item key equals its constant name, so a lookup with the wrong constant finds
     * nothing rather than another item's value.
     */
    public static final String MAIN_GRIDVIEW_ITEM_UPDATE_APPOINTMENT = "MAIN_GRIDVIEW_ITEM_UPDATE_APPOINTMENT"; // "待办事项"的更新
    public static final String MAIN_GRIDVIEW_ITEM_XINXI_PILOU = "MAIN_GRIDVIEW_ITEM_XINXI_PILOU"; //信息披露的更新
    public static final String MAIN_GRIDVIEW_ITEM_UPDATE_PRODUCT_INTRODUCE = "MAIN_GRIDVIEW_ITEM_UPDATE_PRODUCT_INTRODUCE";//产品介绍列表的更新
    public static final String MAIN_GRIDVIEW_ITEM_OPEN_CUSTOM_STATUS = "MAIN_GRIDVIEW_ITEM_OPEN_CUSTOM_STATUS";//我新建的客户，是否打开
    public static final String MAIN_GRIDVIEW_ITEM_SERVICE_HELP_STATUS = "MAIN_GRIDVIEW_ITEM_SERVICE_HELP_STATUS";//新服务帮是否打开
    // 个人中心中gridView的中item的key值
    public static final String MINE_GRIDVIEW_ITEM_NEW_SHARE_CONTACT = "MINE_GRIDVIEW_ITEM_NEW_SHARE_CONTACT";//我分享我的联系人更新
    public static final String MINE_GRIDVIEW_ITEM_ADD_PEIFANG = "MINE_GRIDVIEW_ITEM_ADD_PEIFANG";//新增配方
    public static final String MINE_GRIDVIEW_ITEM_ADD_YAOYUE = "MINE_GRIDVIEW_ITEM_ADD_YAOYUE";//新增理财会议

    public static final String MESSAGE_CLIENT_COUNT = "MESSAGE_CLIENT_COUNT";//请求"创建的有效客户"()的总数

    /**
     * The value is the same string as MESSAGE_MESSAGE_COUNT_BROADCAST, not this constant's own
     * name, so anything compared by value treats this key and that broadcast action as one.
     */
    public static final String MESSAGE_MESSAGE_COUNT = "MESSAGE_MESSAGE_COUNT_BROADCAST";//请求"客户消息的数量"
    public static final String MESSAGE_APPOINTMENT_COUNT = "MESSAGE_APPOINTMENT_COUNT";//请求"待办事项"的总数

    // 用户信息偏好设置文件中
    public static final String PROFILE_PHOTO_PREFERENCE = "preference_profile.xml";
    /**
     * Both photo paths are concatenated once, when Constants is first loaded, from the external
     * storage directory at that moment. They share one folder: a temporary file and the final file
     * beside it.
     */
    public static final String PROFILE_PHOTO_FILE_NAME_TEMP =
            Environment.getExternalStorageDirectory() + "/ygj/profile-temp.jpg";
    public static final String PROFILE_PHOTO_FILE_NAME =
            Environment.getExternalStorageDirectory() + "/ygj/profile.jpg";

    /**
     * Unlike InvestType below, these codes start at 0 and so agree with the ordinals of both
     * constants.
     */
    public enum InvestBaoxianType {
        HAVE_ACCOUNT(0),
        UN_HAVE_ACCOUNT(1);

        private int code;

        private InvestBaoxianType(int investcode) {
            this.code = investcode;
        }

        /**
         * Overloads the built-in valueOf(String) with an int lookup: codes 0 and 1 map back, and
         * any other int, such as 2 or -1, yields null, so callers must check the result.
         */
        public static InvestBaoxianType valueOf(int ordinal) {
            switch (ordinal) {
                case 0:
                    return HAVE_ACCOUNT;
                case 1:
                    return UN_HAVE_ACCOUNT;
            }
            return null;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Enum InvestType 投资产品的类型
     */
    public enum InvestType {
        /**
         * The codes start at 1, so each differs from its ordinal by one: P2P has ordinal 0 but
         * code 1.
         */
        P2P(1),
        NEWPRODUCT(2),
        BAOXIAN(3),
        YINONGDAI(4);

        private int code;

        private InvestType(int investcode) {
            this.code = investcode;
        }

        /**
         * Despite the parameter name, this matches codes, not ordinals: valueOf(1) is P2P,
         * valueOf(4) is YINONGDAI, and valueOf(0) returns null even though 0 is P2P's ordinal.
         */
        public static InvestType valueOf(int ordinal) {
            switch (ordinal) {
                case 1:
                    return P2P;
                case 2:
                    return NEWPRODUCT;
                case 3:
                    return BAOXIAN;
                case 4:
                    return YINONGDAI;
            }
            return null;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Has no code field; the numbers in the comments are the ordinals that valueOf(int) below maps
     * back.
     */
    public enum MessageType {
        MESSAGE_INVEST,// 0 投资动态
        MESSAGE_ME;// 1 客户动态

        /**
         * Only 0 and 1 are recognised; any other value returns null.
         */
        public static MessageType valueOf(int value) {
            switch (value) {
                case 0:
                    return MESSAGE_INVEST;
                case 1 :
                    return MESSAGE_ME;
            }
            return null;
        }
    }

    public enum UpdateType {
        UPDATE,
        FORCE_UPDATE;

        /**
         * Maps 0 to UPDATE and 1 to FORCE_UPDATE, matching declaration order, and other values
         * give null. If a constant is added, the switch must be extended by hand.
         */
        public static UpdateType valueOf(int ordinal) {
            switch (ordinal) {
                case 0:
                    return UPDATE;
                case 1:
                    return FORCE_UPDATE;
            }
            return null;
        }
    }

    /**
     * Held as text, so "102" and "0102" are different values.
     */
    public static final String CUSTOM_SOURCE_MARKETING = "102";


    /**
     * 查找联系人时的requese_code
     */
    public enum RequestCode {
        SELECT_CONTACT, //查询联系人

        CHECK_CONTACT_DETAIL_INFO, //查看联系人详情
        CHECK_CONTACT_DETAIL_EDIT, //编辑联系人

        SELECT_HAOWANGJIAO_GUWEN;

        /**
         * The cases follow declaration order from 0 to 3, so each result is the constant with that
         * ordinal. Reordering the constants without changing the switch breaks that agreement, and
         * unmatched values return null.
         */
        public static RequestCode valueOf(int value) {

            switch (value) {
                case 0:
                    return SELECT_CONTACT;
                case 1:
                    return CHECK_CONTACT_DETAIL_INFO;
                case 2:
                    return CHECK_CONTACT_DETAIL_EDIT;
                case 3:
                    return SELECT_HAOWANGJIAO_GUWEN;
            }
            return null;
        }
    }


    /**
     * Enum ContactEditType EDIT 编辑联系人 ADD 添加联系人
     */
    public enum ContactEditType {
        ADD,
        EDIT,
        IMPORT;

        /**
         * Follows the same scheme: 0 is ADD, 1 is EDIT, 2 is IMPORT, and anything else is null.
         */
        public static ContactEditType valueOf(int value) {

            switch (value) {
                case 0:
                    return ADD;
                case 1:
                    return EDIT;
                case 2:
                    return IMPORT;
            }
            return null;
        }
    }

    /**
     * 用于ActivityForResult 请求Code
     */
    public interface IntentRequestCode {
        /**
         * Interface fields are implicitly public, static and final. These request codes are all
         * distinct, which is what lets an activity result be traced back to the request that made
         * it.
         */
        int CUSTOM_FROM_REQUEST_CODE = 1001;
        int CUSTOM_MARKING_REQUEST_CODE  = 1002;
        int TAKE_PHOTO_REQUEST_CODE  = 1003;
        int EDIT_PHOTO_REQUEST_CODE  = 1004;
        int SELECT_PIC_KITKAT  = 1005;
        int SELECT_PIC  = 1006;
        int SELECT_BANK_ACCOUNT = 1007;
        int DEAL_APPOINTMENT = 1008;
        int SELECT_CONTACT_REQUEST_CODE = 1009;
        int INVEST_TREND_REMINDER_EDIT_REQUEST_CODE = 1011;
        int UPLOAD_FILE_CODE = 1012;
    }

    /**
     * Intent中传递参数的key的值
     */
    public interface IntentBundleKey {
        /**
         * Keys for Intent and Bundle extras; a value written under one key is read back only with
         * the identical string, so the sender and the receiver should share these constants.
         */
        String CUSTOM_FROM_SOURCCE_3_ID = "custom_from_source_3_id";//三级来源中的ID值
        String CUSTOM_FROM_SOURCCE_1_ID = "custom_from_source_1_id";//一级来源中的ID值
        String CUSTOM_FROM = "custom_from";//客户的来源

        String CUSTOM_MARKING = "custom_marking";//客户的标记
        String CUSTOM_MARKING_ACTIVITY_TYPE = "custom_marking_activity_type";//客户标记
        String CUSTOM_MARKING_ID = "custom_marking_id";//客户标记id

        String COMMU_NOT_CONECT_DAY = "commu_not_conect_day";//客户沟通不成功的时间
        String COMMU_SELECTED = "commu_selected";//客户沟通不成功的索引

        String MEMBER_ID = "member_id";//客户成员的id

        String CONTACT_DETAIL_INVEST = "contact_detail_invest";
        String CONTACT_DETAIL = "contact_detail";//获取联系人
        String CONTACT_DETAIL_NAME = "contact_detail_name";//联系人的名字
        String CONTACT_IMPORT_NAME = "contact_import_name";

        String CONTACT_ID = "contact_id";//通过联系人的id获取联系人的详细信息

        String CONTACT_IMPORT_PHONE = "contact_import_phone";
        String CONTACT_IMPORT_EMAIL = "contact_import_email";

        String MAIN_ACTIVITY_INDEX = "main_activity_index";

        String CONTACT_EDIT_TYPE = "ContactEditType";

        String MEMBER_NAME = "MEMBER_NAME";

        String INVEST_REMINDER = "InvestReminder";
        String INVEST_REMINDER_TYPE = "InvestReminderType";
        String INVEST_REMINDER_ID = "InvestReminderId";

        String CONTACT_SELECT = "contact_select";
        String CONTACT_SELECT_IS_TEAM = "contact_select_is_team";
        String CONTACT_SELECT_INDEX = "contact_select_index";

        String CONTACT_INVEST_SURVEY = "InvestSurvey";
        String PROGRESS = "progress";

        String INFO_DISCLOURE = "info_discloure";

        String INFO_DISCLOURE_PDF = "info_discloure_pdf";
        String CONTACT_STATISTICS = "contact_statistics";
        String CONTACT_STATISTICS_TYPE = "contact_statistics_type";
        String CONTACT_INVEST_TREND_DATE = "contact_invest_trend_date";

        String GOODHOPE_HISTORY_DETAIL = "goodhope_history_detail";

        String SHARE_URL = "share_url";//分享的url
        String SHARE_TITLE = "share_title";//分享的title
        String SHARE_URL_IS_SHARE = "share_url_is_share";//激活码分享
        String SHARE_URL_IS_SHARE_SPREAD_CUSTOM = "share_url_is_share_spread_custom";//推荐新客户分享跳转其他界面

        String PROFILE_PHOTO_RUL = "profile_photo_rul";
        String TYPE = "type";

        String APPOINTMENT_HISTORY = "appointment_history";
        String APPOINTMENT = "appointment";
        String HAOWANGJIAO_GUWEN = "haowangjiao_guwen";

        //投资动态
        String WEALTH_CHANNEL = "wealth_channel";
        String WEALTH_CHANNEL_ID = "wealth_channel_id";
        String WEALTH_CHANNEL_NAME = "wealth_channel_name";
        String INVEST_TYPE = "invest_type";

        //返回代码
        String DOWNLOAD_STATUS = "download_status";
        String DOWNLOAD_ERROR = "download_error";

        //产品介绍 相关
        String PRODUCT_INTRODUCE_TYPE = "product_introduce_type";
        String PRODUCT_INTRODUCE_COMMENT_COUNT = "comment_count";
        String PRODUCT_INTRODUCE_ID = "productId";
        String PRODUCT_IS_ADD_WATERVIEW = "add_waterview";
        String PRODUCT_KINDCODE = "pKindCode";
        String PRODUCT_CODE = "pCode";
        String PRODUCT_INTRODUCE_TYPE_ID = "typeId";
        String PRODUCT_INTRODUCE_DETAIL_TYPE = "product_introduce_detail_type";

        String PRODUCT_ATTACHMENT_SHARE_URL = "product_attachment_share_url";
        String PRODUCT_ATTACHMENT_NAME = "product_attachment_name";
        String PRODUCT_ATTACHMENT_URL = "product_attachment_url";
        String PRODUCT_ATTACHMENT_ANNEX = "product_attachment_annex";

        String PRODUCT_NAME = "product_name";
        String WEALTH_VIDEO = "wealth_video";
        String WEALTH_VEDIO_DETAIL_COMMENT_TYPE = "wealth_video_detail_comment_type";

        String ACCOUNT_STATUS = "account_status";

        String ECIF_ID ="ecifId" ;
        String CHECKED_TAB_ID = "checked_tab_id";

        String CONTACT_COUNT = "contact_count";
    }

    /**
     * 统计页面编号
     */
    public interface GarreTroStatisticsPagNo {
        String PAGE_NO_P001 = "P001";
    }

    /**
     * 统计事件编号
     */
    public interface GarreTroStatisticsEventNo {
        String ACTION_NO_A001 = "A001";
        String ACTION_NO_A002 = "A002";
        String ACTION_NO_A003 = "A003";
    }

    /**
     * 事件编号对应的事件名字
     */
    public static HashMap<String, String> GarreTroStatisticsEventName = new HashMap<String, String>() {
        {
            // The map is filled once, when Constants loads, by an instance initializer in an
            // anonymous HashMap subclass, and it maps each event number above to its display name.
            put(GarreTroStatisticsEventNo.ACTION_NO_A001, "点击视频");
            put(GarreTroStatisticsEventNo.ACTION_NO_A002, "点击“视频详情”");
            put(GarreTroStatisticsEventNo.ACTION_NO_A003, "点击“互动留言”");
        }
    };

    /**
     * 参数名字
     */
    public interface GarreTroStatisticsEvent {
        /**
         * GarreTroStatisticsUitl.onEvent fills all ten of these keys in its upload map.
         */
        String USER_ID = "USER_ID";//用户唯一标识
        String SESSION_ID = "SESSION_ID";//同一次登录标识
        String EVENT_CODE = "EVENT_CODE";//事件编码
        String CURRENT_PAGE = "CURRENT_PAGE";//当前页面
        String NEXT_PAGE = "NEXT_PAGE";//前往页面页面代号
        String PARAM1 = "PARAM1";
        String PARAM2 = "PARAM2";
        String PARAM3 = "PARAM3";
        String PARAM4 = "PARAM4";
        String PARAM5 = "PARAM5";
    }
}
