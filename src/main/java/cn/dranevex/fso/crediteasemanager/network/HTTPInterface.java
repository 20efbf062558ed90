/*
 * Builds the full request URLs for the app's server endpoints and the customer-service H5 page,
 * plus three fixed client identifiers. Each public URL getter joins a base string with a fixed
 * relative path: getBaseUrl serves the API endpoints and geHtmlBaseUrl serves only the H5 busy
 * page. Both bases are resolved on every call, first from a system property and then by
 * DraneVexSetting.IS_DEBUG, so getters may be called in any order and a switch shows up on the
 * next call. Only version depends on app state, and it is captured once when the class is
 * initialised.
 */
package cn.dranevex.fso.crediteasemanager.network;

import cn.dranevex.fso.crediteasemanager.DraneVexSetting;
import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.util.AppUtils;

/**
 * Every endpoint is the current base URL plus a relative path. The base is re-read from
 * DraneVexSetting.IS_DEBUG on each call and nothing is cached, so every getter follows the same
 * switch.
 */
public class HTTPInterface {
    /**
     * Public, so code that reads this constant directly gets the online H5 base without the
     * dranevex.h5.url override that geHtmlBaseUrl applies; the trailing slash lets page names be
     * appended directly.
     */
    public static final String H5_SERVICE_ONLINE_URL = "http://webchat.example/appchat/";
    /**
     * Debug H5 base, chosen by geHtmlBaseUrl when IS_DEBUG is true and no override property is
     * set; reading it directly also skips the override.
     */
    public static final String H5_SERVICE_TEST_URL = "http://10.140.128.79/";
    /**
     * Evaluated once, when the class is first initialised, so the application context must already
     * be obtainable then; getVersion returns this captured value and never re-reads it.
     */
    private static String version = AppUtils.getVersionName(SampleApplicationLike.getAppContext());
    /**
     * Fixed value returned by getAppid; the class never reassigns it or time below.
     */
    private static String appid = "fso";
    private static String time = "201507";
    /**
     * API base used when IS_DEBUG is false and no override is set; every relative path appended by
     * the getters relies on its trailing slash.
     */
    private static String ONLINE_URL = "https://api.example/cupid/nuggets/";
    /**
     * Debug API base; like ONLINE_URL it ends with the path prefix and a slash, so relative paths
     * carry no leading slash.
     */
    private static String TEST_URL = "http://10.100.142.18:8080/cupid/nuggets/";

    /**
     * A set dranevex.api.url property wins over both constants whatever IS_DEBUG says. Its value
     * must end with a slash, because getters append paths such as login.do directly: an override
     * ending in app with no slash would give applogin.do. Example: IS_DEBUG false and no property
     * gives ONLINE_URL followed by version/check.do for getUpdateInfo.
     */
    private static String getBaseUrl() {
        // the system property "dranevex.api.url" points a run at another host (e.g. a local stand-in)
        return System.getProperty("dranevex.api.url", DraneVexSetting.IS_DEBUG ? TEST_URL : ONLINE_URL);
    }

    /**
     * 客服系统H5网页地址
     *
     * @return
     */
    private static String geHtmlBaseUrl() {
        // Same resolution as getBaseUrl but with its own property, dranevex.h5.url, so the API and
        // H5 bases can be overridden independently; only getServericeBusyHtml uses this base.
        return System.getProperty("dranevex.h5.url", DraneVexSetting.IS_DEBUG ? H5_SERVICE_TEST_URL : H5_SERVICE_ONLINE_URL);
    }

    /**
     * app更新接口地址
     *
     * @return
     */
    public static String getUpdateInfo() {
        // Resolved on each call, so a caller that stores the returned string keeps whatever base
        // was current when it asked.
        return getBaseUrl() + "version/check.do";
    }

    /**
     * 员工登录的地址
     *
     * @return
     */
    public static String getLoginUrl() {
        // Login and logout sit directly under the base with no module prefix, unlike the other
        // endpoints.
        return getBaseUrl() + "login.do";
    }

    /**
     * 注销的地址
     */

    public static String getLoginOutUrl() {
        return getBaseUrl() + "logout.do";
    }
    /**
     * 绑定获取验证码的地址
     *
     * @return
     */
    public static String getSendBindSmsUrl() {
        // Part of the user/ prefix, which the class also uses for the find-password SMS, bind,
        // profile detail, password check and edit, head-image upload, spread data and the custom
        // marking list.
        return getBaseUrl() + "user/sendBindSms.do";
    }

