/*
 * Bmob record with a single file field, attention, read and set through its getter and setter.
 */
package norleria.com.aljzApp.model;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

public class Other extends BmobObject{
    private BmobFile attention;
    
    public BmobFile getAttention() {
        return attention;
    }

    public void setAttention(BmobFile attention) {
        this.attention = attention;
    }
}
