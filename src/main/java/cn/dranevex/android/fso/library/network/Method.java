/*
 * Lists the four request kinds: GET, POST, download and upload.
 */
package cn.dranevex.android.fso.library.network;

/**
 * 网络请求方式类型
 * @ClassName:Method<br>
 * @PackageName:cn.dranevex.android.fso.library.network<br>
 */
public enum Method {
	GET,
	POST,
	DOWNLOAD,
	UPLOAD
}