    /**
     * 发送找回密码验证码的地址
     *
     * @return
     */
    public static String getSendFindPwdSmsUrl() {
        // Pairs with getCheckFindPwdSmsUrl, which targets checkFindPwdSms.do under the same user/
        // prefix.
        return getBaseUrl() + "user/sendFindPwdSms.do";
    }

    /**
     * 校验找回密码验证码
     *
     * @return
     */
    public static String getCheckFindPwdSmsUrl() {
        return getBaseUrl() + "user/checkFindPwdSms.do";
    }

    /**
     * 绑定手机的地址
     *
     * @return
     */
    public static String getBindPhoneUrl() {
        return getBaseUrl() + "user/bind.do";
    }

    /**
     * 获取产品介绍中产品类型列表接口地址
     *
     * @return
     */
    public static String getProductIntroduceTypeUrl() {
        // The product/ prefix covers the introduction type list, list, detail, relay and comments;
        // productCenter/ is a different prefix, used from getProductTypeUrl on.
        return getBaseUrl() + "product/listType.do";
    }

    /**
     * 根据产品类型查看某类的产品列表接口地址
     *
     * @return
     */
    public static String getProductIntroduceListUrl() {
        return getBaseUrl() + "product/getList.do";
    }

    /**
     * 获取产品介绍的详情接口地址
     *
     * @return
     */
    public static String getProductIntroduceDetailUrl() {
        return getBaseUrl() + "product/getDetail.do";
    }

    /**
     * 产品分享接口地址
     *
     * @return
     */
    public static String getProductRelayUrl() {
        return getBaseUrl() + "product/productRelay.do";
    }

    /**
     * 获取提交评论后的评论内容的接口地址
     *
     * @return
     */
    public static String getPostCommentUrl() {
        // postComment, delComment, commentCount and listComments all share the product/ prefix, so
        // moving the product comment service means changing these four getters together.
        return getBaseUrl() + "product/postComment.do";
    }

    /**
     * 评论删除的接口地址
     *
     * @return
     */
    public static String getDeleteCommentUrl() {
        return getBaseUrl() + "product/delComment.do";
    }

    /**
     * 获取评论个数的接口地址
     *
     * @return
     */
    public static String getCommentCountUrl() {
        return getBaseUrl() + "product/commentCount.do";
    }

    /**
     * 获取评论列表接口地址
     *
     * @return
     */
    public static String getCommentListUrl() {
        // Not the same as getCommentList near the end: this path is product/listComments.do, that
        // one is cms/getCommentList.do.
        return getBaseUrl() + "product/listComments.do";
    }

    /**
     * 获取产品类别列表接口地址
     */
    public static String getProductTypeUrl() {
        // First productCenter/ endpoint; the introduction getters above use product/ and must not
        // be swapped with these.
        return getBaseUrl() + "productCenter/typeList.do";
    }

    /**
     * 根据搜索关键词获取产品列表接口地址
     */
    public static String getproductListWithKey() {
        // The name has a lower-case p; the path is productCenter/productList.do, distinct from the
        // list.do returned by getProductListUrl.
        return getBaseUrl() + "productCenter/productList.do";
    }

    /**
     * 获取理财产品和媒体产品的分类和标签接口的地址
     *
     * @return
     */
    public static String getProductKindTagsUrl() {
        return getBaseUrl() + "productCenter/kindTags.do";
    }

    /**
     * 获取产品列表接口地址
     *
     * @return
     */
    public static String getProductListUrl() {
        // Returns productCenter/list.do, not productList.do; see getproductListWithKey.
        return getBaseUrl() + "productCenter/list.do";
    }

    /**
     * 根据tagCode（标签种类）获取理财产品接口地址
     *
     * @return
     */
    public static String getListByTagCodeUrl() {
        return getBaseUrl() + "productCenter/listByTagCode.do";
    }

    /**
     * 获取产品详情地址
     *
     * @return
     */
    public static String getProductDetailUrl() {
        // productCenter/detail.do, whereas getProductIntroduceDetailUrl returns
        // product/getDetail.do.
        return getBaseUrl() + "productCenter/detail.do";
    }

    /**
     * 获取大咖汇的列表
     *
     * @return
     */
    public static String getGoodHopeList() {
        // Uses the goodhope/ prefix, which getGuwenList also uses for getSalesList.do.
        return getBaseUrl() + "goodhope/getCustomerDetails.do";
    }

    /**
     * 预约大咖列表
     *
     * @return
     */
    public static String getAddGoodHopeCape() {
        return getBaseUrl() + "goodhope/addGoodHopeCape.do";
    }

