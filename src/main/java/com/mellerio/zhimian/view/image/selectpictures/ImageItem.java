/*
 * A serializable record of one gallery picture's paths and selection state.
 */
package com.mellerio.zhimian.view.image.selectpictures;

import java.io.Serializable;

/**
 * 类描述：相册中的一张图片及其选中状态
 */
public class ImageItem implements Serializable {
    public String imagePath;
    public String thumbnailPath;
    public boolean isSelected;
}
