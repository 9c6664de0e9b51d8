/*
 * Withdraw is one cash-out request stored as a Bmob object, holding the user, their objectId and
 * name, and the amount requested as text.
 */
package norleria.com.aljzApp.model;

import cn.bmob.v3.BmobObject;

public class Withdraw extends BmobObject {

    /**
     * The value matches the field spelling urserObjectId, which is the name the column is stored
     * under.
     */
    public static final  String USER_OBJECT_ID="urserObjectId";

    public Withdraw(){
    }

    //用户
    private ALUser user;

    //申请提现金额
    private String moneyValue;

    private String urserObjectId;
    private String userName;

    /**
     * The objectId comes before moneyValue, which is not the field order; callers must follow this
     * signature.
     */
    public Withdraw(ALUser user, String urserObjectId, String moneyValue,String userName) {
        this.user = user;
        this.urserObjectId = urserObjectId;
        this.moneyValue = moneyValue;
        this.userName = userName;
    }

    public ALUser getUser() {
        return user;
    }

    public void setUser(ALUser user) {
        this.user = user;
    }

    public String getMoneyValue() {
        return moneyValue;
    }

    public void setMoneyValue(String moneyValue) {
        this.moneyValue = moneyValue;
    }

    public String getUrserObjectId() {
        return urserObjectId;
    }

    public void setUrserObjectId(String urserObjectId) {
        this.urserObjectId = urserObjectId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
