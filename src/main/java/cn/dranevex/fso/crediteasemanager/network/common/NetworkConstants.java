/*
 * Gathers the string keys used as request parameter names for the app's API calls, plus a few
 * other shared names. As interface fields they are implicitly public static final, so classes can
 * use them directly or by implementing the interface. Several constants share one value, so they
 * name the same key on the wire.
 */
package cn.dranevex.fso.crediteasemanager.network.common;

/**
 * 常量列表
 *
 */
public interface NetworkConstants {

    /***
     * API公用参数
     */
    String PARAM_V = "v"; //	上报数据结构版本号，匹配服务端接口版本
    String PARAM_T = "t"; //	上报时间，采用unix时间戳，例如137996159，不填时采用访问时间
    String PARAM_UID = "uid"; //	唯一设备编号，例如setting.secure.android_id运行时返回的32位字符串
    String PARAM_APPID = "appid"; //	应用标识，对于Android平台默认为1，IOS为2，Winphone为3
    String PARAM_CHANNEL = "channel"; //	应用渠道标识，默认为normal
    String PARAM_VERSION = "version"; //	客户端版本，默认为1.0.0
    String PARAM_OS = "os"; //	客户端操作系统，例如：ios4.3.3,android2.3.3
    String PARAM_P = "p"; //	上报数据结构的原始数据，以ASCII字符编码
    String PARAM_K = "k"; //	上报数据版本号，长度32位byte[]，是16个字节异或的结果。 k = t^(((uid.substring(0,8)^uid.substring(8,16))^channel)^version)
    
    /** API公共参数 */
    String KEY = "YOUR_16_BYTE_KEY";
    
    /**
     * OS has the same value as PARAM_OS, so either constant yields the same key.
     */
    String OS = "os";
    /***
     * 登陆注册参数
     */
    String PARAM_PHONE = "phone";
    /**
     * STATUS, PARAM_STATUS and PARAM_MESSAGE_STATE all hold "status", so setting any two of them
     * targets the same parameter.
     */
    String STATUS = "status";
    
    String PARAM_PASSWORD = "password";
    /**
     * userNewPwd differs from the "newpwd" held by PARAM_NEWPWD, so the two new-password keys are
     * not interchangeable.
     */
    String PARAM_NEW_PWD = "userNewPwd";
    String PARAM_REALNAME = "realName";
    String PARAM_EMPLOYEENUMBER = "employeeNumber";
    
    
    /** 投资意向 */
    /** 投资ID */
    String INVEST_ID = "investId"; 
    String POLICY_CODE = "policy_code";
    
    /**
     * The constant name ends in _ID, but its value is "annex" with no "Id" suffix.
     */
    String ANNEX_ID = "annex";
    
    /**
     * 客户关系
     */
    String PARAM_CLIENT_ID = "clientId";
    String PARAM_ECIF_ID = "ecifId";
    String PARAM_ACCOUNT = "account";
    String PARAM_PRODUCT_CODE = "pCode";
    String PARAM_PRODUCTNAME = "productName";
    
    String PARAM_NEWPWD = "newpwd";
    /**
     * 产品
     */
    String PARAM_PRODUCT_KIND_CODE = "kindCode";
    String PARAM_PRODUCT_TAG_CODE = "tagCode";
    String PARAM_CLIENT_INVEST_STATUS = "clientInvestStatus";
    String PARAM_CLIENT_IS_INVALID = "isInvalid";
    String PARAM_CLIENT_IS_STAR = "isStar";
    String PARAM_CLIENT_USER_CLASS = "clientClass";
    String PARAM_CLIENT_MOBILE = "clientMobile";
    String PARAM_CLIENT_OPEN_ITME = "clientOpenTime";
    String PARAM_CLIENT_NAME = "clientName";
    String PARAM_PRODUCT_KEYWORD = "keyWord";
    /**
     * page and startPage are separate keys; PARAM_START_PAGE does not alias PARAM_PAGE.
     */
    String PARAM_PAGE = "page";
    String PARAM_PAGE_SIZE = "pageSize";
    String PARAM_DATE = "date";
    String PARAM_DIRECTION = "direction";
    String PARAM_TEAM_CLIENT = "isTeamClient";
    String PARAM_ASSET_TYPE = "assetType";
    /**
     * 资讯
     */
    String COLUMN_ID = "columnId";
    
    String MEMBER_ID = "memberId";
    
    String PARAM_START_PAGE = "startPage";
    
    /*
     * 视频留言相关类
     */
    String PARAM_VIDEO_ID = "videoId";
    /**
     * PARAM_VIDEO_COMMENT and PARAM_COMMENT_ID hold the same strings as
     * PARAM_PRODUCT_INTRODUCE_COMMENT and PARAM_PRODUCT_INTRODUCE_COMMENT_ID, so video comments
     * and product-introduction comments use identical keys.
     */
    String PARAM_VIDEO_COMMENT = "comment";
    String PARAM_COMMENT_ID = "commentId";
    
    /**
     * productId is the key for product-introduction requests and is separate from the pCode key
     * held by PARAM_PRODUCT_CODE.
     */
    String PARAM_PRODUCT_INTRODUCE_ID = "productId";
    /**
     * recom is shared with PARAM_INTRODUCE_RECOM, and "type" is shared with PARAM_TYPE.
     */
    String PARAM_PRODUCT_INTRODUCE_RECOM = "recom";
    String PARAM_PRODUCT_INTRODUCE_TYPE = "type";
    String PARAM_PRODUCT_INTRODUCE_COMMENT = "comment";
    String PARAM_PRODUCT_INTRODUCE_COMMENT_ID = "commentId";
    
    /**
     * 我的
     */
    String PARAM_ACTIVITY_TYPE = "activityType";
    String PARAM_TITLE = "title";
    String PARAM_STATUS = "status";
    String PARAM_DOC = "doc";
    String PARAM_MESSAGE_STATE = "status";
    String PARAM_MESSAGE_TAGID = "tagId";
    String PARAM_ADVICE = "advice";
    String PARAM_TYPE = "type";
    String PARAM_INTRODUCE_RECOM = "recom";
    
    String PARAM_USER_ACCOUNT = "userAccount";
    String PARAM_PRODUCT_SHARE_URL = "url";
    String PARAM_INSURANCE_TYPE = "insuranceType";
    
    /* 头像相关 */
    String PARAM_HEAD_IMG = "headImgByte";
    String PARAM_DOC_NUM = "docNum";
    String PARAM_CONTACT = "contact";
    String PARAM_CONTACT_ID = "contactId";
    String RESERVENO = "reserveNo";
    String REMINDER = "reminder";
    String BANK_INFO = "bankJson";
    String REMINDER_ID = "reminderId";
    String GOOD_HOPE_CAPE = "goodHopeCape";

    /* 渠道推广 - start */
    String PARAM_IS_ON_INVEST = "isOnInvest";
    /* 渠道推广 - end */
}
