/*
 * Shows the signed-in user's objectId encoded as a 180 by 180 dp QR code with the app icon as its
 * centre logo. The code is then played in with a scale animation. With no signed-in user, or a
 * null objectId, the image stays empty.
 */
package norleria.com.aljzApp.activitys.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import cn.bmob.v3.BmobUser;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.base.ToolBarBaseActivity;
import norleria.com.aljzApp.model.ALUser;
import norleria.com.aljzApp.util.DensityUtil;

/**
 * 我的二维码
 */
public class EWMActivity extends ToolBarBaseActivity {
    private ImageView codeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewm);
        bindViews();
        showUserQrCode();
    }


    private void bindViews() {
        codeImage = findViewOf(R.id.iv_code);
    }

    private void showUserQrCode() {
        ALUser currentUser = BmobUser.getCurrentUser(ALUser.class);
        if (currentUser != null) {
            generateQrCode(currentUser.getObjectId());
        }
    }

    /**
     * 生成二维码
     */
    private void generateQrCode(String recommendCode) {
        if (recommendCode != null) {
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.appicon);
            // The QR content is the objectId exactly as given, and both sides are converted from
            // dp, so on a density of 3 the bitmap is 540 by 540 px.
            Bitmap bitmap = com.xys.libzxing.zxing.encoding.EncodingUtils.createQRCode(
                    recommendCode,
                    DensityUtil.dp2px(this, 180),
                    DensityUtil.dp2px(this, 180),
                    logo
            );
            codeImage.setImageBitmap(bitmap);
            showScaleAnim(codeImage);
        }
    }


    @Override
    public String getTitleText() {
        return "我的推荐码";
    }
}
