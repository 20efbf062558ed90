/*
 * Holds one customer record, personal or enterprise, as a serializable and cloneable bean with a
 * getter and setter for each field. Many int fields start at DEFAULT_INTEGER_VALUE and many
 * request strings start at "" to mark them as unset, and several string setters turn null into ""
 * so that equals can call equals on those fields. Some getters return display values instead of
 * the raw field: the birthday is reformatted, turnover and register-mode codes become Chinese
 * labels, the class becomes a drawable id, and the innovate-insurance amount map is summed up by
 * key order. equals compares a fixed set of editable fields, and copy transfers a similar but not
 * identical set.
 */
package cn.dranevex.fso.crediteasemanager.network.bean.field;

import cn.dranevex.fso.crediteasemanager.R;
import cn.dranevex.fso.crediteasemanager.util.MoneyUtils;
import cn.dranevex.fso.crediteasemanager.util.NumberUtils;
import cn.dranevex.fso.crediteasemanager.util.TimeUtil;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户字段类
 */
public class Contact implements Serializable, Cloneable{

    /**
     * Marker for an int field that was never set; clientManagerId also starts as the BigInteger of
     * its decimal text, 2147483647. getClientStatus maps this marker to 0, and equals(null) checks
     * three fields against it.
     */
    public static final int DEFAULT_INTEGER_VALUE = Integer.MAX_VALUE;

    //客户编号
    private String ecifId;
    //所属客户经理
    private String clientManagerName;
    //客户标签
    private int hasLabel = DEFAULT_INTEGER_VALUE;

    //注册方式
    private String registerMode;
    //法人代表
    private String repreName;
    //年营业额
    private String annualTurnover;
    //开票地址
    private String billAddress;
    //统一社会信用代码
    private String creditCode;
    //营业执照号
    private String bizLicenseNo;
    //crm登录名
    private String crm;
    //组织机构代码证
    private String orgCode;
    //组织机构代码证邮寄地址
    private String orgMail;
    //理财规划师
    private String clienteop;
    //预计投资金额
    private String planInvest;
    //联系人
    private String contactsName;
    //联系人职务
    private String contactsPost;
    //联系人邮箱
    private String contactsMail;
    //联系人电话
    private String contactsPhone;



    //The property is used for response field: ccaName
    protected String ccaName;
    //The property is used for response field: cca
    protected String cca;
    //是否能电子签约   是否能推送审批   客户类型
    private int clientType;
    //客户类别
    private String clientClass;
    //是否是星标客户
    private int isStar = DEFAULT_INTEGER_VALUE;
    //管户
    private int isInvalid = DEFAULT_INTEGER_VALUE;
    //是否已在投  1是 0否
    private int isOnInvest;


    //The property is used for request field: clientName
    protected String clientName = "";

    //The property is used for request field: clientSex
    protected int clientSex = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientMobile
    protected String clientMobile = "";

    //The property is used for request field: clientSource1
    protected String clientSource1 = "";

    //The property is used for request field: clientMarriage
    protected int clientMarriage = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientSchooling
    protected int clientSchooling = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientNativePlace
    protected String clientNativePlace = "";

    //The property is used for request field: clientState
    protected int clientState = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientTel
    protected String clientTel = "";

    //The property is used for request field: clientEmail
    protected String clientEmail = "";

    //The property is used for request field: clientBirthday
    protected String clientBirthday = "";

    //The property is used for request field: clientWork
    protected String clientWork = "";

    //The property is used for request field: clientTrade
    protected int clientTrade = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientSource2
    protected String clientSource2 = "";

    //The property is used for request field: clientSource3
    protected String clientSource3 = "";

    //The property is used for request field: clientContactTime
    protected int clientContactTime = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientInverstTend
    protected String clientInverstTend = "";

    //The property is used for request field: clientInverstStatus
    protected int clientInverstStatus = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientAvailableFound
    protected String clientAvailableFound = "";

