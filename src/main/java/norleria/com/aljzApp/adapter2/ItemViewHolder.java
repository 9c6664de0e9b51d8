/*
 * Row holder for BaseItemAdapter that caches child view lookups and offers chainable setters for
 * text and Picasso-loaded images. create inflates a layout without attaching it, because
 * RecyclerView adds the row itself. Each setter finds its view through findView and returns this,
 * so calls can be chained. Images fall back to error_img for a null URL or a failed load, and show
 * the loading drawable meanwhile.
 */
package norleria.com.aljzApp.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import norleria.com.aljzApp.R;
import norleria.com.aljzApp.util.DensityUtil;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    public Context context;
    private View rootView;

    public View getRootView() {
        return rootView;
    }

    public static ItemViewHolder create(Context context, int layoutRes ,
            ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutRes,
                parent, false);
        return new ItemViewHolder(view, context);
    }

    public ItemViewHolder(View itemView, Context context) {
        super(itemView);
        views = new SparseArray<>();
        rootView = itemView;
        this.context = context;
    }

    /**
     * The first lookup of an id searches the row and caches the result, and later lookups read the
     * SparseArray. An id that is not found caches null, so the next call searches again. The cast
     * is unchecked, so a wrong target type fails where the result is assigned.
     */
    public <T> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ItemViewHolder setText(int id, String text) {
        TextView textView = findView(id);
        text = text == null ? "" : text;
        textView.setText(text);
        return this;
    }

    public ItemViewHolder setImageUrl(int viewId, String url) {
        ImageView imageView = findView(viewId);
        if (url == null) {
            imageView.setImageResource(R.drawable.error_img);
        } else {
        // Avatar size: decoded at 50 × 50 dp.
        Picasso.with(context)
                    .load(url)
                    .resize(DensityUtil.dip2px(context, 50), DensityUtil.dip2px(context, 50))// 图片大小
                    .centerCrop()
                    .error(R.drawable.error_img)// 加载出错显示的图片
                    .placeholder(R.drawable.loading)// 加载过程中的显示图片
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);
        }
        return this;
    }

    public ItemViewHolder setThumbnail(int viewId, String url) {
        ImageView imageView = findView(viewId);
        if (url == null) {
            imageView.setImageResource(R.drawable.error_img);
        } else {
            // Thumbnail size: decoded at 108 × 80 dp and centre-cropped.
            Picasso.with(context)
                    .load(url)
                    .resize(DensityUtil.dip2px(context, 108),
                            DensityUtil.dip2px(context, 80))// 图片大小
                    .centerCrop()
                    .error(R.drawable.error_img)// 加载出错显示的图片
                    .placeholder(R.drawable.loading)// 加载过程中的显示图片
                    .config(Bitmap.Config.RGB_565)
                    .into(imageView);

        }

        return this;
    }

    public ItemViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resId);
        return this;
    }
}
