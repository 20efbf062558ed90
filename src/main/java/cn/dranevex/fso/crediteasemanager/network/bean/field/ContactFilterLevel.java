/*
 * Maps a position in a four-entry user-level menu to a level value string, counting down from "4"
 * at position 0 to "1" at position 3. getClientUserLevelValue applies the stored position's rule
 * only while the value is blank, so the default position 0 gives "4" on first read. A later
 * setSelectedPosition alone does not change a value that is already filled.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;

import java.util.Arrays;
import java.util.List;

public class ContactFilterLevel {

    private String clientUserLevelValue;
    private int position = 0;
    private Integer[] filterLevelIds = {R.string.contact_filter_level_normal_txt
            ,R.string.contact_filter_level_zhixiang_txt
            ,R.string.contact_filter_level_zunxiang_txt
            ,R.string.contact_filter_level_black_txt};
    public final String getClientUserLevelValue() {
        if(StringUtils.isBlank(clientUserLevelValue)){
            changeFilterRules(position);
        }
        return clientUserLevelValue;
    }
    public final void setClientUserLevelValue(String clientUserLevelValue) {
        this.clientUserLevelValue = clientUserLevelValue;
    }
    public void changeFilterSelected(Integer contactFilterSelected){

    }

    public List<Integer> getFilterStringList(){
        return Arrays.asList(filterLevelIds);
    }

    public void setSelectedPosition(int position){
        this.position = position;
    }

    public int getSelectedPosition(){
        return position;
    }

    /**
     * Indexes filterLevelIds directly, so positions outside 0 to 3 throw
     * ArrayIndexOutOfBoundsException; position 2 sets "2".
     */
    public void changeFilterRules(int position){
        switch (filterLevelIds[position]){
            case R.string.contact_filter_level_normal_txt:
                setClientUserLevelValue("4");
                break;
            case R.string.contact_filter_level_zhixiang_txt:
                setClientUserLevelValue("3");
                break;
            case R.string.contact_filter_level_zunxiang_txt:
                setClientUserLevelValue("2");
                break;
            case R.string.contact_filter_level_black_txt:
                setClientUserLevelValue("1");
                break;

        }
    }

    /**
     * Returns the string resource id for position, with the same bounds as changeFilterRules.
     */
    public int getSelectedPositionDesc(int position){
        return filterLevelIds[position];
    }
}
