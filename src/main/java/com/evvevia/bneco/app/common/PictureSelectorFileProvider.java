package com.evvevia.bneco.app.common;

import android.support.v4.content.FileProvider;

/**
 * 图片选择器 文件provider
 */

public class PictureSelectorFileProvider extends FileProvider {
}