    //The property is used for request field: clientIntention
    protected int clientIntention = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientBuyHouse
    protected int clientBuyHouse = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientBuyCar
    protected int clientBuyCar = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientManagerId
    protected BigInteger clientManagerId = new BigInteger(String.valueOf(DEFAULT_INTEGER_VALUE));

    //The property is used for request field: clientSys
    protected int clientSys = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientAddress
    protected String clientAddress = "";

    //The property is used for request field: clientPic
    protected int clientPic = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientPicPath
    protected String clientPicPath = "";

    //The property is used for request field: clientByFso
    protected int clientByFso = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientNote
    protected String clientNote = "";

    //The property is used for request field: clientNameLetter
    protected String  clientNameLetter = "";

    //The property is used for request field: clientStatus
    protected int clientStatus = DEFAULT_INTEGER_VALUE;

    //The property is used for request field: clientIsEdit
    protected int clientIsEdit = DEFAULT_INTEGER_VALUE;

    /**
     * Creation time as a string; it starts as "" and its setter turns null into "".
     */
    protected String clientCreateTime = "";

    /**
     * Update time as a string; like the creation time it starts as "" and its setter turns null
     * into "".
     */
    protected String clientUpdateTime = "";

    //The property is used for request field: clientWSId
    protected String clientWSId = "";

    //app 登录状态
    private int appLoginStatus;

    // The property is used for response field: investNum
    protected String investNum;

    // The property is used for response field: investAmount
    protected String investAmount;

    /**
     * 狗牙标字段
     */
    // The property is used for response field: investNumNew
    protected String investNumNew;

    // The property is used for response field: investAmountNewRmb
    protected String investAmountNewRmb;

    // The property is used for response field: investAmountNewDollar
    protected String investAmountNewDollar;

    /**
     * 创新险提交不同币种的字段<sup>1 2 3 4</sup>
     */
    private Map<Integer, String> innovateInvestAmount = new HashMap<>();

    /**
     * Leaves every field at its declared default: the marker value for the marked ints, "" for the
     * request strings, an empty HashMap for the innovate amounts, and the Java defaults of 0 or
     * null for the rest.
     */
    public Contact() {
    }

    @Override
    public Contact clone() throws CloneNotSupportedException {
        // Object.clone copies each field as it is, so the clone and this object share the same
        // innovateInvestAmount map and the same String references.
        Contact contact = (Contact)super.clone();
        // Gives the clone its own BigInteger built from the decimal text. If
        // setClientManagerId(null) was called earlier, toString throws NullPointerException here.
        contact.clientManagerId = new BigInteger(this.clientManagerId.toString());
        return contact;
    }

    /**
     * Update data by copy object.
     * This is a shallow copy.
     *
     * @param obj The Object from where copy content
     */
    public void copy(Contact obj){
        // Copies only the fields set below; name, mobile, email, pic path and the enterprise
        // fields keep this object's values.
        setClientSex(obj.getClientSex());
        setClientSource1(obj.getClientSource1());
        setClientSource2(obj.getClientSource2());
        setClientSource3(obj.getClientSource3());
        setClientContactTime(obj.getClientContactTime());
        // The value passed in is the other contact's getClientBirthday() output, already run
        // through TimeUtil.transform, not its raw stored field.
        setClientBirthday(obj.getClientBirthday());
        setClientAvailableFound(obj.getClientAvailableFound());
        setClientIntention(obj.getClientIntention());
        setClientInverstTend(obj.getClientInverstTend());
        setClientNote(obj.getClientNote());
        // Stores the other contact's map reference, so both contacts then share one map.
        setInnovateInvestAmount(obj.getInnovateInvestAmount());
    }

    //联系人名称
    public final String getClientName() {
        return clientName;
    }

    public final void setClientName(String value) {
        this.clientName = value;
        // Replacing null with "" keeps clientName non-null, which equals relies on when it calls
        // clientName.equals. The same guard appears in the other string setters that equals uses.
        if(value==null){
            this.clientName = "";
        }
    }

    //性别
    public final int getClientSex() {
        return clientSex;
    }

    public final void setClientSex(int value) {
        this.clientSex = value;
    }

    //手机号码
    public final String getClientMobile() {
        return clientMobile;
    }