    /**
     * 预约创新产品列表
     *
     * @return
     */
    public static String getReserveList() {
        // Uses the innovate/ prefix, shared with getCheckRiskUrl, getInnovateRefuse,
        // getInnovatehandle and getInnovateactivate further down.
        return getBaseUrl() + "innovate/reserves.do";
    }

    /**
     * 获取资产列表接口地址
     *
     * @return
     */
    public static String getAssetListUrl() {
        // client/ is the most used prefix here: assets, survey, contact create, read and update,
        // filter lists, account opening and the login rate all build on it.
        return getBaseUrl() + "client/assetList.do";
    }

    /**
     * 获取用户投资调查问卷的接口地址
     *
     * @return
     */
    public static String getInvestSurveyUrl() {
        return getBaseUrl() + "client/investSurvey.do";
    }

    /**
     * 获取投资资产详情的接口地址
     *
     * @return
     */
    public static String getInvestAssetsNewDetailUrl() {
        return getBaseUrl() + "client/investAssetsNewDetail.do";
    }

    /**
     * 投资附加险
     */
    public static String getExtraInsurancesUrl() {
        return getBaseUrl() + "client/extraInsurances.do";
    }

    /**
     * 团队客户列表
     *
     * @return
     */
    public static String getTeamclientsurveyUrl() {
        // Uses the team/ prefix, shared with the member list, member survey and member detail
        // getters that follow.
        return getBaseUrl() + "team/clientsurvey.do";
    }

    /**
     * 团队成员列表
     *
     * @return
     */
    public static String getTeamMemberListUrl() {
        return getBaseUrl() + "team/memberList.do";
    }

    /**
     * 成员维度客户调查
     *
     * @return
     */
    public static String getMemberSurveyUrl() {
        return getBaseUrl() + "team/memberSurvey.do";
    }

    /**
     * Same team/ prefix as the three getters above, with memberDetail.do as the page.
     */
    public static String getMemberDetailUrl() {
        return getBaseUrl() + "team/memberDetail.do";
    }

    /**
     * 客户版本号
     *
     * @return
     */
    public static String getVersion() {
        // Returns the value captured at class initialisation, not a freshly read version name.
        return version;
    }

    /**
     * 渠道号
     *
     * @return
     */
    public static String getAppid() {
        // A constant identifier, not a URL.
        return appid;
    }

    /**
     * 发布时间
     *
     * @return
     */
    public static String getTime() {
        // A fixed string, not the current time; getSystemTime gives the endpoint that returns the
        // server time.
        return time;
    }

    /**
     * 获取联系人列表接口地址
     *
     * @return
     */
    public static String getContactListUrl() {
        // Named for contacts, but the path is under client/; communication records use contact/
        // instead (see getCommuListUrl).
        return getBaseUrl() + "client/getList.do";
    }

    /**
     * 添加联系人接口地址
     *
     * @return
     */
    public static String getContactAddUrl() {
        return getBaseUrl() + "client/add.do";
    }

    /**
     * 获取联系人详情接口地址
     *
     * @return
     */
    public static String getContactDetailUrl() {
        return getBaseUrl() + "client/getClientDetail.do";
    }

    /**
     * 更新联系人接口地址
     *
     * @return
     */
    public static String getContactUpdateUrl() {
        return getBaseUrl() + "client/update.do";
    }

    /**
     * 更新联系人状态的接口地址
     *
     * @return
     */
    public static String getClientUpdateStatusUrl() {
        return getBaseUrl() + "client/updateStatus.do";
    }

    /**
     * 用户投资接口地址
     *
     * @return
     */
    public static String getContactInvestAssetUrl() {
        return getBaseUrl() + "client/investAssets.do";
    }

    /**
     * 获取沟通列表接口地址
     *
     * @return
     */
    public static String getCommuListUrl() {
        // Communication-record endpoints live under contact/, while the contact getters above use
        // client/; keep the two groups apart when editing.
        return getBaseUrl() + "contact/getList.do";
    }

    /**
     * 添加沟通记录接口的地址
     *
     * @return
     */
    public static String getCommuAddUrl() {
        return getBaseUrl() + "contact/add.do";
    }

    /**
     * 获取沟通记录详情接口地址
     *
     * @return
     */
    public static String getCommuDetailUrl() {
        return getBaseUrl() + "contact/getDetail.do";
    }

    /**
     * 意见反馈接口地址
     *
     * @return
     */
    public static String getAdviceAddUrl() {
        return getBaseUrl() + "advice/add.do";
    }

    /**
     * 个人信息详情接口地址
     *
     * @return
     */
    public static String getUserDetailUrl() {
        return getBaseUrl() + "user/getDetail.do";
    }

