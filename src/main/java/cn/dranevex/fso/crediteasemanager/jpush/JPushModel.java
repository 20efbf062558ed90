/*
 * Wraps the JPush client in one shared instance that starts and stops push delivery, registers the
 * device alias and tags, and tells registered observers about the push state. stopPush and
 * resumePush update the state field and then call notifyObservers, which reports started or
 * stopped to each observer. setAlias sends the alias and tags to JPush. On a timeout, the callback
 * packs the same request into a Message and posts it after a delay to a Handler on a background
 * thread, whose handleMessage calls setAlias again. A static counter shared by all requests limits
 * these retries.
 */
package cn.dranevex.fso.crediteasemanager.jpush;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.dranevex.fso.crediteasemanager.SampleApplicationLike;
import cn.dranevex.fso.crediteasemanager.util.DebugUtil;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

/**
 * JPUSH推送模块
 */
public class JPushModel {

    /**
     * Must be Serializable because a retry stores the listener in a Bundle.
     */
    public interface SetJPushAliasListener extends Serializable {
        void onSuccess();
        void onFailed();
    }

    public interface JPushStateObserver {
        void onStarted();
        void onStopped();
    }
    /**
     * Counts timeouts across all setAlias calls together; it returns to 0 only when retries give
     * up.
     */
    private static volatile int retryCount = 0;
    private static final int MAX_RETRY_COUNT = 10;
    private static final int MSG_SET_ALIAS = 1;
    /**
     * A wait of 21 seconds before each retry.
     */
    private static final int DELAY_MILLIS = 21000;
    private static final String KEY_ALIAS_TAGS = "alias_tags";
    private static final String KEY_LISTENER = "listener";

    private enum PushState {STARTED, STOPPED}

    /**
     * Stays STOPPED until resumePush is called.
     */
    private PushState mPushState = PushState.STOPPED;

    private Handler mHandler;
    private ArrayList<JPushStateObserver> mObservers;

    /**
     * volatile so the double-checked lock in getInstance does not hand out a partly built
     * instance.
     */
    private static volatile JPushModel instance = null;
    public static JPushModel getInstance() {
        if (instance == null) {
            synchronized (JPushModel.class) {
                if (instance == null) {
                    instance = new JPushModel();
                }
            }
        }
        return instance;
    }

    /**
     * 停止JPush推送服务
     */
    public void stopPush() {
        // The state is set before stopping, while resumePush sets it after resuming; in both cases
        // observers are notified of the new state.
        mPushState = PushState.STOPPED;
        JPushInterface.stopPush(SampleApplicationLike.getAppContext());
        notifyObservers();
    }

    /**
     * 启动JPush推送服务
     */
    public void resumePush() {
        JPushInterface.resumePush(SampleApplicationLike.getAppContext());
        mPushState = PushState.STARTED;
        notifyObservers();
    }

    /**
     * 设置别名和Tag，超时时延迟重试
     */
    public void setAlias(final String alias, final Set<String> tags, final SetJPushAliasListener listener) {
        DebugUtil.logD(" \n###########\n极光推送设置别名。\n" + alias + "\n###########\n \n");
        JPushInterface.setAliasAndTags(SampleApplicationLike.getAppContext(), alias, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // Code 0 is success and 6002 is a timeout that is retried. The listed 600x codes
                // and 6011 are failures. Any other code is ignored, and the listener is not
                // called.
                switch (code) {
                    case 0:
                        // 设置别名成功。
                        DebugUtil.logD(" \n###########\n设置别名成功！\n###########\n \n");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        break;
                    case 6002:
                        // 设置超时，重试。
                        DebugUtil.logD(" \n###########\n设置别名超时！ - " + retryCount + "\n###########\n \n");
                        // The check runs after the increment, so ten timeouts are retried and the
                        // eleventh reports failure. For example, retryCount goes from 1 to 10 with
                        // a retry each time, then 11 resets it to 0 and calls onFailed.
                        retryCount++;
                        if (retryCount > 10) {
                            retryCount = 0;
                            if (listener != null) {
                                listener.onFailed();
                            }
                        } else {
                            // The alias, tags and listener travel in the Bundle so that the
                            // handler can rebuild the same call.
                            Message msg = Message.obtain();
                            msg.what = MSG_SET_ALIAS;
                            Bundle data = new Bundle();
                            AliasTags aliastags = new AliasTags();
                            aliastags.setAlias(alias);
                            aliastags.setTags(tags);
                            data.putSerializable(KEY_ALIAS_TAGS, aliastags);
                            data.putSerializable(KEY_LISTENER, listener);
                            msg.setData(data);
                            getHandler().sendMessageDelayed(msg, DELAY_MILLIS);
                        }
                        break;
                    case 6001:
                    case 6003:
                    case 6004:
                    case 6005:
                    case 6006:
                    case 6007:
                    case 6008:
                    case 6011:
                        // 设置失败
                        DebugUtil.logD(" \n###########\n设置别名错误！ code=" + code + "\n###########\n \n");
                        if (listener != null) {
                            listener.onFailed();
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Returns the fixed text "android" on every call.
     */
    public static String generateAlias(String userName, String mac) {
        String alias = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("android");
            alias = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alias;
    }

    /**
     * Created on first use, which is the first timeout. The thread named push then keeps running,
     * and later retries call setAlias from it.
     */
    private Handler getHandler() {
        if (mHandler == null) {
            HandlerThread ht = new HandlerThread("push");
            ht.start();
            mHandler = new Handler(ht.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_SET_ALIAS:
                            Bundle data = msg.getData();
                            AliasTags aliasTags = (AliasTags) data.get(KEY_ALIAS_TAGS);
                            JPushModel.this.setAlias(aliasTags.getAlias(), aliasTags.getTags(), (SetJPushAliasListener) data.get(KEY_LISTENER));
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        return mHandler;
    }

    public boolean isPushStarted() {
        return mPushState == PushState.STARTED;
    }
    /**
     * Creates the list lazily and ignores an observer that is already registered.
     */
    public void registerPushStateObserver(JPushStateObserver observer) {
        if (mObservers == null) {
            mObservers = new ArrayList<>();
        }
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }
    public void unregisterPushStateObserver(JPushStateObserver observer) {
        if (mObservers != null) {
            mObservers.remove(observer);
        }
    }
    /**
     * Each observer gets onStarted or onStopped according to the current state, in registration
     * order.
     */
    private void notifyObservers() {
        if (mObservers != null) {
            for (JPushStateObserver observer : mObservers) {
                if (isPushStarted()) {
                    observer.onStarted();
                } else {
                    observer.onStopped();
                }
            }
        }
    }

    /**
     * Holds the alias and tags for a delayed retry; it must be Serializable to go into the Bundle.
     */
    class AliasTags implements Serializable{
        private String alias;
        private Set<String> tags;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public Set<String> getTags() {
            return tags;
        }

        public void setTags(Set<String> tags) {
            this.tags = tags;
        }
    }
}