    public final void setClientMobile(String value) {
        this.clientMobile = value;
        if(value==null){
            this.clientMobile = "";
        }
    }

    //客户来源
    public final String getClientSource1() {
        return clientSource1;
    }

    public final void setClientSource1(String value) {
        // No null guard here: equals calls clientSource1.equals, so it relies on this value being
        // non-null. The setters for clientSource2 and clientSource3 behave the same way.
        this.clientSource1 = value;
    }

    //婚姻状况
    public final int getClientMarriage() {
        return clientMarriage;
    }

    public final void setClientMarriage(int value) {
        this.clientMarriage = value;
    }

    //学历
    public final int getClientSchooling() {
        return clientSchooling;
    }

    public final void setClientSchooling(int value) {
        this.clientSchooling = value;
    }

    //籍贯
    public final String getClientNativePlace() {
        return clientNativePlace;
    }

    public final void setClientNativePlace(String value) {
        this.clientNativePlace = value;
        if(value==null){
            this.clientNativePlace = "";
        }
    }

    //家庭(住)
    public final int getClientState() {
        return clientState;
    }

    public final void setClientState(int value) {
        this.clientState = value;
    }

    //座机
    public final String getClientTel() {
        return clientTel;
    }

    public final void setClientTel(String value) {
        this.clientTel = value;
        if(value==null){
            this.clientTel = "";
        }
    }

    //邮箱
    public final String getClientEmail() {
        return clientEmail;
    }

    public final void setClientEmail(String value) {
        this.clientEmail = value;
        if(value==null){
            this.clientEmail = "";
        }
    }

    //生日
    public final String getClientBirthday() {
        // Passes the stored value to TimeUtil.transform with the full date-time pattern and the
        // date-only pattern. The setter and the initializer keep the field non-null, so the null
        // branch is reached only if the field was filled another way.
        return clientBirthday != null ? TimeUtil.transform("yyyy-MM-dd HH:mm:ss", clientBirthday,"yyyy-MM-dd") : clientBirthday;
    }

    public final void setClientBirthday(String value) {
        this.clientBirthday = value;
        if(value==null){
            this.clientBirthday = "";
        }
    }

    //工作单位
    public final String getClientWork() {
        return clientWork;
    }

    public final void setClientWork(String value) {
        this.clientWork = value;
        if(value==null){
            this.clientWork = "";
        }
    }

    //行业属性
    public final int getClientTrade() {
        return clientTrade;
    }

    public final int getIsInvalid() {
        return isInvalid;
    }

    public final int getIsStar() {
        return isStar;
    }

    /**
     * Defaults to 0, not DEFAULT_INTEGER_VALUE, because this field has no initializer; isStar and
     * isInvalid start at the marker instead.
     */
    public final int getIsOnInvest() {
        return isOnInvest;
    }

    public final void setIsInvalid(int isInvalid) {
        this.isInvalid = isInvalid;
    }

    public final void setIsStar(int isStar) {
        this.isStar = isStar;
    }

    public final void setIsOnInvest(int isOnInvest) {
        this.isOnInvest = isOnInvest;
    }

    public final String getCcaName() {
        return ccaName;
    }

    public final void setCcaName(String ccaName) {
        this.ccaName = ccaName;
    }

    public final String getCca() {
        return cca;
    }

    public final void setCca(String cca) {
        this.cca = cca;
    }

    public final void setClientTrade(int value) {
        this.clientTrade = value;
    }

    //客户来源1
    public final String getClientSource2() {
        return clientSource2;
    }

    public final void setClientSource2(String value) {
        this.clientSource2 = value;
    }

    //客户来源2
    public final String getClientSource3() {
        return clientSource3;
    }

    public final void setClientSource3(String value) {
        this.clientSource3 = value;
    }

    //联系时间
    public final int getClientContactTime() {
        return clientContactTime;
    }

    public final void setClientContactTime(int value) {
        this.clientContactTime = value;
    }

    //投资偏好
    public final String getClientInverstTend() {
        return clientInverstTend;
    }

