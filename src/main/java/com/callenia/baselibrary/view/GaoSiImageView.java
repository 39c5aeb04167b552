/*
 * Shows an image with an optional translucent colour wash over it, and offers a helper that
 * downloads an image and blurs it with RenderScript's ScriptIntrinsicBlur. showMask() and
 * dismissMask() switch the wash on and off and redraw the view. getBitmap() passes the downloaded
 * bitmap to setGaussblur(), which writes the blur back into that same bitmap.
 */
package com.callenia.baselibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.callenia.baselibrary.manager.ImageBitmapUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

@SuppressLint("AppCompatCustomView")
public class GaoSiImageView extends ImageView {
    private String TAG = "高斯模糊类";
    private Context context;
    /**
     * ARGB hex: white at alpha 0x81, roughly half opaque.
     */
    private int color = Color.parseColor("#81FFFFFF");
    private boolean isShowMask = false;

    public GaoSiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Painted after the image so the wash covers it.
        super.onDraw(canvas);
        if (isShowMask) {
            canvas.drawColor(color);
        }
    }

    /**
     * Does not redraw, so the new colour shows on the next draw, for example after showMask().
     */
    public GaoSiImageView setMaskColor(int color) {
        this.color = color;
        return this;
    }

    public void showMask() {
        isShowMask = true;
        invalidate();
    }

    public void dismissMask() {
        isShowMask = false;
        invalidate();
    }

    /**
     * Opens a blocking connection on the calling thread, so Android requires it to run off the
     * main thread. A missing context or any failure yields null, and the stream is closed on both
     * the normal path and the error path.
     */
    public Bitmap getBitmap(String imgUrl, float radius) {
        if (context == null) {
            return null;
        }
        InputStream is = null;
        try {
            URL url = new URL(imgUrl);
            URLConnection connection = url.openConnection();
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            connection.connect();
            is = connection.getInputStream();
            Bitmap bitmap = ImageBitmapUtil.getBitmap(is);
            is.close();
            return setGaussblur(bitmap, radius);
        } catch (Exception e) {
            e.printStackTrace();
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Android 原生图片高斯模糊，指定模糊度
     *
     * @param bitmap 需要模糊的图片
     * @param radius 模糊的程度(0.0f 到 25.0f 之间)
     * @return 模糊处理后的图片
     */
    public Bitmap setGaussblur(Bitmap bitmap, float radius) {
        Bitmap outBmp = bitmap;
        RenderScript rs = null;
        try {
            // 1.构建出RenderScript对象
            rs = RenderScript.create(context);
            // 2.创建需要进行图片模糊处理的数据填充
            final Allocation input = Allocation.createFromBitmap(rs, bitmap);
            // The output allocation copies the input's type, so it has the same size and element
            // as the bitmap.
            final Allocation output = Allocation.createTyped(rs, input.getType());

            // 3.创建实现高斯模糊的对象
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            // 4.将输入的数据填充到对象中
            script.setInput(input);

            // 5.设置模糊半径(0-25)
            script.setRadius(radius);

            // 6.启动RenderScript核心计算
            script.forEach(output);

            // 7.将输出的数据保存到bitmap中
            output.copyTo(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 8.销毁RenderScript释放资源
            if (rs != null) {
                rs.destroy();
            }
        }
        // The blur is written into the passed bitmap itself, so the caller's object is changed and
        // returned. If any step throws, for example when the bitmap's pixels do not match the four
        // 8-bit channel element, the same bitmap comes back unblurred.
        return outBmp;
    }
}
