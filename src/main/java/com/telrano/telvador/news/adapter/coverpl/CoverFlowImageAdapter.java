/*
 * Supplies the image views for a gallery-style list of NewsPaperNode entries, each sized from the
 * width and height set on the adapter. Without reflection, the shared image loader draws the
 * picture straight into the view. With reflection, a loader listener hands PicAsyncTask first a
 * placeholder bitmap and then the loaded bitmap. On a background thread the task builds a taller
 * bitmap holding the image with a faded mirror below it, then sets that bitmap on the view. Size,
 * gap, ratio and flag must be set before views are made.
 */
package com.telrano.telvador.news.adapter.coverpl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.adapter.ListBaseAdapter;
import com.telrano.telvador.news.bean.NewsPaperNode;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class CoverFlowImageAdapter extends ListBaseAdapter<NewsPaperNode> {

    /**
     * Fraction of the image height added below it for the reflection; it sets both the view height
     * and the rows taken from the source bitmap.
     */
    private float imageReflectionRatio;
    /**
     * Pixels left between the image's bottom edge and the start of the reflection.
     */
    private float reflectionGap;
    /**
     * Both sizes start at 0, so views built before the setters run get zero-size layout params.
     */
    private float width = 0;
    private float height = 0;
    private boolean withReflection;

    public CoverFlowImageAdapter(Activity ctx) {
        super(ctx);
    }

    public synchronized void setWidth(float width) {
        this.width = width;
    }

    public synchronized void setHeight(float height) {
        this.height = height;
    }

    public void setReflectionGap(float reflectionGap) {
        this.reflectionGap = reflectionGap;
    }

    public void setWithReflection(boolean withReflection) {
        this.withReflection = withReflection;
    }

    public void setImageReflectionRatio(float imageReflectionRatio) {
        this.imageReflectionRatio = imageReflectionRatio;
    }

    @Override
    public View getMyView(int position, View view, final ViewGroup viewGroup) {
        ImageView ret = null;

        // Only new views get layout params; a recycled view keeps the size it was created with, so
        // later size changes reach only new views.
        if (view == null) {
            Context ctx = viewGroup.getContext();
            ret = new ImageView(ctx);
            android.widget.Gallery.LayoutParams params;
            if (withReflection) {
                // With height 200 and ratio 0.25 the view is 250 high, leaving room for the image
                // plus its reflection.
                params = new android.widget.Gallery.LayoutParams((int) width, (int) (this.height * (1 + imageReflectionRatio)));
            } else {
                params = new android.widget.Gallery.LayoutParams((int) width, (int) this.height);
            }
            ret.setLayoutParams(params);
        } else {
            ret = (ImageView) view;
        }
        final NewsPaperNode entry = list.get(position);

        if (withReflection) {
            LogUtils.i("withReflection--" + withReflection);
            final ImageView finalRet = ret;
            final PicAsyncTask pt = new PicAsyncTask(finalRet);
            mImageLoader.displayImage(entry.getImgurl(), ret, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    LogUtils.i("onLoadingStarted");
                    // The default background is decoded and reflected too, so a placeholder with a
                    // reflection shows while the real image loads.
                    Bitmap bm = BitmapFactory.decodeResource(viewGroup.getResources(), R.mipmap.default_bg);
                    pt.execute(bm);

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    LogUtils.i("onLoadingFailed");

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                    // an AsyncTask runs only once, so the loaded image needs its own task
                    if (bitmap != null)
                        new PicAsyncTask(finalRet).execute(bitmap);
                    LogUtils.i("onLoadingComplete");
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        } else {
            // Without reflection the loader sets the image itself, using the shared Big display
            // options.
            mImageLoader.displayImage(entry.getImgurl(), ret, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Big));
        }
        return ret;
    }


    class PicAsyncTask extends AsyncTask<Bitmap, Integer, Bitmap> {
        private ImageView iv;

        public PicAsyncTask(ImageView iv) {
            this.iv = iv;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            final Bitmap originalImage = params[0];
            final int width = originalImage.getWidth();
            final int height = originalImage.getHeight();

            final Matrix matrix = new Matrix();
            matrix.preScale(1, -1);

            // The -1 y-scale flips the strip taken from row height*ratio to the bottom: for height
            // 200 and ratio 0.25, rows 50 to 199 become a 150-row strip whose first row is the
            // image's last row.
            final Bitmap reflectionImage = Bitmap.createBitmap(
                    originalImage,
                    0,
                    (int) (height * imageReflectionRatio),
                    width,
                    (int) (height - (height * imageReflectionRatio)),
                    matrix,
                    false);

            // The output is the image height plus the reflection share, e.g. 200 + 50 = 250 rows;
            // any part of the strip past that edge is cut off.
            final Bitmap bitmapWithReflection = Bitmap.createBitmap(
                    width,
                    (int) (height + (height * imageReflectionRatio)),
                    Bitmap.Config.ARGB_8888);

            final Canvas canvas = new Canvas(bitmapWithReflection);
            canvas.drawBitmap(originalImage, 0, 0, null);

            Paint defaultPaint = new Paint();
            defaultPaint.setColor(android.R.color.transparent);

            // The mirrored strip starts below the original plus the gap, so only its first rows,
            // those nearest the image's bottom, stay visible.
            canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);

            final Paint paint = new Paint();
            final Shader shader = new LinearGradient(0, originalImage.getHeight(), 0,
                    bitmapWithReflection.getHeight() + reflectionGap, 0x70ffffff,
                    0x00ffffff, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            // DST_IN keeps what is already drawn, scaled by the gradient's alpha, which runs from
            // 0x70 at the image's bottom to 0 at the bottom plus gap; the rect starts at height,
            // so the original is untouched and the reflection fades downward.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawRect(0, height, width, bitmapWithReflection.getHeight() + reflectionGap, paint);
            return bitmapWithReflection;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            LogUtils.i("onPostExecute");
            // Runs on the main thread and replaces whatever the loader or an earlier task put in
            // the view.
            iv.setImageBitmap(result);
        }

    }

}
