/*
 * Carries a failed request's numeric code and message as public mutable fields.
 */
package cn.dranevex.android.fso.library.network;

/**
 * 网络请求错误实体
 * @ClassName:ResponseError<br>
 * @PackageName:cn.dranevex.android.fso.library.network<br>
 */
public class ResponseError {
	public int code;
	public String message;
}
