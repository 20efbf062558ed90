/*
 * Turns a selected position in a contact-list filter menu into five query values, each a String
 * field left null when not in use. The menu is the main list (seven string ids for PERSONAL, five
 * for TEAM, chosen by the ContactType given to the constructor) followed by the five open-time
 * ids, so one position index spans both lists. changeFilterRules maps the position's id to values
 * through changeData, while setSelectedPosition only records the index. getSelectedPositionDesc
 * uses the same index split to return the string id shown for a position.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.R;

import java.util.Arrays;
import java.util.List;

public class ContactFilter {

    private String isStarValue;
    private String isInvalidValue;
    private String clientInvestStatusValue;
    private String investValue;
    private String clientOpenTimeValue;

    private ContactType mContactType;

    /**
     * Index last recorded by setSelectedPosition, starting at 0, the first entry of the main list;
     * being public, it can also be written directly.
     */
    public int position = 0;
    public enum ContactType{
        PERSONAL,TEAM
    }

    public ContactFilter(ContactType contactType){
        mContactType = contactType;
    }
    /**
     * Main menu for PERSONAL contacts; its order decides which position picks which id, and both
     * changeFilterRules and getSelectedPositionDesc rely on it.
     */
    private Integer[] filterIds = {R.string.contact_list_fitler_all_txt,R.string.contact_list_fitler_open_txt,R.string.contact_list_fitler_star_txt,
            R.string.contact_list_fitler_invalid_txt,R.string.contact_list_fitler_open_no_money_txt,R.string.contact_list_fitler_not_open_txt
            ,R.string.contact_list_fitler_pause_txt};
    /**
     * Main menu for TEAM contacts, with the same ids minus the star and invalid entries, so
     * positions shift: position 2 is the open-no-money entry here but the star entry for PERSONAL.
     */
    private Integer[] filterTeamIds = {R.string.contact_list_fitler_all_txt,R.string.contact_list_fitler_open_txt,R.string.contact_list_fitler_open_no_money_txt,R.string.contact_list_fitler_not_open_txt
            ,R.string.contact_list_fitler_pause_txt};

    /**
     * Open-time entries, reached by positions at or past the end of the active main list.
     */
    private Integer[] filterTimeIds = {R.string.contact_list_fitler_open_time_txt,R.string.contact_list_fitler_open_week_txt,R.string.contact_list_fitler_open_month_txt,
            R.string.contact_list_fitler_open_thress_months_txt,R.string.contact_list_fitler_open_six_monoths_txt};



    public final String getClientInvestStatusValue() {
        return clientInvestStatusValue;
    }

    public final String getClientOpenTimeValue() {
        return clientOpenTimeValue;
    }

    public String getIsStarValue() {
        return isStarValue;
    }

    public String getIsInvalidValue() {
        return isInvalidValue;
    }

    public String getInvestValue() {
        return investValue;
    }

    public final void setClientInvestStatusValue(String clientInvestStatusValue) {
        this.clientInvestStatusValue = clientInvestStatusValue;
    }

    public final void setClientOpenTimeValue(String clientOpenTimeValue) {
        this.clientOpenTimeValue = clientOpenTimeValue;
    }

    public void setIsStarValue(String isStarValue) {
        this.isStarValue = isStarValue;
    }

    public void setIsInvalidValue(String isInvalidValue) {
        this.isInvalidValue = isInvalidValue;
    }

    public void setInvestValue(String investValue) {
        this.investValue = investValue;
    }

    public List<Integer> getFilterOpenTimeList(){
        return Arrays.asList(filterTimeIds);
    }

    /**
     * Returns a fixed-size list backed by the array, so adding or removing entries throws.
     */
    public List<Integer> getFilterStringList() {
        return mContactType.equals(ContactType.PERSONAL) ? Arrays.asList(filterIds):Arrays.asList(filterTeamIds);
    }

    public void setSelectedPosition(int position){
        this.position = position;
    }

    public int getSelectedPosition(){
        return position;
    }

    /**
     * Each matched case replaces all five fields, so only one criterion is active after the call.
     * Example: TEAM (5 main ids) with position 6 takes filterTimeIds[1], the week entry, and sets
     * the open-time value "7" with every other field null.
     */
    public void changeFilterRules(int position){
        Integer[] temp = mContactType.equals(ContactType.PERSONAL) ? filterIds : filterTeamIds;
        // Positions below the main list length address it; others fall through to the open-time
        // list. A negative position, or one past both lists, throws
        // ArrayIndexOutOfBoundsException.
        if(position < temp.length){
            switch (temp[position]){
                case R.string.contact_list_fitler_all_txt:
                    changeData(null,null,null,null,null);
                    break;
                case R.string.contact_list_fitler_star_txt:
                    changeData("1",null,null,null,null);
                    break;
                case R.string.contact_list_fitler_not_open_txt:
                    changeData(null,null,"0",null,null);
                    break;
                case R.string.contact_list_fitler_open_no_money_txt:
                    changeData(null,null,null,"0",null);
                    break;
                case R.string.contact_list_fitler_pause_txt:
                    changeData(null,null,"-1",null,null);
                    break;
                case R.string.contact_list_fitler_invalid_txt:
                    changeData(null,"1",null,null,null);
                    break;
            }

        }else {
            switch (filterTimeIds[position - temp.length]){
                case R.string.contact_list_fitler_open_week_txt:
                    changeData(null,null,null,null,"7");
                    break;
                // The first open-time entry sets the invest-status value to "1" rather than an
                // open-time value.
                case R.string.contact_list_fitler_open_time_txt:
                    changeData(null,null,"1",null,null);
                    break;
                case R.string.contact_list_fitler_open_month_txt:
                    changeData(null,null,null,null,"30");
                    break;
                case R.string.contact_list_fitler_open_six_monoths_txt:
                    changeData(null,null,null,null,"180");
                    break;
                case R.string.contact_list_fitler_open_thress_months_txt:
                    changeData(null,null,null,null,"90");
                    break;
            }
        }
    }

    /**
     * Writes all five fields at once, so values from an earlier selection are cleared to null
     * rather than combined.
     */
    private void changeData(String isStar,String isInvalid,String clientInvestStatusValue,String investValue,String clientOpenTimeValue){
        setIsStarValue(isStar);
        setIsInvalidValue(isInvalid);
        setClientInvestStatusValue(clientInvestStatusValue);
        setInvestValue(investValue);
        setClientOpenTimeValue(clientOpenTimeValue);
    }

    /**
     * Same index split as changeFilterRules: for PERSONAL, position 7 returns filterTimeIds[0],
     * the open-time string id.
     */
    public int getSelectedPositionDesc(int position){
        Integer[] temp = mContactType.equals(ContactType.PERSONAL) ? filterIds : filterTeamIds;
        return position >= temp.length ? filterTimeIds[position - temp.length]:temp[position];
    }

}
