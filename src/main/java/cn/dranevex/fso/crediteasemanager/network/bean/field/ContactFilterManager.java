/*
 * Puts the three filter objects behind one API keyed by ContactFilterType: ALL goes to
 * ContactFilter, LEVEL to ContactFilterLevel and INVEST_TYPE to ContactFilterInvestType. Each
 * method switches on the type and forwards to the matching object, and each object keeps its own
 * position and values, so a selection in one menu leaves the others unchanged. Recording and
 * applying a selection are separate calls: setSelectedPosition stores the index, changeFilterRules
 * turns it into query values, and the value getters read those values back. A null type throws
 * NullPointerException at the switch.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.util.List;

public class ContactFilterManager {

    private ContactFilter mContactFilter;
    private ContactFilterLevel mContactFilterLevel;
    private ContactFilterInvestType mContactFilterInvestType;
    private ContactFilter.ContactType mContactType;

    /**
     * The contact type fixes which main list the ALL filter uses for the manager's whole life; the
     * other two filters do not depend on it.
     */
    public ContactFilterManager(ContactFilter.ContactType contactType){
        this.mContactType = contactType;
        mContactFilter = new ContactFilter(contactType);
        mContactFilterLevel = new ContactFilterLevel();
        mContactFilterInvestType = new ContactFilterInvestType();
    }

    public enum ContactFilterType{
        ALL,LEVEL,INVEST_TYPE
    }

    /**
     * Returns the string resource ids for the given type's menu; for ALL this is only the main
     * list, and the open-time entries come from getFilterOpenTimeList.
     */
    public List<Integer> getFilterStringList(ContactFilterType contactFilterType){
        List<Integer> results = null;
        switch (contactFilterType){
            case ALL:
                results = mContactFilter.getFilterStringList();
                break;
            case LEVEL:
                results = mContactFilterLevel.getFilterStringList();
                break;
            case INVEST_TYPE:
                results = mContactFilterInvestType.getFilterStringList();
                break;
        }
        return results;
    }
    public List<Integer> getFilterOpenTimeList(){
        return mContactFilter.getFilterOpenTimeList();
    }

    public void setSelectedPosition(ContactFilterType contactFilterType,int position){
        switch (contactFilterType){
            case ALL:
                mContactFilter.setSelectedPosition(position);
                break;
            case LEVEL:
                mContactFilterLevel.setSelectedPosition(position);
                break;
            case INVEST_TYPE:
                mContactFilterInvestType.setSelectedPosition(position);
                break;
        }
    }

    public int getSelectedPosition(ContactFilterType contactFilterType){
        // -100 is returned only if no case matches, and every ContactFilterType constant has a
        // case.
        int temp = -100;
        switch (contactFilterType){
            case ALL:
                temp = mContactFilter.getSelectedPosition();
                break;
            case LEVEL:
                temp = mContactFilterLevel.getSelectedPosition();
                break;
            case INVEST_TYPE:
                temp = mContactFilterInvestType.getSelectedPosition();
                break;
        }
        return temp ;
    }

    /**
     * For ALL the position may run past the main list into the open-time list, as
     * ContactFilter.getSelectedPositionDesc allows.
     */
    public int getSelectedPositionDesc(ContactFilterType contactFilterType,int position){
        int temp = -100;
        switch (contactFilterType){
            case ALL:
                temp = mContactFilter.getSelectedPositionDesc(position);
                break;
            case LEVEL:
                temp = mContactFilterLevel.getSelectedPositionDesc(position);
                break;
            case INVEST_TYPE:
                temp = mContactFilterInvestType.getSelectedPositionDesc(position);
                break;
        }
        return temp ;
    }

    /**
     * Does not record position; call setSelectedPosition as well if getSelectedPosition should
     * match the applied rule.
     */
    public void changeFilterRules(ContactFilterType contactFilterType,int position){
        switch (contactFilterType){
            case ALL:
                mContactFilter.changeFilterRules(position);
                break;
            case LEVEL:
                mContactFilterLevel.changeFilterRules(position);
                break;
            case INVEST_TYPE:
                mContactFilterInvestType.changeFilterRules(position);
                break;
        }
    }

    /**
     * Each value getter answers only for the types that hold that value and returns null for the
     * rest; here only ALL has an invest-status value.
     */
    public final String getClientInvestStatusValue(ContactFilterType contactFilterType) {
        String values = null;
        switch (contactFilterType){
            case ALL:
                values = mContactFilter.getClientInvestStatusValue();
                break;
            case LEVEL:
                break;
            case INVEST_TYPE:
                break;
        }
        return values;
    }

    public final String getClientOpenTimeValue(ContactFilterType contactFilterType) {
        String values = null;
        switch (contactFilterType){
            case ALL:
                values = mContactFilter.getClientOpenTimeValue();
                break;
            case LEVEL:
                break;
            case INVEST_TYPE:
                break;
        }
        return values;
    }

    public String getIsStarValue(ContactFilterType contactFilterType) {
        String values = null;
        switch (contactFilterType){
            case ALL:
                values = mContactFilter.getIsStarValue();
                break;
            case LEVEL:
                break;
            case INVEST_TYPE:
                break;
        }
        return values;
    }

    public String getIsInvalidValue(ContactFilterType contactFilterType) {
        String values = null;
        switch (contactFilterType){
            case ALL:
                values = mContactFilter.getIsInvalidValue();
                break;
            case LEVEL:
                break;
            case INVEST_TYPE:

                break;
        }
        return values;
    }

    /**
     * ALL and INVEST_TYPE both answer here, from different objects: ALL gives ContactFilter's
     * value, which is "0" only for the open-no-money entry and null otherwise, while INVEST_TYPE
     * gives the invest-type value, filled from the stored position if it is blank.
     */
    public String getInvestValue(ContactFilterType contactFilterType) {
        String values = null;
        switch (contactFilterType){
            case ALL:
                values = mContactFilter.getInvestValue();
                break;
            case LEVEL:
                break;
            case INVEST_TYPE:
                values = mContactFilterInvestType.getInvestValue();
                break;
        }
        return values;
    }

    /**
     * Only LEVEL answers, and reading it may apply the level filter's stored position as a side
     * effect.
     */
    public String getClientUserLevelValue(ContactFilterType contactFilterType){
        String values = null;
        switch (contactFilterType){
            case ALL:
                break;
            case LEVEL:
                values = mContactFilterLevel.getClientUserLevelValue();
                break;
            case INVEST_TYPE:
                break;
        }
        return values;
    }

}
