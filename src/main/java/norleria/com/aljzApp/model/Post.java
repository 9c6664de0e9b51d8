/*
 * Post is one job listing stored as a Bmob object: the title, city and address, pay, hours,
 * overtime type, content, contact details, images and the posting user. It is built in one of two
 * ways. The first constructor takes the author and is the one that links a post to a user. The
 * second takes a numeric _id and a label but no author. The string constants give field names that
 * match the stored columns. thAsThisObject treats two posts as the same when their creation
 * timestamps match.
 */
package norleria.com.aljzApp.model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobFile;

import java.util.List;

public class Post extends BmobObject{


    /**
     * Leaves every field null; the setters fill it in afterwards.
     */
    public Post(){};

    //工作标题
    private String title;

    //城市、地址
    private String city;
    private String location;

    //工作图片
    private BmobFile image;

    //工作类型
    private String jobType;

    //工作开始时间
    private String startTime;

    //工作结束时间
    private String entTime;

    //每天工作时长
    private String jobTime;

    //钱数
    private String moenyCount;

    //钱的单位（日、时、两个月 、月）
    private String moneyType;

    //加班类型（固定加班、偶尔加班、不加班）
    private String workOverType;

    //工作内容
    private String workContent;

    //工资单：用于添加工资的人名
    private String workerName;

    //工资点开会打电话
    private String phoneNumber;

    //上传的图片文件列表
    private List<String> uploadImgUrlList;
    /**
     * Kept apart from uploadImgUrlList; nothing in this class keeps the two lists the same length
     * or order.
     */
    private List<BmobFile> uploadImgFileList;

    //跟新信息的用户
    private ALUser author;

    //判断信息是否是热门信息
    private String label;

    /**
     * Sets the author but leaves image, label, both upload lists and _id null.
     */
    public Post(String title, String city, String location,String jobType, String startTime,String entTime,String jobTime,
                String moenyCount,  String moneyType,String workOverType,String workContent,
                String workerName, String phoneNumber,ALUser author) {
        this.title = title;
        this.city = city;
        this.location = location;
        this.jobType = jobType;
        this.startTime = startTime;
        this.entTime = entTime;
        this.jobTime = jobTime;
        this.moenyCount = moenyCount;
        this.moneyType = moneyType;
        this.workOverType = workOverType;
        this.workContent = workContent;
        this.workerName = workerName;
        this.phoneNumber = phoneNumber;
        this.author = author;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * A Long id separate from the objectId that BmobObject keeps; only the second constructor and
     * set_id assign it.
     */
    private Long _id;

    /**
     * Each key equals the name of a field in this class, except CREATEAT_KEY, which names the
     * creation time that BmobObject keeps and getCreatedAt returns.
     */
    public static final String CITY_KEY = "city";
    public static final String TITLE_KEY = "title";
    public static final String AUTHOR  = "author";
    public static final String CREATEAT_KEY="createdAt";

    /**
     * Unlike the first constructor, this one sets _id and label and leaves author, image and the
     * upload lists null.
     */
    public Post(Long _id, String title, String city, String location,String jobType, String startTime,String entTime,String jobTime,
                String moenyCount,  String moneyType,String workOverType,String workContent,
                String workerName, String phoneNumber,String label) {
        this._id = _id;
        this.title = title;
        this.city = city;
        this.location = location;
        this.jobType = jobType;
        this.startTime = startTime;
        this.entTime = entTime;
        this.jobTime = jobTime;
        this.moenyCount = moenyCount;
        this.moneyType = moneyType;
        this.workOverType = workOverType;
        this.workContent = workContent;
        this.workerName = workerName;
        this.phoneNumber = phoneNumber;
        this.label = label;
    }

    public BmobFile getImage() {
        return image;
    }
    public void setImage(BmobFile image) {
        this.image = image;
    }


    public String getJobType() {
        return jobType;
    }
    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getStartTime() {
        return startTime;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEntTime() {
        return entTime;
    }
    public void setEntTime(String entTime) {
        this.entTime = entTime;
    }

    public String getJobTime() {
        return jobTime;
    }
    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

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

    public String getWorkOverType() {
        return workOverType;
    }

    public void setWorkOverType(String workOverType) {
        this.workOverType = workOverType;
    }

    public String getWorkContent() {
        return workContent;
    }
    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public String getWorkerName() {
        return workerName;
    }
    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public List<String> getUploadImgUrlList() {
        return uploadImgUrlList;
    }
    public void setUploadImgUrlList(List<String> uploadImgUrlList) {
        this.uploadImgUrlList = uploadImgUrlList;
    }

    public List<BmobFile> getUploadImgFileList() {
        return uploadImgFileList;
    }
    public void setUploadImgFileList(List<BmobFile> uploadImgFileList) {
        this.uploadImgFileList = uploadImgFileList;
    }

    public Long get_id() {
        return _id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * The field is stored as ALUser but returned as BmobUser, so a caller that needs ALUser
     * members must cast.
     */
    public BmobUser getAuthor() {
        return author;
    }

    public void setAuthor(ALUser author) {
        this.author = author;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Compares only the createdAt strings. For example, two posts both created at the same second
     * count as the same object even if their titles differ. The call throws NullPointerException
     * if this post's createdAt is null, as it is before the post is saved, or if other is null.
     */
    public boolean thAsThisObject(Post other){

        return  this.getCreatedAt().equals(other.getCreatedAt());
    }
    /**
     * Prints every field except _id; the author and the BmobFile values appear through their own
     * toString.
     */
    @Override
    public String toString() {
        return "Post{" +
                "title='" + title + '\'' +
                ", city='" + city + '\'' +
                ", location='" + location + '\'' +
                ", image=" + image +
                ", jobType='" + jobType + '\'' +
                ", startTime='" + startTime + '\'' +
                ", entTime='" + entTime + '\'' +
                ", jobTime='" + jobTime + '\'' +
                ", moenyCount='" + moenyCount + '\'' +
                ", moneyType='" + moneyType + '\'' +
                ", workOverType='" + workOverType + '\'' +
                ", workContent='" + workContent + '\'' +
                ", workerName='" + workerName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", uploadImgUrlList=" + uploadImgUrlList +
                ", uploadImgFileList=" + uploadImgFileList +
                ", author=" + author +
                ", label='" + label + '\'' +
                '}';
    }
}
