/*
 * Pages through a list of image URLs, starting on a chosen page, and shows a 1-based
 * "current/total" counter. launch puts in the "images" list and "position" index that initPager
 * reads, and onPageSelected keeps the counter and currentUrl in step as the user swipes. save
 * loads currentUrl through Picasso into ImageSaveCallback, and close finishes the page.
 */
package norleria.com.aljzApp.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.adapter.ImagePagerAdapter;
import norleria.com.aljzApp.base.BaseActivity;
import norleria.com.aljzApp.views.ViewPagerFixed;

//查看多张用户上传详情图页面
public class ImageBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPagerFixed viewPager;
    private TextView hintText;
    private int currentPosition;

    /**
     * URL of the page on screen; save reads it.
     */
    String currentUrl;

    private ArrayList<String> imageUrls;
    private ImagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);

        bindViews();

        initPager();
    }
    private void bindViews() {
        hintText = findViewOf(R.id.hint);
        viewPager = findViewOf(R.id.viewPager);
    }
    private void initPager() {
        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra("images");
        currentPosition = intent.getIntExtra("position", 0);
        // Needs a non-null "images" extra and a position inside its range, or this line throws.
        currentUrl = imageUrls.get(currentPosition);

        pagerAdapter = new ImagePagerAdapter(this, imageUrls);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(this);

        // For example, position 0 in a list of 3 shows "1/3".
        hintText.setText((currentPosition + 1) + "/" + imageUrls.size());
    }

    /**
     * Sets exactly the extras that initPager reads.
     */
    public static void launch(Context context, ArrayList<String> imageUrls, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("images", imageUrls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        hintText.setText((position + 1) + "/" + imageUrls.size());
        // currentUrl follows the selected page, so save always acts on the image being viewed.
        currentUrl = imageUrls.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Public with a single View parameter, the signature Android needs for an onClick handler
     * declared in a layout.
     */
    public void save(View view){
        com.squareup.picasso.Picasso.with(ImageBrowseActivity.this)
                .load(currentUrl)
                .into( new ImageSaveCallback(this));
    }
    String getFileExtension(String url) {
        // For example, "a/b.jpg" gives "jpg"; with no dot, lastIndexOf returns -1, the start
        // becomes 0 and the whole URL comes back.
        return url.substring(url.lastIndexOf(".") +1);
    }

    public void close(View view) {
        finish();
    }
}
