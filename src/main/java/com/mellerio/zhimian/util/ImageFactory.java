package com.mellerio.zhimian.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers that decode, downscale by sample size, JPEG-compress toward a size target and
 * write files.
 */
public class ImageFactory {

    private static ImageFactory instance = null;

    /**
     * Lazily creates the single instance; the null check sits inside the lock so only one instance
     * is ever created.
     */
    public static ImageFactory getInstance()
    {
        synchronized (ImageFactory.class)
        {
            if (instance == null)
            {
                instance = new ImageFactory();
            }
        }

        return instance;
    }

    /**
     * 获取指定路径下图片的bitmap
     * @param imagePath 指定路径
     * @return Bitmap
     */
    public Bitmap getBitmap(String imagePath)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        // 同时设置才会有效
        options.inInputShareable = true;
        options.inSampleSize = 1;
        // RGB_565 takes 2 bytes per pixel instead of 4, halving decoded memory, but it has no
        // alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(imagePath, options);

    }

    /**
     * 保存图片
     * @param bitmap 要保存的图片
     * @param imagePath 保存的指定路径
     */
    public void storeImage(Bitmap bitmap, String imagePath){
        try (FileOutputStream fos = new FileOutputStream(imagePath))
        {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 根据图片的最大宽或高进行进行合适的。
     *
     * @param imagePath 图片路径
     * @param maxWidth  允许最大宽度
     * @param maxHeight 允许最大高度
     * @return Bitmap 图片返回
     */
    public Bitmap ratio(String imagePath, float maxWidth, float maxHeight)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        //仅仅读取尺寸
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(imagePath, opts);

        opts.inJustDecodeBounds = false;
        //重新置位，不然就return null
        int width = opts.outWidth;
        int height = opts.outHeight;
        //只做缩小
        int be = 1;
        // Only the longer side (either side of a square) is compared with its own limit, e.g.
        // 4000x3000 with maxWidth 1000 gives be = 4.
        if (width >= height && width > maxWidth)
        {
            // The cast truncates, so 2500 / 1000 gives be = 2. The decoder also rounds
            // inSampleSize down to a power of two, so the result can stay above the limit.
            be = (int) (opts.outWidth / maxWidth);
        }
        else if (width <= height && height > maxHeight)
        {
            be = (int) (opts.outHeight / maxHeight);
        }
        // inSampleSize must be at least 1; this also catches a negative quotient from a negative
        // limit.
        if (be <= 0) be = 1;

        opts.inSampleSize = be;
        return BitmapFactory.decodeFile(imagePath, opts);
    }

    /**
     * 根据图片的最大宽或高进行进行合适的
     *
     * @param bitmap    原图
     * @param maxWidth  允许最大宽度
     * @param maxHeight 允许最大高度
     * @return Bitmap 图片返回
     */
    public Bitmap ratio(Bitmap bitmap, float maxWidth, float maxHeight)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is encoded to JPEG bytes so it can be decoded again with an inSampleSize.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        if ((baos.toByteArray().length / 1024) > 1024)
        {//判断如果图片大于1M,进行质量压缩
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//开始读入图片，此时把options.inJustDecodeBounds设回true
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeStream(isBm, null, newOpts);

        newOpts.inJustDecodeBounds = false;

        int width = newOpts.outWidth;
        int height = newOpts.outHeight;

        //只做缩小
        int be = 1;
        if (width >= height && width > maxWidth)
        {
            be = (int) (newOpts.outWidth / maxWidth);
        }
        else if (width <= height && height > maxHeight)
        {
            be = (int) (newOpts.outHeight / maxHeight);
        }
        if (be <= 0) be = 1;

        newOpts.inSampleSize = be;

        // A fresh stream is needed because the bounds pass already consumed the first one.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        // Returns a new bitmap; the bitmap passed in is not recycled here.
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    /**
     * 生成不大于指定大小的图片
     *
     * @param bitmap           原图
     * @param localUrl         图片存放地址
     * @param expectedMaxSizeK 预期的图片大小（单位，KB）
     * @throws IOException
     */
    public void compressAndGenImage(Bitmap bitmap, String localUrl, int expectedMaxSizeK) throws IOException
    {
        // Lowers quality from 100 in steps of 10 until the size in whole KB fits or quality reaches
        // 0. Integer division counts 1023 bytes as 0 KB.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > expectedMaxSizeK && quality > 0)
        {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        try (FileOutputStream fos = new FileOutputStream(localUrl))
        {
            fos.write(baos.toByteArray());
            fos.flush();
        }
    }

    /**
     * 生成不大于指定大小的图片
     *
     * @param imagePath        原图路径
     * @param fileUrl          图片存放地址
     * @param expectedMaxSizeK 预期的图片大小（单位，KB）
     * @param isDelete         是否删除原图
     * @throws IOException
     */
    public void compressAndGenImage(String imagePath, String fileUrl, int expectedMaxSizeK, boolean isDelete) throws IOException
    {
        // Decodes at full resolution in RGB_565 before compressing, with no sample size.
        Bitmap bitmap = getBitmap(imagePath);
        compressAndGenImage(bitmap, fileUrl, expectedMaxSizeK);
        // The source is deleted only after the output is written; an IOException above leaves it
        // in place.
        if(isDelete)
        {
            File file=new File(imagePath);
            if(file.exists())
            {
                file.delete();
            }

        }
    }

    /**
     * 图片生成缩略图
     *
     * @param bitmap    原图
     * @param fileUrl   图片存放地址
     * @param maxWidth  允许最大宽度
     * @param maxHeight 允许最大高度
     * @throws FileNotFoundException
     */
    public void ratioAndGenThumb(Bitmap bitmap, String fileUrl, float maxWidth, float maxHeight) throws FileNotFoundException
    {
        Bitmap resultBitmap = ratio(bitmap, maxWidth, maxHeight);
        storeImage(resultBitmap, fileUrl);
    }

    /**
     * 图片生成缩略图
     *
     * @param imagePath 图片路径
     * @param fileUrl   图片存放地址
     * @param maxWidth  允许最大宽度
     * @param maxHeight 允许最大高度
     * @param isDelete  是否删除原图
     * @throws FileNotFoundException
     */
    public void ratioAndGenThumb(String imagePath, String fileUrl, float maxWidth, float maxHeight, boolean isDelete) throws FileNotFoundException
    {
        // Decoding by path applies the sample size directly and never builds a full-size bitmap.
        Bitmap bitmap = ratio(imagePath, maxWidth, maxHeight);
        storeImage(bitmap, fileUrl);
        if(isDelete)
        {
            File file=new File(imagePath);
            if(file.exists())
            {
                file.delete();
            }
        }
    }

}
