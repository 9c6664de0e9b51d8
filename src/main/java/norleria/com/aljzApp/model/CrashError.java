/*
 * Crash log record that links the user, the phone model as text and an uploaded file holding the
 * error log, for saving as a Bmob object.
 */
package norleria.com.aljzApp.model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

/**
 * 该类用于错误日志记录
 */
public class CrashError extends BmobObject {

    /**
     * 用户信息
     */
    private BmobUser author;
    /**
     * 手机型号
     */
    private String phoneType;
    /**
     * 错误日志文件
     */
    private BmobFile errorMsgFile;

    /**
     * Leaves all three fields null.
     */
    public CrashError() {

    }

    /**
     * Fills all three fields in one step. Any of them may be null, because nothing here checks
     * them.
     */
    public CrashError(BmobUser author, String phoneType, BmobFile errorMsgFile) {
        this.author = author;
        this.phoneType = phoneType;
        this.errorMsgFile = errorMsgFile;
    }

    public BmobUser getAuthor() {
        return author;
    }

    public void setAuthor(BmobUser author) {
        this.author = author;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public BmobFile getErrorMsgFile() {
        return errorMsgFile;
    }

    public void setErrorMsgFile(BmobFile errorMsgFile) {
        this.errorMsgFile = errorMsgFile;
    }
}
