/*
 * Data model for an app user that extends Bmob's BmobUser with profile fields: place, nickname,
 * avatar and ID-card files, invitation count and status, real-name check status, a new-photo flag
 * and a WeChat id. The string constants repeat field names as keys, for code that refers to a
 * field by name.
 */
package norleria.com.aljzApp.model;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

public class ALUser extends BmobUser {

    // 用户名字段
    public static final String USER_NAME = "username";
    // 密码字段
    public static final String PASSWORD = "password";
    // 用户的个性昵称字段
    public static final String NICK_NAME = "nickName";
    // 用户的位置字段
    public static final String LOCATION = "location";
    
    /**
     * Key of the record id held by the base class, not of a field declared here.
     */
    public static final String USER_OBJECT  = "objectId";
    
    // 用户的所在地
    private String location;
    // 昵称
    private String nickName;
    // 头像
    private BmobFile headerIcon;
    // 邀请数
    private Integer remmondCount;
    // 邀请状态
    private Boolean isInviteOk;
    // 身份证图片
    private BmobFile personCardPhoto;
    // 实名认证的状态
    private Boolean identification;
    // 用户是否已经上传过新的照片
    private Boolean isUploadNewImgFilc;
    // 微信号
    private String weiXinNumber;
    
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public BmobFile getHeaderIcon() {
        return headerIcon;
    }

    public void setHeaderIcon(BmobFile headerIcon) {
        this.headerIcon = headerIcon;
    }

    /**
     * Returns the boxed value, which is null until set, so assigning it to an int unboxes it and
     * throws NullPointerException. The Boolean getters below behave the same way.
     */
    public Integer getRemmondCount() {
        return remmondCount;
    }

    public void setRemmondCount(Integer remmondCount) {
        this.remmondCount = remmondCount;
    }

    /**
     * The accessors for isInviteOk drop the field's is prefix and use inviteOk.
     */
    public Boolean getInviteOk() {
        return isInviteOk;
    }

    public void setInviteOk(Boolean inviteOk) {
        isInviteOk = inviteOk;
    }

    public BmobFile getPersonCardPhoto() {
        return personCardPhoto;
    }

    public void setPersonCardPhoto(BmobFile personCardPhoto) {
        this.personCardPhoto = personCardPhoto;
    }

    public Boolean getIdentification() {
        return identification;
    }

    public void setIdentification(Boolean identification) {
        this.identification = identification;
    }

    public Boolean getUploadNewImgFilc() {
        return isUploadNewImgFilc;
    }

    public void setUploadNewImgFilc(Boolean uploadNewImgFilc) {
        isUploadNewImgFilc = uploadNewImgFilc;
    }

    public String getWeiXinNumber() {
        return weiXinNumber;
    }

    public void setWeiXinNumber(String weiXinNumber) {
        this.weiXinNumber = weiXinNumber;
    }
    
}
