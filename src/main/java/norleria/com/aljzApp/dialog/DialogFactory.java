/*
 * Static entry points that build each dialog through its own factory method without showing it.
 * Callers attach listeners and call show. Only the loading dialog takes a layout id and a size,
 * and a null size means wrap content.
 */
package norleria.com.aljzApp.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import java.util.List;

public class DialogFactory {

   public static LoadingDialog createLoadingDialog(Context context,int layoutId,Point size){
       return LoadingDialog.create(context,layoutId,size);
   }
    public static TwoButtonDialog createInfoDialog(Context context, String title, String leftText, String rightText){
        return TwoButtonDialog.newInstance(context,title,leftText,rightText);
    }

    public static MessageDialog createDetailDialog(Context context,String title,String message,
                                                   String leftText, String rightText){

        return MessageDialog.newInstance(context,title,message,leftText,rightText);
    }

    public static PickerDialog createPickerDialog(Context context, List<String> items){
        return  PickerDialog.create(context,items);
    }

    public static UpdateDialog createInputDialog(Context context,String title, String leftText, String rightText){
        return UpdateDialog.newInstance(context,title,leftText,rightText);
    }

    public static DatePickerDialog createDatePickerDialog(Context context){
        return DatePickerDialog.newInstance(context);
    }

    /**
     * Takes an Activity rather than any Context, matching TimePickerDialog's constructor.
     */
    public static TimePickerDialog createTimePickerDialog(Activity activity){
        return TimePickerDialog.create(activity);
    }



}
