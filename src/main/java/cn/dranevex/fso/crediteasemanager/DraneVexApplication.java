/*
 * Hands startup to Tinker's loader, which creates SampleApplicationLike by its class name and
 * forwards the application's lifecycle to it.
 */
package cn.dranevex.fso.crediteasemanager;

import com.tencent.tinker.loader.app.TinkerApplication;

public class DraneVexApplication extends TinkerApplication {
    public DraneVexApplication() {
        super(7, "cn.dranevex.fso.crediteasemanager.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
