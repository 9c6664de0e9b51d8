/*
 * Data model for one job application, stored as a Bmob record. It links the applying user and the
 * post applied for. It also copies the post's title, city, job type, pay amount and unit, label,
 * and the publisher's avatar, nickname and phone. The key constants repeat the names of the
 * author, post, postKey and date fields, for code that filters applications by those fields by
 * name. The date and the pay are kept as strings, and nothing here checks their format.
 */
package norleria.com.aljzApp.model;

import cn.bmob.v3.BmobObject;

public class Apply extends BmobObject {

/**
 * Leaves every field null; callers fill them through the setters.
 */
public Apply(){

}
    /**
     * 查询某个用户的申请
     */
    public static final String USER_QUERY_KEY = "author";
    /**
     * 查询某个岗位
     */
    public static final String POST_QUERY_KEY = "post";
    /**
     * 申请存储的Key
     */
    public static final String POST_QUERY_POST_KEY = "postKey";
    /**
     * 申请的时间
     */
    public static final String DATE_QUERY_KEY = "date";
    /**
     * 申请时间
     */
    private String date;
    /**
     * 申请人（用户）
     */
    private ALUser author;
    /**
     * 申请的岗位
     */
    private Post post;
    /**
     * 申请的岗位的key
     */
    private String postKey;
    /**
     * 申请兼职的标题
     */
    private String title;
    /**
     * 适用城市
     */
    private String city;
    /**
     * 兼职类型
     */
    private String jobType;
    /**
     * 工资的数目
     */
    private String moenyCount;
    /**
     * 工资的单位
     */
    private String moneyType;
    /**
     * 认证的标签
     */
    private String label;
    /**
     * 岗位发布者的头像
     */
    private String applyAuthorHeaderImg;
    /**
     * 岗位发布者的昵称
     */
    private String applyAuthorNickName;
    /**
     * 岗位发布者的电话
     */
    private String applyAuthorPhone;
    
    /**
     * Sets only the applicant and the post. The date, postKey and the copied post and publisher
     * fields stay null until their setters run.
     */
    public Apply(ALUser author, Post post) {
        this.author = author;
        this.post = post;
    }

    public ALUser getAuthor() {
        return author;
    }

    public void setAuthor(ALUser author) {
        this.author = author;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPostKey() {
        return postKey;
    }

    public void setPostKey(String postKey) {
        this.postKey = postKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    /**
     * The pay amount is text, so nothing here treats it as a number.
     */
    public String getMoenyCount() {
        return moenyCount;
    }

    public void setMoenyCount(String moenyCount) {
        this.moenyCount = moenyCount;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getApplyAuthorHeaderImg() {
        return applyAuthorHeaderImg;
    }

    /**
     * Sets the field that getApplyAuthorHeaderImg returns. The two names differ by the Url suffix,
     * so a rename has to find both.
     */
    public void setApplyAuthorHeaderImgUrl(String applyAuthorHeaderImg) {
        this.applyAuthorHeaderImg = applyAuthorHeaderImg;
    }

    public String getApplyAuthorNickName() {
        return applyAuthorNickName;
    }

    public void setApplyAuthorNickName(String applyAuthorNickName) {
        this.applyAuthorNickName = applyAuthorNickName;
    }

    /**
     * Reads applyAuthorPhone; both accessor names add Number to the field name.
     */
    public String getApplyAuthorPhoneNumber() {
        return applyAuthorPhone;
    }

    public void setApplyAuthorPhoneNumber(String applyAuthorPhone) {
        this.applyAuthorPhone = applyAuthorPhone;
    }

    @Override
    public String toString() {
        // Joins each declared field into one line. Author and post are printed by their own
        // toString, and unset fields print as null. Fields of the base class, such as the record
        // id, are left out.
        return "Apply{" +
                "author=" + author +
                ", post=" + post +
                ", date='" + date + '\'' +
                ", postKey='" + postKey + '\'' +
                ", title='" + title + '\'' +
                ", city='" + city + '\'' +
                ", jobType='" + jobType + '\'' +
                ", moenyCount='" + moenyCount + '\'' +
                ", moneyType='" + moneyType + '\'' +
                ", label='" + label + '\'' +
                ", applyAuthorHeaderImg='" + applyAuthorHeaderImg + '\'' +
                ", applyAuthorNickName='" + applyAuthorNickName + '\'' +
                ", applyAuthorPhoneNumber='" + applyAuthorPhone + '\'' +
                '}';
    }
}