    public final void setClientInverstTend(String value) {
        this.clientInverstTend = value;
        if(value==null){
            this.clientInverstTend = "";
        }
    }

    //投资状态
    public final int getClientInverstStatus() {
        return clientInverstStatus;
    }

    public final void setClientInverstStatus(int value) {
        this.clientInverstStatus = value;
    }

    //可用于投资的金额
    public final String getClientAvailableFound() {
        return clientAvailableFound;
    }

    public final void setClientAvailableFound(String value) {
        this.clientAvailableFound = value;
        if(value==null){
            this.clientAvailableFound = "";
        }
    }

    //投资意向
    public final int getClientIntention() {
        return clientIntention;
    }

    public final void setClientIntention(int value) {
        this.clientIntention = value;
    }

    //购房意向
    public final int getClientBuyHouse() {
        return clientBuyHouse;
    }

    public final void setClientBuyHouse(int value) {
        this.clientBuyHouse = value;
    }

    //购车意向
    public final int getClientBuyCar() {
        return clientBuyCar;
    }

    public final void setClientBuyCar(int value) {
        this.clientBuyCar = value;
    }

    //客户经理ID
    public final BigInteger getClientManagerId() {
        return clientManagerId;
    }

    public final void setClientManagerId(BigInteger value) {
        // Accepts null, but clone calls toString on this value and throws NullPointerException if
        // it is null.
        this.clientManagerId = value;
    }

    //系统自建标识
    public final int getClientSys() {
        return clientSys;
    }

    public final void setClientSys(int value) {
        this.clientSys = value;
    }

    //家庭地址
    public final String getClientAddress() {
        return clientAddress;
    }

    public final void setClientAddress(String value) {
        this.clientAddress = value;
        if(value==null){
            this.clientAddress = "";
        }
    }

    //个人头像
    public final int getClientPic() {
        return clientPic;
    }

    public final void setClientPic(int value) {
        this.clientPic = value;
    }

    //个人头像本地路径
    public final String getClientPicPath() {
        return clientPicPath;
    }

    public final void setClientPicPath(String value) {
        this.clientPicPath = value;
        if(value==null){
            this.clientPicPath = "";
        }
    }

    //电子签约用户
    public final int getClientByFso() {
        return clientByFso;
    }

    public final void setClientByFso(int value) {
        this.clientByFso = value;
    }

    //备注
    public final String getClientNote() {
        return clientNote;
    }

    public final void setClientNote(String value) {
        this.clientNote = value;
        if(value==null){
            this.clientNote = "";
        }
    }

    public final String getClientNameLetter(){
        return clientNameLetter;
    }

    public final void setClientNameLetter(String letter){
        this.clientNameLetter = letter;
        // Checks the field after the assignment, which has the same effect as checking the
        // argument: a null letter is stored as "".
        if(clientNameLetter==null){
            clientNameLetter = "";
        }
    }

    /**
     * 客户状态：0添加，1审核中，2审核正常，3审核失败
     *
     * 值未初始化(MAX_VALUE)时返回0
     *
     * @return int 客户状态
     */
    public final int getClientStatus(){
        // Example: a new contact returns 0, the "added" state. After setClientStatus(2) it returns
        // 2. The marker itself is never returned.
        return Integer.MAX_VALUE == clientStatus ? 0 : clientStatus;
    }

    public final void setClientStatus(int value) {
        this.clientStatus = value;
    }

    /**
     * @return 是否是编辑过的客户，1标识编辑过的客户，0标识没有编辑过的客户
     */
    public final int getClientIsEdit(){
        // Unlike getClientStatus, this returns DEFAULT_INTEGER_VALUE unchanged when the field was
        // never set.
        return clientIsEdit;
    }

    public final void setClientIsEdit(int clientIsEdit){
        this.clientIsEdit = clientIsEdit;
    }

    /**
     * 客户创建时间
     * @return String
     */
    public final String getClientCreateTime(){
        return clientCreateTime;
    }

    public final void setClientCreateTime(String clientCreateTime){
        this.clientCreateTime = clientCreateTime;
        if(clientCreateTime==null){
            this.clientCreateTime = "";
        }
    }

