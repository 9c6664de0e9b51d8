/*
 * Pages full-screen through a list of image URLs, each page an image view with pinch-zoom from
 * PhotoViewAttacher. A page is inflated once per position and kept in a SparseArray, so revisiting
 * a page re-adds the cached view instead of reloading it. destroyItem only detaches the view.
 * Tapping an image finishes the hosting activity.
 */
package norleria.com.aljzApp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

import norleria.com.aljzApp.R;

@SuppressWarnings({"unused"})
public class ImagePagerAdapter extends PagerAdapter {
    Context context;
    private List<String> images;
    // Keyed by page position and never cleared here, so every page visited stays in memory for as
    // long as the adapter exists.
    private SparseArray<View> viewCache;
    private ViewGroup primaryItem;

    public ImagePagerAdapter(Context context, List<String> list) {
        this.context = context;
        this.images = list;
        // The list must be non-null; its size only sets the cache's initial capacity.
        this.viewCache = new SparseArray<>(list.size());
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (this.primaryItem == null) this.primaryItem = container;
        View view = this.viewCache.get(position);
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.vp_item_image, container, false);
            view.setTag(Integer.valueOf(position));
            final ImageView imageView = (ImageView) view.findViewById(R.id.image);
            final uk.co.senab.photoview.PhotoViewAttacher photoViewAttacher = new uk.co.senab.photoview.PhotoViewAttacher(imageView);
            // RGB_565 uses two bytes per pixel instead of four. The callback updates the attacher
            // once the bitmap arrives, so the zoom bounds match the loaded image.
            Picasso.with(this.context).load(this.images.get(position)).config(Bitmap.Config.RGB_565).into(imageView, new ImageLoadListener(this, photoViewAttacher));
            photoViewAttacher.setOnViewTapListener(new CloseOnTapListener(this));
            this.viewCache.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
