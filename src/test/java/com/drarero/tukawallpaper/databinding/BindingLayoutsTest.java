/*
 * Inflates every data-binding layout in R.layout and checks three things: the generated binding
 * class name, that every public view and included-binding field is set, and that the share-image
 * screen's title bar shows a title once bound. A plain Application hosts the test, so App's own
 * startup does not run. The layouts inflate in a context themed with AppTheme.
 */
package com.drarero.tukawallpaper.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarero.tukawallpaper.DataBinderMapperImpl;
import com.drarero.tukawallpaper.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithItsViews() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A layout holding a Fresco view fails to inflate unless Fresco is initialized first.
        Fresco.initialize(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int mapped = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            // The mapper knows only data-binding layouts, tagged layout/<name>_0; any other layout
            // returns 0 and is skipped.
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) {
                continue;
            }
            mapped++;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            StringBuilder impl = new StringBuilder();
            // Example: activity_share_img becomes ActivityShareImg, so the expected class is
            // ActivityShareImgBindingImpl.
            for (String part : name.split("_")) {
                impl.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(name, impl + "BindingImpl", binding.getClass().getSimpleName());
            assertViewsBound(name, binding);
            if (binding instanceof ActivityShareImgBinding) {
                LayoutTitleBarBinding titleBar = ((ActivityShareImgBinding) binding).titleBar;
                titleBar.setTitle("图卡日历");
                // Setting a variable only schedules the update; executePendingBindings pushes the
                // title into the views now.
                binding.executePendingBindings();
                assertTrue(showsText((ViewGroup) titleBar.getRoot(), "图卡日历"));
            }
        }
        // Fails whenever a data-binding layout is added or removed without this count being
        // updated.
        assertEquals(30, mapped);
    }

    /**
     * Recurses into included bindings and names each failure by its path, such as
     * layout.field.child.
     */
    private static void assertViewsBound(String layout, ViewDataBinding binding) throws Exception {
        for (Field field : binding.getClass().getFields()) {
            Object value = field.get(binding);
            if (View.class.isAssignableFrom(field.getType())) {
                assertNotNull(layout + "." + field.getName(), value);
            } else if (ViewDataBinding.class.isAssignableFrom(field.getType())) {
                assertNotNull(layout + "." + field.getName(), value);
                assertViewsBound(layout + "." + field.getName(), (ViewDataBinding) value);
            }
        }
    }

    /**
     * Checks direct children only. contentEquals compares the characters, since getText may return
     * a styled CharSequence rather than a String.
     */
    private static boolean showsText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return true;
            }
        }
        return false;
    }
}
