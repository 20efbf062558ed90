/*
 * Subclasses supply four layout view ids: top, central, loading and bottom.
 */
package cn.dranevex.fso.crediteasemanager.video;

public abstract class ControlViewAdapter {
    abstract int topViewId();

    abstract int centralViewId();

    abstract int loadingViewId();

    abstract int bottomViewId();
}