    /**
     * 客户更新时间
     * @return String
     */
    public final String getClientUpdateTime(){
        return clientUpdateTime;
    }

    public final void setClientUpdateTime(String clientUpdateTime){
        this.clientUpdateTime = clientUpdateTime;
        if(clientUpdateTime==null){
            this.clientUpdateTime = "";
        }
    }

    //联系人ID
    public final String getClientWSId() {
        return clientWSId;
    }

    public final void setClientWSId(String value) {
        this.clientWSId = value;
        if(value==null){
            this.clientWSId = "";
        }
    }

    /**
     * 投资笔数
     * @return String
     */
    public final String getInvestNum(){
        return investNum;
    }

    public final void setInvestNum(String value) {
        // Stored as given, null included; the investment count and amount strings have no default
        // and no null guard.
        this.investNum = value;
    }

    /**
     * 投资金额
     * @return String
     */
    public final String getInvestAmount(){
        return investAmount;
    }

    public final void setInvestAmount(String value) {
        this.investAmount = value;
    }

    //////////////////////////狗牙标 联系人//////////////////////////////////
    public final String getInvestNumNew() {
        return investNumNew;
    }

    public final void setInvestNumNew(String investNumNew) {
        this.investNumNew = investNumNew;
    }

    public final String getInvestAmountNewRmb() {
        return investAmountNewRmb;
    }

    public final void setInvestAmountNewRmb(String investAmountNewRmb) {
        this.investAmountNewRmb = investAmountNewRmb;
    }

    public final String getInvestAmountNewDollar() {
        return investAmountNewDollar;
    }

    public final void setInvestAmountNewDollar(String investAmountNewDollar) {
        this.investAmountNewDollar = investAmountNewDollar;
    }

    /**
     * 客户标签
     *
     * @return 客户标签
     */
    public int getHasLabel() {
        return hasLabel;
    }

    public void setHasLabel(int hasLabel) {
        this.hasLabel = hasLabel;
    }

    /**
     * hashcode
     * @return int
     */
    @Override
    public int hashCode() {
        // Returns Object's identity hash, which does not depend on any of the fields that equals
        // compares.
        return super.hashCode();
    }

    /**
     * 判断两个联系人是否相同
     * @param obj 对象
     * @return true：相同；false：不相同
     */
    @Override
    public boolean equals(Object obj) {

        // rv starts true and only becomes false when one of the checks below finds a difference.
        boolean rv = true;
        if (obj != null) {

            // The unchecked cast means that a non-null argument which is not a Contact throws
            // ClassCastException.
            Contact other = (Contact) obj;
            // Compares name, mobile, sex, the three sources, email, birthday, contact time,
            // available funds, investment preference, intention, pic path and note. Because this
            // side's strings are dereferenced, a null in clientSource1, clientSource2 or
            // clientSource3 throws NullPointerException. Birthdays go through String.valueOf, so
            // two null getter results compare equal as "null".
            if (!clientName.equals(other.getClientName())
                    || !clientMobile.equals(other.getClientMobile())
                    || clientSex != other.getClientSex() || !clientSource1.equals(other.getClientSource1())
                    || !clientSource2.equals(other.getClientSource2()) || !clientSource3.equals(other.getClientSource3())
                    || !clientEmail.equals(other.getClientEmail())
                    || !String.valueOf(getClientBirthday()).equals(String.valueOf(other.getClientBirthday())) || clientContactTime != other.getClientContactTime()
                    || !clientAvailableFound.equals(other.getClientAvailableFound())
                    || !clientInverstTend.equals(other.getClientInverstTend())
                    || clientIntention != other.getClientIntention() || !clientPicPath.equals(other.getClientPicPath())
                    || !clientNote.equals(other.getClientNote())) {
                rv = false;
            }

        } else {
            // A null argument counts as equal only while sex, contact time and intention are all
            // unset. Example: new Contact().equals(null) is true; after setClientSex(1) it is
            // false.
            if (clientSex != DEFAULT_INTEGER_VALUE || clientContactTime != DEFAULT_INTEGER_VALUE || clientIntention != DEFAULT_INTEGER_VALUE) {
                rv = false;
            }

        }
        return rv;
    }