    /**
     * 安全设置校验密码接口
     *
     * @return
     */
    public static String getCheckPwdUrl() {
        return getBaseUrl() + "user/checkPwd.do";
    }

    /**
     * 安全设置修改密码接口
     *
     * @return
     */
    public static String getEditPwdUrl() {
        return getBaseUrl() + "user/editPwd.do";
    }

    /**
     * 消息列表接口
     *
     * @return
     */
    public static String getMessageListUrl() {
        // Uses the message/ prefix, shared with clientList, countClient, count, invest and
        // emergencyNotice.
        return getBaseUrl() + "message/list.do";
    }

    /**
     * 回复消息列表
     */
    public static String getReplyCommentListUrl() {
        // The reply list lives under product/, not message/, even though it sits among the message
        // getters.
        return getBaseUrl() + "product/replyList.do";
    }


    /**
     * 消息列表接口(与前一个接口数据相同,按客户分组)
     *
     * @return
     */
    public static String getMessageClientListUrl() {
        return getBaseUrl() + "message/clientList.do";
    }

    /**
     * 获取消息个数(按客户)
     *
     * @return
     */
    public static String getMessageCountClientUrl() {
        return getBaseUrl() + "message/countClient.do";
    }

    /**
     * 获取消息个数的接口地址
     *
     * @return
     */
    public static String getMessageCountUrl() {
        return getBaseUrl() + "message/count.do";
    }

    /**
     * 示意图中选项联系人列表获取接口
     *
     * @return
     */
    public static String getFilterListUrl() {
        // One of three filter endpoints under client/, with getFilterListNewUrl for the paged list
        // and getFilterClientCountNewUrl for the count.
        return getBaseUrl() + "client/getFilterList.do";
    }

    /**
     * 含分页的客户列表
     */
    public static String getFilterListNewUrl() {
        return getBaseUrl() + "client/getFilterClientListNew.do";
    }

    /**
     * 筛选客户数量
     */
    public static String getFilterClientCountNewUrl() {
        return getBaseUrl() + "client/getFilterClientCountNew.do";
    }

    /**
     * 获取投资商贷消息
     *
     * @return
     */
    public static String getMessageInvest() {
        return getBaseUrl() + "message/invest.do";
    }

    /**
     * 获取自定义的标注列表
     *
     * @return
     */
    public static String getCustomMarkingList() {
        return getBaseUrl() + "user/getMobileClientActivityList.do";
    }

    /**
     * 获取附件分享链接
     *
     * @return
     */
    public static String getAttachmentShareUrl() {
        // The annex/ prefix appears only here; the appointment attachment list uses
        // productCenter/annexList.do.
        return getBaseUrl() + "annex/relay.do";
    }

    /**
     * 获取紧急公告链接
     */
    public static String getEmergencyNoticeUrl() {
        return getBaseUrl() + "message/emergencyNotice.do";
    }

    /*
     * 示意图中选项搜索根据姓名调用相关接口
     *
     * @return
     */
    public static String getClientByName() {
        return getBaseUrl() + "client/getClientByName.do";
    }

    /**
     * 上传个人头像
     *
     * @return
     */
    public static String uploadHeadImg() {
        // Named like an action, but like the other getters it only returns a URL and sends
        // nothing.
        return getBaseUrl() + "user/uploadHeadImg.do";
    }

    /**
     * 分享前的客户风险等级校验
     *
     * @return
     */
    public static String getCheckRiskUrl() {
        // One of five innovate/ endpoints in the class.
        return getBaseUrl() + "innovate/checkRisk.do";
    }

    /**
     * 预约后拒绝
     *
     * @return
     */
    public static String getInnovateRefuse() {
        return getBaseUrl() + "innovate/refuse.do";
    }


    /**
     * 创新产品受理
     *
     * @return
     */
    public static String getInnovatehandle() {
        return getBaseUrl() + "innovate/handle.do";
    }

    /**
     * 申购
     *
     * @return
     */
    public static String getInnovateactivate() {
        return getBaseUrl() + "innovate/activate.do";
    }

    /**
     * 附件地址
     *
     * @return
     */
    public static String getAppointmentAnnexList() {
        // The attachment list is under productCenter/, separate from the annex/relay.do share
        // endpoint.
        return getBaseUrl() + "productCenter/annexList.do";
    }

    /**
     * 银行地址
     *
     * @return
     */
    public static String getBankInfoList() {
        return getBaseUrl() + "productCenter/bankInfo.do";
    }

    /**
     * 获取分享数据
     *
     * @return
     */
    public static String getSpreadUrl() {
        return getBaseUrl() + "user/getSpreadUrl.do";
    }

