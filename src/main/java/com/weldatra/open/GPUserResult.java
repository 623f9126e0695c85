/*
 * Bean for a login result: an error code plus age status, birthday, account number, token and an
 * extra parameter string.
 */
package com.weldatra.open;

//登录结果：mErrCode 1成功，其他失败
public class GPUserResult {
    /**
     * Success here is 1, unlike the result classes in the base library, where errorCode 0 means
     * success; keep the two conventions apart when mapping between them.
     */
    private int mErrCode;
    private int ageStatus;
    private String birthday;
    private String accountNo;
    private String token;
    private String extra_param;

    public int getmErrCode() {
        return mErrCode;
    }

    public void setmErrCode(int mErrCode) {
        this.mErrCode = mErrCode;
    }

    public int getAgeStatus() {
        return ageStatus;
    }

    public void setAgeStatus(int ageStatus) {
        this.ageStatus = ageStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtra_param() {
        return extra_param;
    }

    public void setExtra_param(String extra_param) {
        this.extra_param = extra_param;
    }
}
