/*
 * Suggestion is one feedback record stored as a Bmob object, with the user who sent it,
 * screenshots of the faulty screen, the text of the report and its type.
 */
package norleria.com.aljzApp.model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

import java.util.List;

/**
 * 反馈意见
 */
public class Suggestion extends BmobObject{

    /**
     * Leaves every field null; the setters fill it in.
     */
    public Suggestion(){}

    //反映用户
    private ALUser author;

    //反映错误界面的截图集合
    private List<BmobFile> errorFileList;

    //错误反馈
    private String errorContent;

    //反馈类型（建议/bug）
    private String suggestionType;

    /**
     * Does not set suggestionType, which stays null unless setSuggestionType is called.
     */
    public Suggestion(ALUser author, List<BmobFile> errorFileList,String errorContent) {
        this.author = author;
        this.errorFileList = errorFileList;
        this.errorContent = errorContent;
    }

    public ALUser getAuthor() {
        return author;
    }

    public void setAuthor(ALUser author) {
        this.author = author;
    }

    /**
     * Returns the stored list itself, so changes to it also change this object's contents.
     */
    public List<BmobFile> getErrorFileList() {
        return errorFileList;
    }

    public void setErrorFileList(List<BmobFile> errorFileList) {
        this.errorFileList = errorFileList;
    }

    public String getErrorContent() {
        return errorContent;
    }

    public void setErrorContent(String errorContent) {
        this.errorContent = errorContent;
    }

    public String getSuggestionType() {
        return suggestionType;
    }

    public void setSuggestionType(String suggestionType) {
        this.suggestionType = suggestionType;
    }
}