    /**
     * 创新险<sup>1 2 3 4</sup>投资金额
     * @return Map<Integer,String> key：险种类型，value：险种投资金额
     */
    public Map<Integer, String> getInnovateInvestAmount() {
        // Returns the live map, so changes made by a caller are seen by the three summary methods
        // below.
        return innovateInvestAmount;
    }

    public void setInnovateInvestAmount(Map<Integer, String> innovateInvestAmount) {
        // Stores the reference as given, null included; each summary method treats null the same
        // as an empty map.
        this.innovateInvestAmount = innovateInvestAmount;
    }

    /**
     * 获取第一个创新险KEY
     * @return 创新险险种key，默认1（主险）
     */
    public final Integer getFirstInnovateInvestAmountKey(){
        Integer investKey;
        // If there are no amounts, the key defaults to 1.
        if(innovateInvestAmount==null || innovateInvestAmount.size()<=0){
            investKey = 1;
        }else{
            // Collects the keys and sorts them ascending to find the smallest one. Example: keys
            // {3, 1, 2} give 1 and keys {4, 2} give 2. HashMap iteration order does not matter
            // here.
            List<Integer> keys = new ArrayList<>();
            for(Map.Entry<Integer, String> entry : innovateInvestAmount.entrySet()) {
                keys.add(entry.getKey());
            }
            Collections.sort(keys);
            investKey = keys.get(0);
        }
        return investKey;
    }

    /**
     * 获取第一个创新投资金额
     * @return 最小险种key对应的金额，无数据时为"0"
     */
    public final String getFirstInnovateInvestAmountKeyValue(){
        String value;
        if(innovateInvestAmount==null || innovateInvestAmount.size()<=0){
            // With no amounts this returns the text "0" rather than null or "".
            value = "0";
        }else{
            List<Integer> keys = new ArrayList<>();
            for(Map.Entry<Integer, String> entry : innovateInvestAmount.entrySet()) {
                keys.add(entry.getKey());
            }
            Collections.sort(keys);
            // Returns the amount stored under the smallest key. Example: {2:"50000", 4:"30000"}
            // gives "50000". The result is null if that key maps to null.
            value = innovateInvestAmount.get(keys.get(0));
        }
        return value;
    }

    /**
     * 获取所有创新投资金额的值，按险种key排序并以"+"连接
     * @return 拼接后的金额，无数据时为空串
     */
    public final String getAllInnovateInvestAmountKeyValue(){
        // Stays "" when the map is null or empty, so callers get an empty string rather than null.
        String value = "";
        if(innovateInvestAmount!=null && innovateInvestAmount.size()>0){
            List<Integer> keys = new ArrayList<>();
            for(Map.Entry<Integer, String> entry : innovateInvestAmount.entrySet()) {
                keys.add(entry.getKey());
            }
            // Sorting the keys fixes the join order no matter how the HashMap iterates. Example:
            // keys {2, 1} are visited as [1, 2].
            Collections.sort(keys);
            StringBuilder builder = new StringBuilder();
            for(int i=0;i<keys.size(); i++) {
                // Each piece is the amount converted by NumberUtils.formatYuanToWanYuan, then the
                // unit text that MoneyUtils returns for that key, then a "+".
                builder.append(NumberUtils.formatYuanToWanYuan(innovateInvestAmount.get(keys.get(i))) + MoneyUtils.getMoneyUnitPerWan(keys.get(i).intValue()) + "+");
            }

            // Drops only the trailing "+". With keys [1, 2] the result is piece1+piece2. The map
            // is non-empty here, so the builder holds at least one "+" and the length minus one is
            // never negative.
            value = builder.substring(0,builder.length()-1).toString();
        }
        return value;
    }

    /**
     * @return 客户类别
     */
    public String getClientClass() {
        return clientClass;
    }

