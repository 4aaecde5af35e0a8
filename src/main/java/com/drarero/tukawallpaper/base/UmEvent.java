/*
 * Collects the analytics event IDs the app reports and forwards them to the Umeng MobclickAgent
 * SDK. Callers pick one of the string fields below and pass it, with a Context, to sendEvent for a
 * plain count, or to sendEventWithKey when extra attributes travel with the event. The class keeps
 * no state beyond these strings, and each call is handed straight to the SDK without checks or
 * buffering.
 */
package com.drarero.tukawallpaper.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmEvent {

    /**
     * Each value is spelled exactly like its field name, so the ID seen in analytics reports
     * matches the identifier used in code; changing a value sends a different event ID, so counts
     * already recorded under the old text stay separate from new ones.
     */
    public static String home_wall = "home_wall";
    public static String home_perido_detail = "home_perido_detail";
    public static String home_classify = "home_classify";
    public static String home_custom = "home_custom";
    public static String home_mine = "home_mine";
    public static String home_search = "home_search";

    public static String search_start = "search_start";
    public static String search_fast = "search_fast";
    public static String search_clear = "search_clear";

    public static String classify_banner = "classify_banner";
    public static String classify_classify = "classify_classify";

    public static String custom_pixel = "custom_pixel";
    public static String custom_dim = "custom_dim";
    public static String custom_emoji = "custom_emoji";
    public static String custom_frame = "custom_frame";
    public static String custom_canendar = "custom_canendar";

    public static String mine_widget = "mine_widget";
    public static String mine_collect = "mine_collect";
    public static String mine_update = "mine_update";
    public static String mine_share = "mine_share";
    public static String mine_about = "mine_about";
    public static String mine_setting = "mine_setting";

    public static String detail_phone = "detail_phone";
    public static String detail_save = "detail_save";
    public static String detail_collect = "detail_collect";
    public static String detail_share = "detail_share";
    public static String detail_share_dialog_share = "detail_share_dialog_share";
    public static String detail_share_dialog_save = "detail_share_dialog_save";

    public static String set_wallpaper_dialog = "set_wallpaper_dialog";
    public static String set_wallpaper_dialog_both = "set_wallpaper_dialog_both";
    public static String set_wallpaper_dialog_home = "set_wallpaper_dialog_home";
    public static String set_wallpaper_dialog_lock = "set_wallpaper_dialog_lock";
    public static String set_wallpaper_dialog_system = "set_wallpaper_dialog_system";

    public static String bigimg = "bigimg";
    public static String bigimg_save = "bigimg_save";
    public static String bigimg_sat_wallpaper = "bigimg_sat_wallpaper";

    public static String dialog_get_free = "dialog_get_free";

    public static String open_vip = "open_vip";
    public static String open_vip_wx = "open_vip_wx";
    public static String open_vip_zfb = "open_vip_zfb";
    public static String open_vip_month = "open_vip_month";
    public static String open_vip_year = "open_vip_year";
    public static String open_vip_life = "open_vip_life";

    public static String frame_save = "frame_save";
    public static String frame_one = "frame_one";
    public static String frame_two = "frame_two";
    public static String frame_three = "frame_three";
    public static String frame_four = "frame_four";
    public static String frame_five = "frame_five";
    public static String frame_bg_color = "frame_bg_color";
    public static String frame_choose_img = "frame_choose_img";
    public static String frame_share = "frame_share";

    public static String wall_time_gone = "wall_time_gone";
    public static String wall_time_show = "wall_time_show";
    public static String wall_stop = "wall_stop";

    public static String pixel_save = "pixel_save";
    public static String pixel_one = "pixel_one";
    public static String pixel_two = "pixel_two";
    public static String pixel_three = "pixel_three";

    public static String emoji_save_one = "emoji_save_one";
    public static String emoji_save_two = "emoji_save_two";
    public static String emoji_save_three = "emoji_save_three";
    public static String emoji_save_four = "emoji_save_four";
    public static String emoji_save_five = "emoji_save_five";
    public static String emoji_save_six = "emoji_save_six";
    public static String emoji_bg_color = "emoji_bg_color";
    public static String emoji_phone = "emoji_phone";

    public static String dim_save = "dim_save";
    public static String dim_phone = "dim_phone";

    public static String canendar_change_share = "canendar_change_share";
    public static String canendar_change_save = "canendar_change_save";
    public static String canendar_change_img = "canendar_change_img";
    public static String canendar_change_text = "canendar_change_text";

    /**
     * Records one occurrence of eventId with no attributes. The id is passed through unchanged, so
     * any string is accepted, not only the fields above, and the context is handed to the SDK as
     * given.
     */
    public static void sendEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Records eventId together with the key/value pairs in map as event attributes. Note the
     * parameter order: this method takes the map before the id, while MobclickAgent.onEventObject
     * takes the id first, so the two are swapped here; callers follow this method's order, e.g.
     * sendEventWithKey(ctx, attrs, UmEvent.open_vip).
     */
    public static void sendEventWithKey(Context context, Map<String, Object> map, String eventId) {
        MobclickAgent.onEventObject(context, eventId, map);
    }

}
