/*
 * Form helpers for a job-posting screen: an empty-string test, a mapper from job type names to
 * short labels, a validator that stops at the first empty field, and a last-word extractor.
 * validateForm runs isNullOrEmpty on each field. On the first miss it shows a toast through
 * ToastUtil, scrolls the ScrollView toward that field and starts ShakeUtil's one-second shake on
 * the field's frame.
 */
package norleria.com.aljzApp.util;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;

public class FormUtil {

    /**
     * 判断String是否为null或空字符串
     */
    public static boolean isNullOrEmpty(String str) {
        // Only null and a string of length zero count as empty. A string of spaces such as " "
        // returns false.
        if (str == null || (str != null && str.isEmpty()))
            return true;
        else
            return false;
    }

    /**
     * 将兼职的类型转换为缩写
     */
    public static String toShortJobType(String str) {
        // Null maps to the catch-all label 其他.
        if (str == null) {
            return "其他";
        } else if (str != null && str.length() <= 2) {
            return str;
        }
        // Matches are exact and space-sensitive. 移动发光牌 gives 背牌, DM投递 gives itself, and a padded
        // name such as " 快递分拣" matches no entry.
        if (str.equals("派单")) {
            return "派单";
        } else if (str.equals("举牌")) {
            return "举牌";
        } else if (str.equals("DM投递")) {
            return "DM投递";
        } else if (str.equals("移动发光牌")) {
            return "背牌";
        } else if (str.equals("骑行路演")) {
            return "骑车";
        } else if (str.equals("人偶兼职")) {
            return "人偶";
        } else if (str.equals("礼仪模特")) {
            return "礼模";
        } else if (str.equals("观众充场")) {
            return "充场";
        } else if (str.equals("现场安保")) {
            return "安保";
        } else if (str.equals("豪车展览")) {
            return "展览";
        } else if (str.equals("销售导购")) {
            return "导购";
        } else if (str.equals("客服话务")) {
            return "话务";
        } else if (str.equals("商场促销")) {
            return "促销";
        } else if (str.equals("网上扫码")) {
            return "扫码";
        } else if (str.equals("任务兼职")) {
            return "任务";
        } else if (str.equals("其他")) {
            return "其他";
        } else if (str.equals("会展执行")) {
            return "活动";
        } else if (str.equals("商业演出")) {
            return "演出";
        } else if (str.equals("外卖送餐")) {
            return "送餐";
        } else if (str.equals("企业实习")) {
            return "实习";
        } else if (str.equals("家庭教师")) {
            return "教师";
        } else if (str.equals("餐饮服务")) {
            return "餐饮";
        } else if (str.equals("行政文员")) {
            return "文员";
        } else if (str.equals("快递分拣")) {
            return "快递";
        } else if (str.equals("市场推广")) {
            return "推广";
        } else if (str.equals("网络推广")) {
            return "网推";
        } else if (str.equals("问卷调研")) {
            return "调研";
        } else if (str.equals("校园代理")) {
            return "校代";
        } else if (str.equals("国内兼职")) {
            return "国内";
        } else if (str.equals("国外兼职")) {
            return "国外";
        } else if (str.equals("线上兼职")) {
            return "线上";
        } else if (str.equals("线下兼职")) {
            return "线下";
        } else if (str.equals("临时工")) {
            return "临时";
        } else if (str.equals("短期劳务")) {
            return "短期";
        } else if (str.equals("长期劳务")) {
            return "长期";
        } else if (str.equals("闪信兼职")) {
            return "闪信";
        } else if (str.equals("时结")) {
            return "时结";
        } else if (str.equals("日结")) {
            return "日结";
        } else if (str.equals("周结")) {
            return "周结";
        } else if (str.equals("月结")) {
            return "月结";
        } else {
            // Any longer name that is not listed, for example 摄影助理, falls through to 其他.
            return "其他";
        }
    }

