/*
 * Grid entry for one of three bottom options: the constructor uses position as an index into three
 * parallel arrays of name, detail and icon resources. Its overridden accessors behave like the
 * base ones.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.R;

public class MineBottomGridViewItem extends MineGridViewItem {

    /**
     * The three arrays are parallel, so an option added here must be added at the same index in
     * mInfoDetailText and mInfoIcon; the static arrays are shared by all instances.
     */
    public static int[] mInfoText = {R.string.personal_label_share_txt,R.string.personal_label_about_txt
                                 ,R.string.personal_label_setting_txt};

    public static int[] mInfoDetailText = {R.string.personal_label_share_detail_txt,R.string.personal_label_about_detail_txt
            ,R.string.personal_label_setting_detail_txt};

    private int[] mInfoIcon = {R.drawable.share_app,R.drawable.icon_about,R.drawable.icon_setting};

    /**
     * Valid positions are 0 to 2; any other throws ArrayIndexOutOfBoundsException at the first
     * array lookup.
     */
    public MineBottomGridViewItem(int position) {
        super(position);
        optionName = mInfoText[position];
        optionDetailName = mInfoDetailText[position];
        optionIconId = mInfoIcon[position];
    }

    @Override
    public int getOptionName() {
        return optionName;
    }

    @Override
    public void setOptionName(int optionName) {
        this.optionName = optionName;
    }

    @Override
    public int getOptionDetailName() {
        return optionDetailName;
    }

    @Override
    public void setOptionDetailName(int optionDetailName) {
        this.optionDetailName = optionDetailName;
    }

    @Override
    public int getOptionIconId() {
        return optionIconId;
    }

    @Override
    public void setOptionIconId(int optionIconId) {
        this.optionIconId = optionIconId;
    }

    @Override
    public int getItemSize() {
        // The option count comes from mInfoText, here 3, and bounds the positions a caller may
        // pass.
        return mInfoText.length;
    }
}