    /**
     * 分享列表（分享中心）
     *
     * @return
     */
    public static String getUserSpreads() {
        return getBaseUrl() + "userSpread/getUserSpreads.do";
    }

    /**
     * 添加提醒接口
     *
     * @return
     */
    public static String getAddReminderUrl() {
        // The reminder/ endpoints for add, update and get each map to their own page.
        return getBaseUrl() + "reminder/addReminder.do";
    }

    /**
     * 编辑提醒接口
     *
     * @return
     */
    public static String getUpdateReminderUrl() {
        return getBaseUrl() + "reminder/updateReminder.do";
    }

    /**
     * 查询接口
     *
     * @return
     */
    public static String getReminderUrl() {
        return getBaseUrl() + "reminder/getReminder.do";
    }


    /**
     * 启动页事件接口
     *
     * @return
     */
    public static String getSplashInfoUrl() {
        return getBaseUrl() + "flashScreenAd/newAd.do";
    }

    /**
     * 各个功能界面新的UI接口
     *
     * @return
     */
    public static String getNewUiUrl() {
        return getBaseUrl() + "ui/newUi.do";
    }

    /**
     * 客户开户接口
     *
     * @return
     */
    public static String getClientOpenAccount() {
        return getBaseUrl() + "client/clientOpenAccount.do";
    }

    /**
     * 获取信息披露列表
     *
     * @return
     */
    public static String getInformationPublishList() {
        // The informationpublish/ prefix is also used by getClientListByProductName.
        return getBaseUrl() + "informationpublish/getInformationPublishList.do";
    }

    /**
     * 根据产品名称获取客户列表
     *
     * @return
     */
    public static String getClientListByProductName() {
        return getBaseUrl() + "informationpublish/getClientListByProductName.do";
    }

    /**
     * 超出客服接待人数工号以及忙碌状态的H5页面地址
     *
     * @return
     */
    public static String getServericeBusyHtml() {
        // Uses the H5 base, not the API base, and ends in '?', so callers append the query
        // directly: appending a=1 gives the H5 base followed by receive.html?a=1.
        return geHtmlBaseUrl() + "receive.html?";
    }

    //======================  小马甲 ====================================

    /**
     * 获取顾问列表
     */
    public static String getGuwenList() {
        // The getters after this header still use the API base; getSalesList.do shares the
        // goodhope/ prefix with getGoodHopeList.
        return getBaseUrl() + "goodhope/getSalesList.do";
    }

    /**
     * 获取汇购通所有栏目
     *
     * @return
     */
    public static String getColumnList() {
        // Uses the cms/ prefix, shared with the recommend list, latest list, list by column and
        // the comment pair.
        return getBaseUrl() + "cms/getColumnList.do";
    }

    /**
     * 获取推荐的列表
     *
     * @return
     */
    public static String getRecommendList() {
        return getBaseUrl() + "cms/getRecommendList.do";
    }

    /**
     * 获取最新文章列表
     *
     * @return
     */
    public static String getLatestListByChannel() {
        return getBaseUrl() + "cms/getLatestListByChannel.do";
    }

    /**
     * 根据栏目id获取频道,或者根据频道ID获取文章列表
     *
     * @return
     */
    public static String getChannelList() {
        // The page is getListByColumn.do even though the getter is named getChannelList.
        return getBaseUrl() + "cms/getListByColumn.do";
    }


    /**
     * 获取平台文章留言列表
     *
     * @return
     */
    public static String getCommentList() {
        // The cms/ comment list; the product comment list is getCommentListUrl, under product/.
        return getBaseUrl() + "cms/getCommentList.do";
    }

    /**
     * 添加平台文章留言
     *
     * @return
     */
    public static String addComment() {
        // Only builds the URL; pairs with getCommentList under cms/.
        return getBaseUrl() + "cms/addComment.do";
    }

    /**
     * 获取登录率、信息披露率
     */
    public static String getLoginRate() {
        // The login rate lives under client/appLoginRate.do.
        return getBaseUrl() + "client/appLoginRate.do";
    }

    /**
     * 获取系统时间
     */
    public static String getSystemTime() {
        // The server time endpoint, unrelated to the fixed time field returned by getTime.
        return getBaseUrl() + "system/getTime.do";
    }

    /**
     * 获取热修复信息
     */
    public static String getHotFixUrl() {
        // Resolved like every other API path, so the hot-fix lookup also follows the
        // dranevex.api.url override.
        return getBaseUrl() + "hotFix/getHotFix.do";
    }
}
