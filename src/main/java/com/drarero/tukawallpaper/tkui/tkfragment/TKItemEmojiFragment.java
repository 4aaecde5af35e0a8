/*
 * Shows a 6-column grid of emoji SVG strings read from a bundled JSON asset named after the
 * fragment's type, and hands a tapped entry to the listener set through setOnItemClickListener.
 * Load-more is turned off because the whole list comes from one file; login and VIP events only
 * redraw the grid.
 */
package com.drarero.tukawallpaper.tkui.tkfragment;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseFragment;
import com.drarero.tukawallpaper.databinding.ItemClassFragmentBinding;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.SvgBean;
import com.drarero.tukawallpaper.ui.adapter.HeadItemAdapter;
import com.drarero.tukawallpaper.utill.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// Emoji表情界面
public class TKItemEmojiFragment extends BaseFragment {

    private HeadItemAdapter headItemAdapter;
    private OnItemClickListener listener;

    private String type;
    private static String MOVIE_TYPE = "MOVIE_TYPE";
    private ItemClassFragmentBinding mBinding;
    private GridLayoutManager manager;
    private ArrayList<String> svgList = new ArrayList<>();

    @Override
    protected int getLayoutId() {

        // Read before onInit so loadJSONFromAsset gets the type; arguments must be set by
        // newInstance.
        type = getArguments().getString(MOVIE_TYPE);

        return R.layout.item_class_fragment;
    }

    public static TKItemEmojiFragment newInstance(String typeId) {
        TKItemEmojiFragment fragment = new TKItemEmojiFragment();
        Bundle args = new Bundle();
        args.putString(MOVIE_TYPE, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyInitData() {

    }

    @Override
    protected void onInit(Bundle savedInstanceState) {

        mBinding = (ItemClassFragmentBinding) getDataBinding();

        EventBus.getDefault().register(this);

        mBinding.refreshLayout.setEnableLoadMore(false);
        manager = new GridLayoutManager(getActivity(), 6);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mBinding.movieItemRv.setLayoutManager(manager);
        headItemAdapter = new HeadItemAdapter(getActivity());
        mBinding.movieItemRv.setAdapter(headItemAdapter);
        // The lambda reads svgList at click time, so it sees the list loaded below; listener must
        // be set before the first tap.
        headItemAdapter.setOnItemClickListener(position -> listener.onEmojiClick(svgList.get(position)));

        //渲染数据

        String json = loadJSONFromAsset(getActivity(), type);
        LogUtil.e(json);
        SvgBean svgBean = JSONObject.parseObject(json, SvgBean.class);
        // svgList is replaced by the parsed list rather than filled, and the adapter is given that
        // same list.
        svgList = svgBean.getSvgList();
        headItemAdapter.setList(svgList);
        headItemAdapter.notifyDataSetChanged();
    }

    /**
     * Reads assets/json/<type>.json as UTF-8 text and returns null if opening or reading fails.
     * available() is taken as the whole size, and a single read call is made into a buffer of that
     * size.
     */
    public String loadJSONFromAsset(Context context, String type) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("json/" + type + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a tapped grid cell; it receives the SVG string at that position.
     */
    public interface OnItemClickListener {
        void onEmojiClick(String svg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventBusMessage eventBusMessage) {

        String message = eventBusMessage.getMessage();
        // Both events only re-bind every cell; the emoji list itself is not reloaded.
        switch (message) {
            case "TK_LOGIN_SUCCESS":
                headItemAdapter.notifyDataSetChanged();
                break;
            case "TK_BUY_VIP_SUCCESS":
                headItemAdapter.notifyDataSetChanged();
                break;
        }
    }
}
