package norleria.com.aljzApp.model;

import cn.bmob.v3.BmobObject;

/**
 * One tab title of the service screen; Service rows of the same type are listed under it.
 */
public class ServerTitleManager extends BmobObject {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
