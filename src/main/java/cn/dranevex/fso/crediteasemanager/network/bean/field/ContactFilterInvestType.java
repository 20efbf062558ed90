/*
 * Maps a position in a five-entry invest-type menu to an invest value string: "-1" for the all
 * entry and "1", "2", "4", "8" for the others. getInvestValue fills the value lazily from the
 * stored position while StringUtils.isBlank reports it blank, so callers that only call
 * setSelectedPosition still get a value on first read. After that, only changeFilterRules or
 * setInvestValue change it.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;

import java.util.Arrays;
import java.util.List;

public class ContactFilterInvestType {
    private String investValue;
    private int position = 0;
    private Integer[] filterTypes = {R.string.contact_filter_type_all_txt
            ,R.string.contact_filter_type_p2p_txt
            ,R.string.contact_filter_type_new_txt
            ,R.string.contact_filter_type_baoxian_txt
            ,R.string.contact_filter_type_yinongdai_txt};


    public String getInvestValue() {
        if(StringUtils.isBlank(investValue)){
            changeFilterRules(position);
        }
        return investValue;
    }
    public void setInvestValue(String investValue) {
        this.investValue = investValue;
    }



    public List<Integer> getFilterStringList() {
        return Arrays.asList(filterTypes);
    }

    public void setSelectedPosition(int position){
        this.position = position;
    }

    public int getSelectedPosition(){
        return position;
    }

    /**
     * The position indexes filterTypes directly, so anything outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException; position 3 yields "4".
     */
    public void changeFilterRules(int position){
        switch (filterTypes[position]){
            case R.string.contact_filter_type_all_txt:
                setInvestValue("-1");
                break;
            case R.string.contact_filter_type_p2p_txt:
                setInvestValue("1");
                break;
            case R.string.contact_filter_type_new_txt:
                setInvestValue("2");
                break;
            case R.string.contact_filter_type_baoxian_txt:
                setInvestValue("4");
                break;
            case R.string.contact_filter_type_yinongdai_txt:
                setInvestValue("8");
                break;
        }
    }

    /**
     * Returns the string resource id shown for position, with the same bounds as
     * changeFilterRules.
     */
    public int getSelectedPositionDesc(int position){
        return filterTypes[position];
    }
}