    /**
     * Checks thirteen strings in a fixed order that differs from the parameter order: title, post,
     * start, end, work times, salary, unit, settlement, content, city, address, user name, phone.
     * Only the first empty one is reported, with a toast, a scroll and a shake of its frame; the
     * remaining fields are not examined. For example, title 兼职 with post "" gives the post toast,
     * a scroll to 55, a shake of postFrame, and a return of false.
     */
    public static boolean validateForm(Activity activity, String title, String city, String address, String post, String startTime, String endTime, String workTimes, String salary, String salaryUnit, String settlement, String content, String userName, String phoneNumber, ScrollView scrollView,
                                       View titleFrame, View postFrame, View startTimeFrame, View endTimeFrame, View workTimesFrame, View reawardFrame, View contentFrame,
                                       View cityFrame, View addressFrmae, View userNameFrame, View phoneNumberFrame) {

        // Stays true only when no branch below fires, that is, when all thirteen strings are
        // non-empty.
        boolean isOk = true;
        //表单验证
        if (isNullOrEmpty(title)) {
            ToastUtil.showToastFromActivity("标题不能为空", activity);
            // Scroll targets grow with the field's row: 0, 55, 110, 165, 220, 275 and 325 are
            // passed to DensityUtil.dpToPx with the activity. Start and end time share 110, and
            // salary and its unit share 220.
            scrollView.smoothScrollTo(0, DensityUtil.dpToPx(activity, 0f));

            // A null frame is allowed, because ShakeUtil.shake does nothing for null.
            ShakeUtil.shake(titleFrame);
            isOk = false;
        } else if (isNullOrEmpty(post)) {
            ToastUtil.showToastFromActivity("岗位不能为空", activity);
            scrollView.smoothScrollTo(0, DensityUtil.dpToPx(activity, 55f));
            ShakeUtil.shake(postFrame);

            isOk = false;
        } else if (isNullOrEmpty(startTime)) {
            ToastUtil.showToastFromActivity("开始时间不能为空", activity);
            scrollView.smoothScrollTo(0, DensityUtil.dpToPx(activity, 110f));
            ShakeUtil.shake(startTimeFrame);
            isOk = false;
        } else if (isNullOrEmpty(endTime)) {
            ToastUtil.showToastFromActivity("结束时间不能为空", activity);
            scrollView.smoothScrollTo(0, DensityUtil.dpToPx(activity, 110f));
            ShakeUtil.shake(endTimeFrame);
            isOk = false;
        } else if (isNullOrEmpty(workTimes)) {
            ToastUtil.showToastFromActivity("工作段时间不能为空", activity);
            scrollView.smoothScrollTo(0, DensityUtil.dpToPx(activity, 165f));
            ShakeUtil.shake(workTimesFrame);
            isOk = false;
        } else if (isNullOrEmpty(salary)) {
            ToastUtil.showToastFromActivity("报酬不能为空", activity);
            scrollView.smoothScrollTo(0, DensityUtil.dpToPx(activity, 220f));
            ShakeUtil.shake(reawardFrame);
            isOk = false;
        } else if (isNullOrEmpty(salaryUnit)) {
            // Unit and settlement have no frame parameter, so these two branches show a toast and
            // scroll but shake nothing.
            ToastUtil.showToastFromActivity("报酬单位为空", activity);
            scrollView.smoothScrollTo(0, DensityUtil.dpToPx(activity, 220f));
            isOk = false;
        } else if (isNullOrEmpty(settlement)) {
            ToastUtil.showToastFromActivity("结算方式不能为空", activity);
            scrollView.smoothScrollTo(0, DensityUtil.dpToPx(activity, 275f));
            isOk = false;
        } else if (isNullOrEmpty(content)) {
            ToastUtil.showToastFromActivity("工作内容不能为空", activity);
            scrollView.smoothScrollTo(0, DensityUtil.dpToPx(activity, 325f));
            ShakeUtil.shake(contentFrame);
            isOk = false;
        } else if (isNullOrEmpty(city)) {
            ToastUtil.showToastFromActivity("城市名称不能为空", activity);
            // The city, address, user name and phone branches scroll to the end of the ScrollView
            // instead of to a fixed offset.
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            ShakeUtil.shake(cityFrame);
            isOk = false;
        } else if (isNullOrEmpty(address)) {
            ToastUtil.showToastFromActivity("地址不能为空", activity);
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            ShakeUtil.shake(addressFrmae);
            isOk = false;
        }else if (isNullOrEmpty(userName)) {
            ToastUtil.showToastFromActivity("用户名不能为空", activity);
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            ShakeUtil.shake(userNameFrame);
            isOk = false;
        }else if (isNullOrEmpty(phoneNumber)) {
            ToastUtil.showToastFromActivity("电话号码不能为空", activity);
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            ShakeUtil.shake(phoneNumberFrame);
            isOk = false;
        }

        return isOk;
    }

    /**
     * Returns the text from the last space to the end, keeping that space. "hello big world" gives
     * " world" and "abc " gives " ". Text with no space, or null, gives "".
     */
    public static String lastWord(String text){
        String last = "";
        if (text == null){
            return last;
        }
        if (text.contains(" ")){
            last = text.substring(text.lastIndexOf(" "));
        }
        return last;
    }
}
