/*
 * Loads remote images into ImageViews through Glide, with default placeholder and error drawables
 * and an optional circle or rounded-corner transformation. The circle and round overloads fill in
 * defaults and funnel into the seven-argument loadImage, which rejects empty URLs, skips null or
 * finishing Activity contexts, applies the transformation and relays Glide's outcome to an
 * optional ImageLoaderListener. The plain loadImage overloads bypass that path: they center-crop
 * with no transformation, guard or listener.
 */
package com.mellerio.zhimian.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.glide.GlideCircleTransform;
import com.mellerio.zhimian.glide.GlideRoundTransform;

public class ImageUtil {

    /**
     * 加载头像圆形Image
     * @param context
     * @param imgUrl
     * @param view
     */
    public static void loadCircleImage(Context context, String imgUrl, ImageView view) {
        loadCircleImage(context, imgUrl, view, null);
    }

    /**
     * 加载头像圆形Image
     * @param context
     * @param imgUrl
     * @param view
     * @param listener
     */
    public static void loadCircleImage(Context context, String imgUrl, ImageView view, ImageLoaderListener listener) {
        // The user-face mipmap serves as both error and placeholder image.
        loadCircleImage(context, imgUrl, R.mipmap.default_user_face, R.mipmap.default_user_face, view, listener);
    }

    /**
     * 能指定错误和占位
     * 加载头像圆形Image
     * @param context
     * @param imgUrl
     * @param errorResId
     * @param placeholderResId
     * @param view
     * @param listener
     */
    public static void loadCircleImage(Context context, String imgUrl, int errorResId, int placeholderResId, ImageView view, ImageLoaderListener listener) {
        loadImage(context, imgUrl, errorResId, placeholderResId,new GlideCircleTransform(context), view, listener);
    }

    /**
     * 加载共用Image
     * @param context
     * @param imgUrl
     * @param view
     */
    public static void loadImage(Context context,String imgUrl, ImageView view) {
        // Passes the same drawable for both slots, so the differing argument order of the next
        // overload does not matter here.
        loadImage(context, imgUrl, R.drawable.icon_default_list_item, R.drawable.icon_default_list_item, view);
    }

    /**
     * 能指定占位和错误
     * 加载共用Image
     * @param context
     * @param imgUrl
     * @param placeholderResId
     * @param errorResId
     * @param view
     */
    public static void loadImage(Context context, String imgUrl, int placeholderResId, int errorResId, ImageView view) {
        // Unlike the seven-argument overload, an empty URL or finishing Activity is not checked
        // here, and placeholder comes before error in the parameters.
        Glide.with(context).load(imgUrl)
                .centerCrop()
                .error(errorResId)
                .placeholder(placeholderResId)
                .into(view);
    }

    /**
     * 加载圆角图片
     * @param context
     * @param imgUrl
     * @param view
     */
    public static void loadRoundImage(Context context,String imgUrl, ImageView view) {
        loadRoundImage(context, imgUrl, view, null);
    }

    /**
     * 加载圆角图片
     * @param context
     * @param imgUrl
     * @param view
     * @param listener
     */
    public static void loadRoundImage(Context context,String imgUrl, ImageView view, ImageLoaderListener listener) {
        // The rounded variant reuses the list-item drawable rather than the user-face one used for
        // circles.
        loadImage(context, imgUrl, R.drawable.icon_default_list_item, R.drawable.icon_default_list_item, new GlideRoundTransform(context), view, listener);
    }


    /**
     * 加载图片并应用变形
     * @param context
     * @param imgUrl
     * @param errorResId
     * @param placeholderResId
     * @param transformation      Glide变形类型
     * @param view
     * @param listener
     */
    public static void loadImage(Context context, String imgUrl, int errorResId, int placeholderResId, BitmapTransformation transformation,
                                 ImageView view, ImageLoaderListener listener) {
        // An empty or null URL reports an error and leaves the view's current image untouched,
        // since no request is made.
        if (TextUtils.isEmpty(imgUrl)) {
            if (listener != null) {
                listener.onLoadError();
            }
            return;
        }
        // Because && binds tighter than ||, this reads as: context is non-null and either not an
        // Activity or an Activity that is not finishing; a null context silently does nothing and
        // the listener is never called.
        if ((context != null && !(context instanceof Activity) || context != null && !((Activity) context).isFinishing())) {
            try {
                Glide.with(context).load(imgUrl)
                        .error(errorResId)
                        .placeholder(placeholderResId)
                        .transform(transformation)//加载效果变化，如圆形、圆角等（需自定义，详见glide包下的类）
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                if (listener != null) {
                                    listener.onLoadError();
                                }
                                // Returning false lets Glide continue its default handling, so the
                                // error drawable is still shown.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                if (listener != null) {
                                    listener.onLoadComplete();
                                }
                                // False here lets Glide set the resource on the view itself.
                                return false;
                            }
                        })
                        .into(view);
            } catch (Exception e) {
                e.printStackTrace();
                // An exception thrown while building or starting the request is logged and
                // reported the same way as a failed load.
                if (listener != null) {
                    listener.onLoadError();
                }
            }

        }
    }

    /**
     * onLoadError can come from an empty URL, a thrown exception or a Glide failure; no callback
     * fires when the context check fails.
     */
    public interface ImageLoaderListener {
        void onLoadComplete();

        void onLoadError();
    }
}
