/*
 * Carries a named value for one radar-chart axis, and raises small non-zero values to a floor when
 * they are read.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

public class Radar {

    private String raderName;
    private float raderValue;

    public static float MIN_RADER_VALUE = 15;

    public Radar() {
        raderName = "rader";
        raderValue = 0;
    }

    public Radar(String name, float value) {
        this.raderName = name;
        this.raderValue = value;
    }

    public String getRaderName() {
        return raderName;
    }

    public void setRaderName(String raderName) {
        this.raderName = raderName;
    }

    /**
     * Values above 15 or exactly 0 pass through unchanged. Anything else, for example 4 or -2,
     * comes back as MIN_RADER_VALUE, which is read at call time.
     */
    public float getRaderValue() {
        //不为0且不大于15时 显示最小值
        if (raderValue > 15 || raderValue == 0) {
            return raderValue;
        } else {
            return MIN_RADER_VALUE;
        }
    }

    public void setRaderValue(int raderValue) {
        this.raderValue = raderValue;
    }
}
