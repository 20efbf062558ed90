/*
 * Turns any number of arguments into a map of string request parameters.
 */
package cn.dranevex.fso.corelibrary.library.network;

import java.util.Map;

/*** 请求参数提供*/
public interface RequestParamMaker {
	Map<String, String> make(Object... args);

}
