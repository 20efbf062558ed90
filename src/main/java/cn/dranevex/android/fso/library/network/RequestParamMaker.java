/*
 * Declares a single factory method that builds xUtils RequestParams from any number of arbitrary
 * arguments.
 */
package cn.dranevex.android.fso.library.network;

import com.lidroid.xutils.http.RequestParams;

/**
 * 生成请求参数的接口类
 * @ClassName:RequestParamMaker<br>
 * @PackageName:cn.dranevex.android.fso.library.network<br>
 */
public interface RequestParamMaker {

	public RequestParams make(Object...objs);
}
