package norleria.com.aljzApp.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norleria.com.aljzApp.R;

/**
 * Fixed values shared by the screens: picker values, the guide pages, the ad image folder and the
 * option lists of the publish form.
 */
public class AppConstants {

    /**
     * Hour picker values; the index is the hour, so "09" sits at 9.
     */
    public static final String[] hours = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09",
            "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};

    /**
     * Minute picker values in half-hour steps; the index times 30 is the minute.
     */
    public static final String[] minutes = {"00", "30"};

    /**
     * Folder holding the downloaded launch ad image. Set by AppInitializer.init to a folder in the
     * app's private storage, so it needs no storage permission.
     */
    public static String splashDir;

    /**
     * Guide pages shown on the first launch, in order.
     */
    public static final int[] splashImages = {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3};

    /**
     * 报酬单位
     */
    public static List<String> getPriceUnits() {
        return new ArrayList<>(Arrays.asList("元/天", "元/时", "元/月", "元/次"));
    }

    /**
     * 结算方式
     */
    public static List<String> getSettlementTypes() {
        return new ArrayList<>(Arrays.asList("完工结算", "日结", "周结", "月结"));
    }

    /**
     * 兼职类型: the types FormUtil.toShortJobType abbreviates, in its order.
     */
    public static List<String> getBusinessTypes() {
        return new ArrayList<>(Arrays.asList("派单", "举牌", "DM投递", "移动发光牌", "骑行路演", "人偶兼职",
                "礼仪模特", "观众充场", "现场安保", "豪车展览", "销售导购", "客服话务", "商场促销", "网上扫码",
                "任务兼职", "其他", "会展执行", "商业演出", "外卖送餐", "企业实习", "家庭教师", "餐饮服务",
                "行政文员", "快递分拣", "市场推广", "网络推广", "问卷调研", "校园代理", "国内兼职", "国外兼职",
                "线上兼职", "线下兼职", "临时工", "短期劳务", "长期劳务", "闪信兼职", "时结", "日结", "周结", "月结"));
    }
}
