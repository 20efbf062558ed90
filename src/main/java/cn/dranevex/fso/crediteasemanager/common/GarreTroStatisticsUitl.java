/*
 * Forwards app events to the GarreTro statistics library. init sets up the library and its
 * dev-mode upload switch, and onResume and onPause pass lifecycle moments straight through.
 * onEvent builds a parameter map under the GarreTroStatisticsEvent keys and uploads it together
 * with the current user's id.
 */
package cn.dranevex.fso.crediteasemanager.common;

import android.content.Context;

import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.common.Constants.GarreTroStatisticsEvent;
import cn.dranevex.fso.crediteasemanager.network.bean.field.User;

import com.garretro.statistics.analysis.GarreTroStatistics;

import java.util.HashMap;

public class GarreTroStatisticsUitl {

    public static void init(Context mContext, boolean debugModel) {
        // The library is initialised before the upload mode is switched, and debugModel is passed
        // through unchanged.
        GarreTroStatistics.init(mContext);
        //切换数据上传模式
        GarreTroStatistics.setDevMode(mContext, debugModel);
    }

    /**
     * onResume
     *
     * @param context 上下文
     */
    public static void onResume(Context context) {
        GarreTroStatistics.onResume(context);
    }

    /**
     * onPause
     *
     * @param context 上下文
     */
    public static void onPause(Context context) {
        GarreTroStatistics.onPause(context);
    }

    /**
     * onEvent 统计工具类
     * @param context  上下文
     * @param eventAction  动作名称
     * @param eventStatus  事件状态
     * @param eventCode  事件编码
     * @param currentPage 当前页面号
     * @param nextPage 前往页面号
     * @param param1
     * @param param2
     * @param param3
     * @param param4
     * @param param5
     */
    public static void onEvent(Context context, String eventAction, String eventStatus, String eventCode,
                               String currentPage, String nextPage, String param1, String param2,
                               String param3, String param4, String param5) {
        /* 1：上传事件信息时需要先获取登陆用户的信息 */
        User user = SampleApplicationLike.getUserMediator().getUser();
        // The user id is read on every call, so each event carries whichever user the mediator
        // holds as current at that moment.
        String uId = user.getUserId();
        /* 2:根据事件约定的参数进行事件的组装 */
        HashMap<String, String> params = new HashMap<>();
        params.put(GarreTroStatisticsEvent.USER_ID, uId);//用户Id
        // SESSION_ID is also filled with the user id, so two logins by the same user share one
        // session value.
        params.put(GarreTroStatisticsEvent.SESSION_ID, uId);//同一次登陆标识，使用用户Id
        params.put(GarreTroStatisticsEvent.EVENT_CODE, eventCode);
        params.put(GarreTroStatisticsEvent.CURRENT_PAGE, currentPage);//当前页面号
        params.put(GarreTroStatisticsEvent.NEXT_PAGE, nextPage);//前往页面号
        // HashMap accepts null values, so unused param1 to param5 arguments are stored as null
        // entries rather than skipped.
        params.put(GarreTroStatisticsEvent.PARAM1, param1);
        params.put(GarreTroStatisticsEvent.PARAM2, param2);
        params.put(GarreTroStatisticsEvent.PARAM3, param3);
        params.put(GarreTroStatisticsEvent.PARAM4, param4);
        params.put(GarreTroStatisticsEvent.PARAM5, param5);
        /* 3:调用上传接口 */
        GarreTroStatistics.onEvent(context, uId, eventAction, eventStatus, params);
    }
}
