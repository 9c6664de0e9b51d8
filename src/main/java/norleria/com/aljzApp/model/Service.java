/*
 * Service is one entry in a service list stored as a Bmob object, with its type, project
 * description, list image, parameter string, entry link and view count. TYPE and WATCHER_TOTAL
 * give the column names for filtering by type and for the view count.
 */
package norleria.com.aljzApp.model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class Service extends BmobObject {


    /**
     * WATCHER_TOTAL is "watchTotal", the same as the field name, even though the constant name
     * spells it differently.
     */
    public static final String TYPE="type";
    public static final String WATCHER_TOTAL="watchTotal";

    //服务类型
    private String type;

    //项目大类说明
    private String serviceProjectName;

    //服务列表图片
    private BmobFile img;

    //服务列表中的参数
    private String parmas;

    //访问入口
    private String connectUrl;

    //浏览次数
    private Integer watchTotal;

    /**
     * The parameter order (type, connectUrl, watchTotal, serviceProjectName, img, parmas) differs
     * from the field order, so callers must pass arguments by this signature.
     */
    public Service(String type, String connectUrl, Integer watchTotal,String serviceProjectName,BmobFile img,String parmas) {

        this.type = type;
        this.connectUrl = connectUrl;
        this.watchTotal = watchTotal;
        this.serviceProjectName = serviceProjectName;
        this.img = img;
        this.parmas = parmas;
    }



    /**
     * Leaves every field null, including watchTotal.
     */
    public Service(){}

    public String getServiceProjectName() {
        return serviceProjectName;
    }

    public void setServiceProjectName(String serviceProjectName) {
        this.serviceProjectName = serviceProjectName;
    }

    public BmobFile getImg() {
        return img;
    }

    public void setImg(BmobFile img) {
        this.img = img;
    }

    public String getParmas() {
        return parmas;
    }

    public void setParmas(String parmas) {
        this.parmas = parmas;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConnectUrl() {
        return connectUrl;
    }

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public Integer getWatchTotal() {
        return watchTotal;
    }

    public void setWatchTotal(Integer watchTotal) {
        this.watchTotal = watchTotal;
    }

    /**
     * Prints all six fields in the constructor's parameter order.
     */
    @Override
    public String toString() {
        return "Service{" +
                "type='" + type + '\'' +
                ", connectUrl='" + connectUrl + '\'' +
                ", watchTotal=" + watchTotal +
                ", serviceProjectName='" + serviceProjectName + '\'' +
                ", img=" + img +
                ", parmas='" + parmas + '\'' +
                '}';
    }
}
