/*
 * Stand-in for the kankan "android-wheel" library (not served by any registry): only the members
 * the app calls, written from its callers.
 */
package kankan.wheel.widget;

/**
 * Told when the current item of a wheel changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
