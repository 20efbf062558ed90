package cn.dranevex.fso.crediteasemanager.network.bean.field;

import java.io.Serializable;

/**
 * 客户/企业客户统计数
 */
public class ContactCount implements Serializable {

    //The property is used for response field: classCount
    private int classCount;

    //The property is used for response field: investCount
    private int investCount;

    //The property is used for response field: allCount
    private int allCount;

    /**
     * All three counts start at 0 and keep that until the matching setter runs, so 0 can mean
     * either none or not yet filled.
     */
    public ContactCount(){

    }

    public final int getClassCount(){
        return classCount;
    }

    public final int getInvestCount(){
        return investCount;
    }

    public final int getAllCount(){
        return allCount;
    }

    public final void setClassCount(int classCount){
        this.classCount = classCount;
    }

    public final void setInvestCount(int investCount){
        this.investCount = investCount;
    }

    public final void setAllCount(int allCount){
        this.allCount = allCount;
    }
}
