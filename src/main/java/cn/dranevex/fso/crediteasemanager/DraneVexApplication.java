package cn.dranevex.fso.crediteasemanager;

import cn.dranevex.fso.crediteasemanager.mediator.UserMediator;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * Tinker loads the delegate by this class name, so it must match SampleApplicationLike's full
 * name.
 */
public class DraneVexApplication extends TinkerApplication {
    private static DraneVexApplication sInstance;

    public DraneVexApplication() {
        super(7, "cn.dranevex.fso.crediteasemanager.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
        sInstance = this;
    }

    public static DraneVexApplication getAppInstance() {
        return sInstance;
    }

    /**
     * The user lives in the Tinker delegate.
     */
    public UserMediator getUserMediator() {
        return SampleApplicationLike.getUserMediator();
    }
}
