/*
 * Subclasses override onConnect and onDisConnect; the base bodies are empty, so a callback that is
 * not overridden does nothing.
 */
package cn.dranevex.fso.crediteasemanager.util;

/**
 * 网络状态改变观察者(当网络改变时手动调用onConnect和onDisConnect函数)
 *
 */
public class NetWorkChangeObserver {

    /**
     * 网络连接监听接口
     */
    public void onConnect(NetworkUtils.NetType type) {
    }

    public void onDisConnect() {
    }
}
