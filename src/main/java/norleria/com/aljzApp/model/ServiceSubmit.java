/*
 * ServiceSubmit records one service request as a Bmob object, holding the submitting user and the
 * text they entered.
 */
package norleria.com.aljzApp.model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobUser;

/**
 * 提交服务时创建
 */
public class ServiceSubmit extends BmobObject{
    //提交的用户
    private BmobUser user;

    //文字内容
    private String conent;

    /**
     * This is the only constructor, so both values are given when the object is created.
     */
    public ServiceSubmit(BmobUser user, String conent) {
        this.user = user;
        this.conent = conent;

    }

    public BmobUser getUser() {
        return user;
    }

    public void setUser(BmobUser user) {
        this.user = user;
    }



    public String getConent() {
        return conent;
    }

    public void setConent(String conent) {
        this.conent = conent;
    }
}
