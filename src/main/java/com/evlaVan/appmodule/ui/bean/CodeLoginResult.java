/*
 * Carries a token string, a user id string and a list of MyUsersBean records in a plain mutable
 * holder, where each record has a large set of independently settable fields. No method computes
 * anything. Every getter returns its stored field as it is, and every setter overwrites it, so the
 * object holds exactly what was last assigned. Reference fields start null and numeric fields
 * start at zero. No call order is required, but reading before setting yields those defaults.
 */
package com.evlaVan.appmodule.ui.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so callers fill an instance through the
 * setters. No field is final and no method validates, so any value, including null, is accepted.
 */
public class CodeLoginResult {


    /**
     * Stays null until setToken is called, and nothing here checks its content or length.
     */
    private String token;
    /**
     * This is a String, while MyUsersBean keeps its own Object-typed userId plus a separate id and
     * sysUserId. None of them is linked to this field, so setting it leaves every entry in myUsers
     * unchanged.
     */
    private String userId;
    /**
     * Null until set. A list with no elements and a null list are distinct states, and callers
     * that loop over getMyUsers must handle the null case themselves.
     */
    private List<MyUsersBean> myUsers;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the very list object that is stored, not a copy, so adding or removing entries
     * through the returned list changes what this holder reports afterwards.
     */
    public List<MyUsersBean> getMyUsers() {
        return myUsers;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show up through getMyUsers. Passing null clears the field.
     */
    public void setMyUsers(List<MyUsersBean> myUsers) {
        this.myUsers = myUsers;
    }

    /**
     * Static, so a MyUsersBean can be built without an enclosing CodeLoginResult. Each instance is
     * independent of any list that holds it.
     */
    public static class MyUsersBean {

        /**
         * offset and limit are primitive ints, so they read 0 until set and can never be null. A
         * reader cannot tell an assigned 0 from an unset field.
         */
        private int offset;
        private int limit;
        /**
         * Every field typed Object accepts any value, and nothing here converts or checks it. A
         * reader must test the runtime type with instanceof before casting, otherwise a mismatched
         * cast throws ClassCastException.
         */
        private Object queryBeginDate;
        private Object queryEndDate;
        private Object querykey;
        private Object orderBy;
        private Object sortingRules;
        private Object groupBy;
        /**
         * A primitive long, so it reads 0 until set. It holds whole numbers up to
         * 9223372036854775807, so a value larger than int's 2147483647 still fits without
         * overflow.
         */
        private long sysUserId;
        /**
         * Stored separately from sysUserId and from the Object-typed userId further down; none of
         * the three is derived from another.
         */
        private String id;
        private String userType;
        private String userName;
        private Object passWord;
        private Object nickName;
        private Object openid;
        private Object lat;
        private Object lng;
        /**
         * mobile is one of the few String-typed fields. String and Object fields differ only in
         * what a caller can pass to the setter, not in how they are stored or returned.
         */
        private String mobile;
        private Object bizId;
        private String itypeOper;
        private String status;
        private Object idnum;
        private Object userAvail;
        private Object email;
        private Object imgTop;
        private Object stationIds;
        private Object userIds;
        private Object idtype;
        private String itypeReg;
        private Object sexType;
        /**
         * lastLogin, createTime and updateTime are Strings here, whereas CurveDataBean keeps its
         * createTime and updateTime as long values. Code moving times between the two must parse
         * or format them itself.
         */
        private String lastLogin;
        private Object birthday;
        private Object areaid;
        private String areaCode;
        private Object addr;
        private Object carbrand;
        private Object carType;
        private Object carbrandNum;
        private Object account;
        private Object chargecardId;
        private Object line;
        private Object selfNumber;
        private String carNo;
        private String carVin;
        /**
         * premain and giftmain are primitive doubles: they read 0.0 until set and cannot be null.
         * They hold decimal values only as the nearest binary double, so 0.1 + 0.2 sums to
         * 0.30000000000000004.
         */
        private double premain;
        private double giftmain;
        private String realname;
        private Object resetNumber;
        private Object arrears;
        private Object accountNumber;
        private Object subaccount;
        private String accountStatus;
        private Object totalInvoiced;
        private Object phoneType;
        private String authStatus;
        private Object frozenFlag;
        private String createTime;
        private String updateTime;
        private Object memo;
        private Object accessId;
        private String alipayId;
        private String alipayAuth;
        private Object belong;
        private Object start1;
        private Object start2;
        private Object end1;
        private Object end2;
        private Object invoiceMoney;
        private Object bizNum;
        private Object dayBizNum;
        private Object groupNum;
        private Object comNum;
        private Object manNum;
        private Object checkUserName;
        private Object count;
        private Object provinceCity;
        private Object cardNumber;
        private Object wechatNum;
        private Object dayRegisterNum;
        private Object dayVisitorsNum;
        private Object dayOrderNum;
        private Object isNotAccount;
        /**
         * This userId is an Object, while CodeLoginResult.userId is a String with the same name.
         * Copying between them needs an explicit conversion: String.valueOf turns a null here into
         * the text "null", whereas calling toString on null throws NullPointerException.
         */
        private Object userId;
        private Object balance;
        private Object addTime;
        private Object bizaccount;
        private Object mobileList;
        private Object groupOrder;

        /**
         * Each getter and setter pair below reads or replaces exactly one field. Their order in
         * the class does not follow the field order, which has no effect on behaviour.
         */
        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public Object getQueryBeginDate() {
            return queryBeginDate;
        }

        public void setQueryBeginDate(Object queryBeginDate) {
            this.queryBeginDate = queryBeginDate;
        }

        public Object getQueryEndDate() {
            return queryEndDate;
        }

        public void setQueryEndDate(Object queryEndDate) {
            this.queryEndDate = queryEndDate;
        }

        public Object getQuerykey() {
            return querykey;
        }

        public void setQuerykey(Object querykey) {
            this.querykey = querykey;
        }

        public Object getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(Object orderBy) {
            this.orderBy = orderBy;
        }

        public Object getSortingRules() {
            return sortingRules;
        }

        public void setSortingRules(Object sortingRules) {
            this.sortingRules = sortingRules;
        }

        public Object getGroupBy() {
            return groupBy;
        }

        public void setGroupBy(Object groupBy) {
            this.groupBy = groupBy;
        }

        /**
         * Returns the primitive by value, so the result can be used in arithmetic without a null
         * check, unlike the Object-typed getters.
         */
        public long getSysUserId() {
            return sysUserId;
        }

        /**
         * Accepts any long, including negatives and 0, and an int argument widens to long without
         * loss.
         */
        public void setSysUserId(long sysUserId) {
            this.sysUserId = sysUserId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Returns the same object that was stored, so if a mutable object was passed in, later
         * changes to it remain visible here.
         */
        public Object getPassWord() {
            return passWord;
        }

        public void setPassWord(Object passWord) {
            this.passWord = passWord;
        }

        public Object getNickName() {
            return nickName;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public Object getOpenid() {
            return openid;
        }

        public void setOpenid(Object openid) {
            this.openid = openid;
        }

        /**
         * Being Object, lat and lng carry no numeric type. To read one as a number, check that it
         * is a Number and call doubleValue, because a direct cast to Double fails if an Integer
         * was stored.
         */
        public Object getLat() {
            return lat;
        }

        public void setLat(Object lat) {
            this.lat = lat;
        }

        public Object getLng() {
            return lng;
        }

        public void setLng(Object lng) {
            this.lng = lng;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getBizId() {
            return bizId;
        }

        public void setBizId(Object bizId) {
            this.bizId = bizId;
        }

        public String getItypeOper() {
            return itypeOper;
        }

        public void setItypeOper(String itypeOper) {
            this.itypeOper = itypeOper;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Object getIdnum() {
            return idnum;
        }

        public void setIdnum(Object idnum) {
            this.idnum = idnum;
        }

        public Object getUserAvail() {
            return userAvail;
        }

        public void setUserAvail(Object userAvail) {
            this.userAvail = userAvail;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getImgTop() {
            return imgTop;
        }

        public void setImgTop(Object imgTop) {
            this.imgTop = imgTop;
        }

        public Object getStationIds() {
            return stationIds;
        }

        public void setStationIds(Object stationIds) {
            this.stationIds = stationIds;
        }

        public Object getUserIds() {
            return userIds;
        }

        public void setUserIds(Object userIds) {
            this.userIds = userIds;
        }

        public Object getIdtype() {
            return idtype;
        }

        public void setIdtype(Object idtype) {
            this.idtype = idtype;
        }

        public String getItypeReg() {
            return itypeReg;
        }

        public void setItypeReg(String itypeReg) {
            this.itypeReg = itypeReg;
        }

        public Object getSexType() {
            return sexType;
        }

        public void setSexType(Object sexType) {
            this.sexType = sexType;
        }

        public String getLastLogin() {
            return lastLogin;
        }

        public void setLastLogin(String lastLogin) {
            this.lastLogin = lastLogin;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public Object getAreaid() {
            return areaid;
        }

        public void setAreaid(Object areaid) {
            this.areaid = areaid;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public Object getAddr() {
            return addr;
        }

        public void setAddr(Object addr) {
            this.addr = addr;
        }

        public Object getCarbrand() {
            return carbrand;
        }

        public void setCarbrand(Object carbrand) {
            this.carbrand = carbrand;
        }

        public Object getCarType() {
            return carType;
        }

        public void setCarType(Object carType) {
            this.carType = carType;
        }

        public Object getCarbrandNum() {
            return carbrandNum;
        }

        public void setCarbrandNum(Object carbrandNum) {
            this.carbrandNum = carbrandNum;
        }

        public Object getAccount() {
            return account;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        public Object getChargecardId() {
            return chargecardId;
        }

        public void setChargecardId(Object chargecardId) {
            this.chargecardId = chargecardId;
        }

        public Object getLine() {
            return line;
        }

        public void setLine(Object line) {
            this.line = line;
        }

        public Object getSelfNumber() {
            return selfNumber;
        }

        public void setSelfNumber(Object selfNumber) {
            this.selfNumber = selfNumber;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getCarVin() {
            return carVin;
        }

        public void setCarVin(String carVin) {
            this.carVin = carVin;
        }

        /**
         * Returns the stored double by value, and a value never set reads 0.0.
         */
        public double getPremain() {
            return premain;
        }

        /**
         * Stores the argument as given, with no rounding or range check, so negative values and
         * NaN are kept.
         */
        public void setPremain(double premain) {
            this.premain = premain;
        }

        public double getGiftmain() {
            return giftmain;
        }

        public void setGiftmain(double giftmain) {
            this.giftmain = giftmain;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public Object getResetNumber() {
            return resetNumber;
        }

        public void setResetNumber(Object resetNumber) {
            this.resetNumber = resetNumber;
        }

        public Object getArrears() {
            return arrears;
        }

        public void setArrears(Object arrears) {
            this.arrears = arrears;
        }

        public Object getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(Object accountNumber) {
            this.accountNumber = accountNumber;
        }

        public Object getSubaccount() {
            return subaccount;
        }

        public void setSubaccount(Object subaccount) {
            this.subaccount = subaccount;
        }

        /**
         * accountStatus and authStatus are plain Strings, and nothing in this class limits them to
         * a fixed set of values, so any text or null is kept.
         */
        public String getAccountStatus() {
            return accountStatus;
        }

        public void setAccountStatus(String accountStatus) {
            this.accountStatus = accountStatus;
        }

        public Object getTotalInvoiced() {
            return totalInvoiced;
        }

        public void setTotalInvoiced(Object totalInvoiced) {
            this.totalInvoiced = totalInvoiced;
        }

        public Object getPhoneType() {
            return phoneType;
        }

        public void setPhoneType(Object phoneType) {
            this.phoneType = phoneType;
        }

        public String getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(String authStatus) {
            this.authStatus = authStatus;
        }

        public Object getFrozenFlag() {
            return frozenFlag;
        }

        public void setFrozenFlag(Object frozenFlag) {
            this.frozenFlag = frozenFlag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getMemo() {
            return memo;
        }

        public void setMemo(Object memo) {
            this.memo = memo;
        }

        public Object getAccessId() {
            return accessId;
        }

        public void setAccessId(Object accessId) {
            this.accessId = accessId;
        }

        public String getAlipayId() {
            return alipayId;
        }

        public void setAlipayId(String alipayId) {
            this.alipayId = alipayId;
        }

        public String getAlipayAuth() {
            return alipayAuth;
        }

        public void setAlipayAuth(String alipayAuth) {
            this.alipayAuth = alipayAuth;
        }

        public Object getBelong() {
            return belong;
        }

        public void setBelong(Object belong) {
            this.belong = belong;
        }

        /**
         * start1, start2, end1 and end2 are four separate Object fields with no link enforced
         * between them, so setting a start leaves the matching end untouched.
         */
        public Object getStart1() {
            return start1;
        }

        public void setStart1(Object start1) {
            this.start1 = start1;
        }

        public Object getStart2() {
            return start2;
        }

        public void setStart2(Object start2) {
            this.start2 = start2;
        }

        public Object getEnd1() {
            return end1;
        }

        public void setEnd1(Object end1) {
            this.end1 = end1;
        }

        public Object getEnd2() {
            return end2;
        }

        public void setEnd2(Object end2) {
            this.end2 = end2;
        }

        public Object getInvoiceMoney() {
            return invoiceMoney;
        }

        public void setInvoiceMoney(Object invoiceMoney) {
            this.invoiceMoney = invoiceMoney;
        }

        public Object getBizNum() {
            return bizNum;
        }

        public void setBizNum(Object bizNum) {
            this.bizNum = bizNum;
        }

        public Object getDayBizNum() {
            return dayBizNum;
        }

        public void setDayBizNum(Object dayBizNum) {
            this.dayBizNum = dayBizNum;
        }

        public Object getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(Object groupNum) {
            this.groupNum = groupNum;
        }

        public Object getComNum() {
            return comNum;
        }

        public void setComNum(Object comNum) {
            this.comNum = comNum;
        }

        public Object getManNum() {
            return manNum;
        }

        public void setManNum(Object manNum) {
            this.manNum = manNum;
        }

        public Object getCheckUserName() {
            return checkUserName;
        }

        public void setCheckUserName(Object checkUserName) {
            this.checkUserName = checkUserName;
        }

        /**
         * count is typed Object, so getting an int from it means checking instanceof Number and
         * calling intValue. A stored String such as "5" would fail that check.
         */
        public Object getCount() {
            return count;
        }

        public void setCount(Object count) {
            this.count = count;
        }

        public Object getProvinceCity() {
            return provinceCity;
        }

        public void setProvinceCity(Object provinceCity) {
            this.provinceCity = provinceCity;
        }

        public Object getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(Object cardNumber) {
            this.cardNumber = cardNumber;
        }

        public Object getWechatNum() {
            return wechatNum;
        }

        public void setWechatNum(Object wechatNum) {
            this.wechatNum = wechatNum;
        }

        public Object getDayRegisterNum() {
            return dayRegisterNum;
        }

        public void setDayRegisterNum(Object dayRegisterNum) {
            this.dayRegisterNum = dayRegisterNum;
        }

        public Object getDayVisitorsNum() {
            return dayVisitorsNum;
        }

        public void setDayVisitorsNum(Object dayVisitorsNum) {
            this.dayVisitorsNum = dayVisitorsNum;
        }

        public Object getDayOrderNum() {
            return dayOrderNum;
        }

        public void setDayOrderNum(Object dayOrderNum) {
            this.dayOrderNum = dayOrderNum;
        }

        public Object getIsNotAccount() {
            return isNotAccount;
        }

        public void setIsNotAccount(Object isNotAccount) {
            this.isNotAccount = isNotAccount;
        }

        /**
         * Returns Object, so comparing it with the String from CodeLoginResult.getUserId() needs
         * care: an Integer 5 and the String "5" are not equal under equals.
         */
        public Object getUserId() {
            return userId;
        }

        /**
         * Overwrites only this entry's userId. The outer CodeLoginResult's userId and the other
         * entries in the list keep their values.
         */
        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getBalance() {
            return balance;
        }

        public void setBalance(Object balance) {
            this.balance = balance;
        }

        public Object getAddTime() {
            return addTime;
        }

        public void setAddTime(Object addTime) {
            this.addTime = addTime;
        }

        public Object getBizaccount() {
            return bizaccount;
        }

        public void setBizaccount(Object bizaccount) {
            this.bizaccount = bizaccount;
        }

        /**
         * Typed Object, so the setter accepts any value and the getter gives no element type.
         * Callers must check that it is a List before iterating.
         */
        public Object getMobileList() {
            return mobileList;
        }

        public void setMobileList(Object mobileList) {
            this.mobileList = mobileList;
        }

        public Object getGroupOrder() {
            return groupOrder;
        }

        /**
         * Like every setter in this class it returns void, so calls cannot be chained.
         */
        public void setGroupOrder(Object groupOrder) {
            this.groupOrder = groupOrder;
        }
    }
}
