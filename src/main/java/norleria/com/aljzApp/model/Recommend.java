/*
 * Recommend holds one user's referral totals as a Bmob object: the user's name and objectId, how
 * many people they referred and the total money earned. The constants name the stored columns, so
 * queries can filter or update them by key.
 */
package norleria.com.aljzApp.model;

import cn.bmob.v3.BmobObject;

public class Recommend extends BmobObject {
    private String userName;

    private String userObjectId;

    /**
     * Integer rather than int, so it stays null until it is set.
     */
    private Integer recommondTotal;

    //总共赚的钱
    private Integer moneyTotal;

    //微信号
    public static final String WEIXINNUMBER="weiXinNumber";
    public static final String MONEY_TOTAL="moneyTotal";

    public static final String USER_NAME="userName";
    public static final String RECOMMON_TOTAL="recommondTotal";
    public static final String USER_OBJECT_ID="userObjectId";

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getRecommondTotal() {
        return recommondTotal;
    }

    public String getUserObjectId() {
        return userObjectId;
    }

    public void setUserObjectId(String userObjectId) {
        this.userObjectId = userObjectId;
    }

    public void setRecommondTotal(Integer recommondTotal) {
        this.recommondTotal = recommondTotal;
    }

    public Integer getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(Integer moneyTotal) {
        this.moneyTotal = moneyTotal;
    }

    /**
     * Leaves moneyTotal out of the printed text.
     */
    @Override
    public String toString() {
        return "Recommend{" +
                "userName='" + userName + '\'' +
                ", userObjectId='" + userObjectId + '\'' +
                ", recommondTotal=" + recommondTotal +
                '}';
    }
}
