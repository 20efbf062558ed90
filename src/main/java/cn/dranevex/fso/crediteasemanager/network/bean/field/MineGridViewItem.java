/*
 * Abstract base for a grid entry described by three int resource ids: name, detail text and icon.
 * Subclasses fill these public fields in their constructors; the base constructor ignores its
 * position, and getItemSize reports how many entries a subclass offers.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

public abstract class MineGridViewItem {

    public int optionName;
    public int optionDetailName;
    public int optionIconId;

    protected MineGridViewItem (int position) {}

    public int getOptionName() {
        return optionName;
    }

    public void setOptionName(int optionName) {
        this.optionName = optionName;
    }

    public int getOptionDetailName() {
        return optionDetailName;
    }

    public void setOptionDetailName(int optionDetailName) {
        this.optionDetailName = optionDetailName;
    }

    public int getOptionIconId() {
        return optionIconId;
    }

    public void setOptionIconId(int optionIconId) {
        this.optionIconId = optionIconId;
    }

    public abstract int getItemSize();

}
