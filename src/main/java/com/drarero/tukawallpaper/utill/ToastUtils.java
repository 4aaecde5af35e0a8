/*
 * Shows short toasts through the App instance, restyled with a ShapeUtils drawable built from
 * R.color.darckColor and with white message text. There are three variants: one takes a string
 * resource id, one takes plain text, and one places the text at the top of the screen. Each
 * variant creates the toast, restyles its default view and then shows it. On any exception it logs
 * the error and shows an unstyled toast with the same content, so the message still appears.
 */
package com.drarero.tukawallpaper.utill;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;

public class ToastUtils {

    public static void show(int id){
        try {
            Toast toast = Toast.makeText(App.getINSTANCE(), id, Toast.LENGTH_SHORT);
            // If getView returns null, the setBackground call below throws and the catch block
            // falls back to a plain toast.
            View toastView = toast.getView();

            Drawable drawable = ShapeUtils.getDrable4floatUseSize(App.getINSTANCE(),R.color.darckColor,R.color.darckColor,80);
            toastView.setBackground(drawable);

            // The message TextView is found by the platform id used in the default toast layout,
            // so the text can be recoloured without inflating a custom layout.
            TextView tv = toastView.findViewById(android.R.id.message);
            tv.setTextColor(Color.WHITE);// 文字颜色

            tv.setText(id);
            toast.show();
        }catch (Exception e){
            LogUtil.e("自定义弹窗错误"+e);
            Toast.makeText(App.getINSTANCE(), id, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(String text){
        try {
            Toast toast = Toast.makeText(App.getINSTANCE().getApplicationContext(), text, Toast.LENGTH_SHORT);
            View toastView = toast.getView();
            Drawable drawable = ShapeUtils.getDrable4floatUseSize(App.getINSTANCE(),R.color.darckColor,R.color.darckColor,80);
            toastView.setBackground(drawable);
            TextView tv = toastView.findViewById(android.R.id.message);
            tv.setTextColor(Color.WHITE);// 文字颜色
            tv.setText(text);
            toast.show();
        }catch (Exception e){
            LogUtil.e("自定义弹窗错误"+e);
            Toast.makeText(App.getINSTANCE(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showTop(String text){
        try {
            Toast toast = Toast.makeText(App.getINSTANCE(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP,0,0); // 0,0 表示最顶部
            View toastView = toast.getView();

            Drawable drawable = ShapeUtils.getDrable4floatUseSize(App.getINSTANCE(),R.color.darckColor,R.color.darckColor,80);
            toastView.setBackground(drawable);

            TextView tv = toastView.findViewById(android.R.id.message);
            tv.setTextColor(Color.WHITE);// 文字颜色

            tv.setText(text);
            toast.show();
        }catch (Exception e){
            LogUtil.e("自定义弹窗错误"+e);
            // The fallback repeats the top gravity so the plain toast still appears where the
            // styled one would have.
            Toast toast = Toast.makeText(App.getINSTANCE(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP,0,0); // 0,0 表示最顶部
            toast.show();
        }
    }
}
