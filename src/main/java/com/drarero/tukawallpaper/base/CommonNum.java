/*
 * Holds shared constants: a storage folder path with an image subfolder beneath it, and four
 * distinct integer codes numbered 1310 to 1313.
 */
package com.drarero.tukawallpaper.base;

public class CommonNum {

    public static final String PATH_TITLE = "/TK_WALLPAPER/";

    public static final String PATH_IMG = "/TK_WALLPAPER/TK_IMG/";

    public static final int DOWNLOADIMG = 1310;

    public static final int SDK_ZFB_PAY_FLAG = 1311;

    public static final int GET_EMOJI_IMG = 1312;

    public static final int MAKE_EMOJI_IMG_FINISH = 1313;

}
