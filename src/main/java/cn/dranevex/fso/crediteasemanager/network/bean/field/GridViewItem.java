/*
 * Builds one grid entry from an index into two parallel arrays, one of string resource ids and one
 * of drawable ids, and keeps the pair, which the setters can later overwrite.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.R;

public class GridViewItem {

    private int optionName;

    /**
     * Static and public, so its length can size the grid; index i must line up with mInfoIcon[i],
     * and both arrays have twelve entries.
     */
    public static int[] mInfoText = {R.string.main_invest, R.string.main_product_introduce, R.string.main_xinxipilou, R.string.main_open_custom_status, R.string.main_add_customer,
            R.string.main_add_record, R.string.main_new_product,R.string.main_haowangjiao,R.string.main_service_feedback,R.string.main_app_statics_count,R.string.main_app_my_team,R.string.main_app_wait};

    private int[] mInfoIcon = {R.drawable.griditem_invest_thred_normal_new, R.drawable.griditem_product_introduce_normal_new,
            R.drawable.griditem_xinxipilou, R.drawable.griditem_open_custom_status,R.drawable.griditem_add_customer_normal_new, R.drawable.griditem_add_record_normal_new, R.drawable.griditem_main_new_product,
            R.drawable.griditem_main_haowangjiao,R.drawable.griditem_service_feedback,R.drawable.griditem_contact_statics,R.drawable.griditem_my_team,R.drawable.griditem_wait};

    private int optionIconId;

    /**
     * option must be 0 to 11, otherwise ArrayIndexOutOfBoundsException is thrown; option 0 gives
     * R.string.main_invest with its matching drawable.
     */
    public GridViewItem(int option) {
        optionName = mInfoText[option];
        optionIconId = mInfoIcon[option];
    }

    public int getOptionName() {
        return optionName;
    }

    public void setOptionName(int optionName) {
        this.optionName = optionName;
    }

    public int getOptionIconId() {
        return optionIconId;
    }

    public void setOptionIconId(int optionIconId) {
        this.optionIconId = optionIconId;
    }

}