    //根据等级得到图片
    public int getClientClassImg() {
        int classLevel = -1;
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so both cases return -1.
            classLevel = Integer.parseInt(clientClass);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
        // A type of 1 turns any positive level into level 1. Example: class "3" with clientType 1
        // gives contact_class_1, and with clientType 0 gives contact_class_3.
        if(classLevel > 0 && 1 == clientType){
            classLevel = 1;
        }
        switch (classLevel) {
            case 1:
                return R.drawable.contact_class_1;
            case 2:
                return R.drawable.contact_class_2;
            case 3:
                return R.drawable.contact_class_3;
            case 4:
                return R.drawable.contact_class_4;
            default:
                // Levels outside 1 to 4, such as "0" or "5", return -1, which is not a drawable
                // id; callers have to check for it before using the result as an image.
                return -1;
        }
    }

    public void setClientClass(String clientClass) {
        this.clientClass = clientClass;
    }

    public String getEcifId() {
        return ecifId;
    }

    public void setEcifId(String ecifId) {
        this.ecifId = ecifId;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        // A value of 1 makes getClientClassImg show the level-1 image for any positive class.
        this.clientType = clientType;
    }

    public String getAnnualTurnover() {
        try {
            // Codes 0 to 2 map to turnover ranges. Example: "1" gives "100-1000万" and "7" gives
            // "7". Null or non-numeric text returns the raw field after printing the stack trace,
            // and the field itself is never changed.
            int turnOver = Integer.parseInt(annualTurnover);
            switch (turnOver){
                case 0:
                    return "10-100万";
                case 1:
                    return "100-1000万";
                case 2:
                    return "1000万-1亿";
                default:
                   break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return annualTurnover;
        }
        return annualTurnover;
    }

    public void setAnnualTurnover(String annualTurnover) {
        this.annualTurnover = annualTurnover;
    }

    public String getBillAddress() {
        return billAddress;
    }

    public void setBillAddress(String billAddress) {
        this.billAddress = billAddress;
    }

    public String getBizLicenseNo() {
        return bizLicenseNo;
    }

    public void setBizLicenseNo(String bizLicenseNo) {
        this.bizLicenseNo = bizLicenseNo;
    }

    public String getContactsMail() {
        return contactsMail;
    }

    public void setContactsMail(String contactsMail) {
        this.contactsMail = contactsMail;
    }

    public String getContactsName() {

        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getCrm() {
        return crm;
    }

    public void setCrm(String crm) {
        this.crm = crm;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgMail() {
        return orgMail;
    }

    public void setOrgMail(String orgMail) {
        this.orgMail = orgMail;
    }

    public String getPlanInvest() {
        return planInvest;
    }

    public void setPlanInvest(String planInvest) {
        this.planInvest = planInvest;
    }

    public String getContactsPost() {
        return contactsPost;
    }

    public void setContactsPost(String contactsPost) {
        this.contactsPost = contactsPost;
    }

    public int getAppLoginStatus() {
        return appLoginStatus;
    }

    public void setAppLoginStatus(int appLoginStatus) {
        this.appLoginStatus = appLoginStatus;
    }

    public String getClientManagerName() {
        return clientManagerName;
    }

    public void setClientManagerName(String clientManagerName) {
        this.clientManagerName = clientManagerName;
    }

    public String getRegisterMode() {
        // Overwrites the field on the first call: "1" becomes "三证合一" and "0" becomes "非三证合一".
        // Later calls find the label instead of the code and return it unchanged, and once this
        // getter has run, serialization carries the label rather than the code.
        if("1".equals(registerMode)){
            registerMode ="三证合一";
        }else if("0".equals(registerMode)){
            registerMode ="非三证合一";
        }
        return registerMode;
    }

    public void setRegisterMode(String registerMode) {
        // Stores the raw code or text; the translation to a label happens only when
        // getRegisterMode is called.
        this.registerMode = registerMode;
    }

    public String getRepreName() {
        return repreName;
    }

    public void setRepreName(String repreName) {
        this.repreName = repreName;
    }

    public String getClienteop() {
        return clienteop;
    }

    public void setClienteop(String clienteop) {
        this.clienteop = clienteop;
    }
}
