/*
 * Blurs each bitmap Picasso passes through with the RenderScript intrinsic blur at a fixed radius
 * of 5, and returns a new bitmap while recycling the source. The RenderScript context is created
 * once per instance and reused by every transform call. The allocations and the script made for
 * each call are destroyed before it returns.
 */
package norleria.com.aljzApp.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

/**
 * Blur transformation using RenderScript
 *
 */
public class BlurTransformation implements Transformation {

    private RenderScript renderScript;


    public BlurTransformation(Context context) {
        renderScript = RenderScript.create(context);

    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        // The mutable ARGB_8888 copy gives the U8_4 script four bytes per pixel to read from, and
        // the blurred output is later copied back into this same copy.
        Bitmap blurredBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        Allocation input = Allocation.createFromBitmap(renderScript, blurredBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation output = Allocation.createTyped(renderScript, input.getType());

        //create a Blur Script using RenderScript
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        script.setInput(input);
        script.setRadius(5f);

        script.forEach(output);
        output.copyTo(blurredBitmap);
        input.destroy();
        output.destroy();
        script.destroy();

        // Picasso's Transformation contract requires recycling the input when a different bitmap
        // is returned.
        bitmap.recycle();

        return blurredBitmap;
    }

    @Override
    public String key() {
        // Every instance returns the same key, so Picasso's cache treats them all as one
        // transformation.
        return "blur";
    }
}
