/*
 * Searches images by keyword and shows the result pages in a three-column grid, beside
 * server-provided hot keywords and a locally stored search history. Submitting from the keyboard,
 * tapping the search icon, or picking a hot or history tag resets pageNum to 1, clears
 * allDataBeanList and calls getMiniData. Pull-to-refresh does the same for the current keyword,
 * and load-more asks for the next page. getMiniData records the keyword in history and sends the
 * request, and setData appends each accepted page to allDataBeanList, which the adapter shows and
 * the detail screen receives. Each path sets one of the history, results and empty containers
 * visible and hides the other two.
 */
package com.drarero.tukawallpaper.tkui.tkpaper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarero.tukawallpaper.App;
import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.base.BaseActivity;
import com.drarero.tukawallpaper.base.UmEvent;
import com.drarero.tukawallpaper.databinding.ActivityTksearchBinding;
import com.drarero.tukawallpaper.network.MyCallBack;
import com.drarero.tukawallpaper.network.TKReqest;
import com.drarero.tukawallpaper.tkbean.EventBusMessage;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.tkbean.TKImgListByTypeBean;
import com.drarero.tukawallpaper.tkbean.TkHotSearchBean;
import com.drarero.tukawallpaper.tkbean.TkSearchHistoryBean;
import com.drarero.tukawallpaper.tkui.tkadapter.TKTypeImgItemAdapter;
import com.drarero.tukawallpaper.ui.adapter.FullyGridLayoutManager;
import com.drarero.tukawallpaper.utill.DevicesUtils;
import com.drarero.tukawallpaper.utill.DialogUtils;
import com.drarero.tukawallpaper.utill.SPUtils;
import com.drarero.tukawallpaper.utill.StatusBarUtil;
import com.drarero.tukawallpaper.utill.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索界面
 */
public class TKSearchActivity extends BaseActivity implements View.OnClickListener{

    ActivityTksearchBinding mBinding;

    /**
     * Keyword of the current search; refresh and load-more reuse it rather than reading the text
     * field.
     */
    private String inputText;
    /**
     * History as last loaded by initHistory; the history tag listener indexes into it by the
     * selected position.
     */
    private ArrayList<String> historyDatas;
    /**
     * Holds only the latest page; allDataBeanList holds every page loaded for the current keyword.
     */
    private ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> dataBeanList;
    private TKTypeImgItemAdapter miniItemAdapter;
    /**
     * The adapter is built on this same list, and the whole list is handed to the detail screen on
     * a tap.
     */
    private ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> allDataBeanList = new ArrayList<>();
    /**
     * pageNum is 1-based; a page with fewer than pageSize (20) items marks the end of the results.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Counts the fetches; only the reply of the latest one is taken, so an earlier search's late
     * reply is not mixed into the new results.
     */
    private int searchCalls;
    private String token,userId;
    /**
     * Hot keywords from the server; null until the reply in initHot arrives.
     */
    private List<TkHotSearchBean.DataBean> tkHotSearchBeanDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tksearch;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        StatusBarUtil.darkMode(this);
        mBinding = (ActivityTksearchBinding)getDataBinding();
        // Registered here and unregistered in onDestroy, so MessageEvent receives collect changes
        // for as long as the screen exists.
        EventBus.getDefault().register(this);
        mBinding.ibtClose.setOnClickListener(v->{
            finish();
        });
        mBinding.searchET.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Reacts to the keyboard's search action or a key-down of Enter; keyEvent is null when
            // the action comes from the soft keyboard, hence the null check.
            if(actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN)){
                inputText = mBinding.searchET.getText().toString().trim();
                // trim() makes whitespace-only input count as empty; returning true still consumes
                // the action, so nothing else handles it.
                if("".equals(inputText)){
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    return true;
                }
                pageNum = 1;
                DevicesUtils.downSoftInputFromWindow(TKSearchActivity.this);
                // The list is cleared and the adapter told before the request, so the new
                // keyword's results are not appended to the old ones.
                allDataBeanList.clear();
                miniItemAdapter.notifyDataSetChanged();
                getMiniData(inputText);
                mBinding.historyLl.setVisibility(View.GONE);
                mBinding.emptyLl.setVisibility(View.GONE);
                mBinding.refreshLayout.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        });
        mBinding.searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, by typing or by setText(""), brings back the history view;
                // other edits change nothing until a search is submitted.
                if(TextUtils.isEmpty(s.toString())){
                    mBinding.historyLl.setVisibility(View.VISIBLE);
                    mBinding.refreshLayout.setVisibility(View.GONE);
                    mBinding.emptyLl.setVisibility(View.GONE);
                }

            }
        });
        mBinding.searchCleanIv.setOnClickListener(v -> {
            mBinding.searchET.setText("");
            mBinding.historyLl.setVisibility(View.VISIBLE);
            mBinding.refreshLayout.setVisibility(View.GONE);
            mBinding.emptyLl.setVisibility(View.GONE);
        });
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mBinding.MiniRv.setLayoutManager(layoutManager);
        miniItemAdapter = new TKTypeImgItemAdapter(this, allDataBeanList);
        mBinding.MiniRv.setAdapter(miniItemAdapter);
        // Refresh restarts at page 1 for the current keyword, clearing the results first.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            allDataBeanList.clear();
            miniItemAdapter.notifyDataSetChanged();
            pageNum = 1;
            getMiniData(inputText);
        });
        // Load-more advances pageNum before the request and appends to the current results without
        // clearing them.
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNum = pageNum + 1;
            getMiniData(inputText);
        });

        // The detail screen gets the whole accumulated list and the tapped index, and the
        // shared-element transition starts from the tapped view.
        miniItemAdapter.setOnItemClickListener((position, view) -> {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this, view, TKPeridoDetailActivity.DETAIL_IMG_TKBIGIMG);
            Intent intent = new Intent(TKSearchActivity.this, TKPeridoDetailActivity.class);

            intent.putParcelableArrayListExtra("imglist", allDataBeanList);
            intent.putExtra("click_position", position);
            intent.putExtra("periodId", "");
            intent.putExtra("from", "search");
            ActivityCompat.startActivity(TKSearchActivity.this, intent, options.toBundle());
        });
        mBinding.searchIv.setOnClickListener(this);
        mBinding.cleanHisIv.setOnClickListener(this);
        initHistory();
        initHot();
    }



    //初始化流布局热搜
    private void initHot() {
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest request) {
                request.getKeyWords(new MyCallBack<String>(){
                    @Override
                    public void onResponse(String response, int id) {
                        TkHotSearchBean tkHotSearchBean = JSON.parseObject(response, TkHotSearchBean.class);
                        tkHotSearchBeanDataList = tkHotSearchBean.getData();
                        // The adapter is created only in the reply, so the hot tags appear once it
                        // arrives; getView reads keywords from the field set just above.
                        mBinding.flowlayoutHot.setAdapter(new TagAdapter(tkHotSearchBeanDataList) {
                            @Override
                            public View getView(FlowLayout parent, int position, Object o) {
                                TextView textView = (TextView) View.inflate(TKSearchActivity.this,R.layout.hot_item,null);
                                textView.setText(tkHotSearchBeanDataList.get(position).getKeywords());
                                return textView;
                            }
                        });
                        // At most one tag can be selected, so the select listener's set holds a
                        // single position.
                        mBinding.flowlayoutHot.setMaxSelectCount(1);
                    }
                });
            }
        });

        // The listener is attached at once, but a tag can only be selected after the reply has
        // built the tags, by which time tkHotSearchBeanDataList is set.
        mBinding.flowlayoutHot.setOnSelectListener(selectPosSet -> {
            //取消选中时集合为空
            if (selectPosSet.isEmpty()) {
                return;
            }
            // With a max select count of 1, the set holds one position, read through toArray.
            int selectPos = (int) selectPosSet.toArray()[0];
            allDataBeanList.clear();
            miniItemAdapter.notifyDataSetChanged();
            pageNum = 1;
            inputText = tkHotSearchBeanDataList.get(selectPos).getKeywords();
            // The field is set to the picked keyword; since the text is non-empty, the text
            // watcher leaves the views alone.
            mBinding.searchET.setText(inputText);
            getMiniData(inputText);
            mBinding.historyLl.setVisibility(View.GONE);
            mBinding.emptyLl.setVisibility(View.GONE);
            mBinding.refreshLayout.setVisibility(View.VISIBLE);
        });
    }

    private void initHistory() {
        String searchJsonStr = SPUtils.getInstance(SPUtils.TKSP).
                getString(SPUtils.TKAPP_SEARCHHISTORY);//历史记录
        // No stored history, as after clearing, removes the tag views; the listener below is still
        // attached.
        if(TextUtils.isEmpty(searchJsonStr)){
            mBinding.flowlayoutType.removeAllViews();
        }else {
            // The stored JSON has the form {"data": [...]} written by addSearchHistory, with
            // keywords in the order they were first searched.
            historyDatas = JSONObject.parseObject(searchJsonStr,TkSearchHistoryBean.class).getData();
            if (historyDatas != null && historyDatas.size() > 0) {
                DialogUtils.FlowTagAdapter typeFlowAdapter = new DialogUtils.FlowTagAdapter(this, historyDatas);
                mBinding.flowlayoutType.setAdapter(typeFlowAdapter);
                mBinding.flowlayoutType.setMaxSelectCount(1);
            }
        }

        // Re-attached on each initHistory call; it reads historyDatas at the selected index,
        // matching the tags built from that list.
        mBinding.flowlayoutType.setOnSelectListener(selectPosSet -> {
            //取消选中时集合为空
            if (selectPosSet.isEmpty()) {
                return;
            }
            int selectPos = (int) selectPosSet.toArray()[0];
            allDataBeanList.clear();
            miniItemAdapter.notifyDataSetChanged();
            pageNum = 1;
            inputText = historyDatas.get(selectPos);
            mBinding.searchET.setText(inputText);
            UmEvent.sendEvent(this,UmEvent.search_fast);
            getMiniData(inputText);
            mBinding.historyLl.setVisibility(View.GONE);
            mBinding.emptyLl.setVisibility(View.GONE);
            mBinding.refreshLayout.setVisibility(View.VISIBLE);

        });
    }

    private void getMiniData(String keyWords) {
        // Each call takes a new number that both callbacks compare with searchCalls. Example:
        // search A gets 1, then search B gets 2; A's late reply sees 1 ≠ 2 and is dropped.
        // Load-more and refresh also take new numbers.
        final int fetch = ++searchCalls;
        UmEvent.sendEvent(this,UmEvent.search_start);
        // History is updated on every fetch, including refresh and load-more; addSearchHistory
        // skips keywords already saved.
        addSearchHistory(keyWords);
        userId = App.getSPUtils().getString(SPUtils.USERID);
        // A missing id or token is sent as an empty string, so the request never gets null for
        // them.
        if(TextUtils.isEmpty(userId))
            userId = "";
        token = App.getSPUtils().getString(SPUtils.TOKEN);
        if(TextUtils.isEmpty(token))
            token = "";
        TKReqest.newInstance(this, new TKReqest.TKNetListener() {
            @Override
            public void doNet(TKReqest request) {
                request.getSearchImg(new MyCallBack<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (fetch == searchCalls) {
                            setData(response);
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (fetch != searchCalls) {
                            return;
                        }
                        // A failed load-more asks for the same page again next time.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        mBinding.refreshLayout.finishLoadMore();
                        mBinding.refreshLayout.finishRefresh();
                        ToastUtils.show("请检查网络，并重试");
                    }
                },pageNum+"", pageSize+"",keyWords,userId, token);
            }
        });

    }

    /**
     * Called only with the newest request's reply. A null response skips parsing, but the refresh
     * and load-more indicators are still stopped.
     */
    final void setData(String response) {
        if(response != null){
            TKImgListByTypeBean mtkBean = JSON.parseObject(response, TKImgListByTypeBean.class);
            if (mtkBean.getError_code() == 200) {  //请求成功
                dataBeanList = mtkBean.getData();
                // A full page keeps load-more on; fewer items, or no data list, marks no more
                // data. Example: 20 items keeps load-more, 13 ends it.
                if(dataBeanList!=null && dataBeanList.size()>=pageSize){
                    mBinding.refreshLayout.setNoMoreData(false);
                }else{
                    mBinding.refreshLayout.setNoMoreData(true);
                }

                if(dataBeanList != null){
                    // Appends only; the callers clear the list, and tell the adapter, before a new
                    // search or refresh.
                    allDataBeanList.addAll(dataBeanList);
                    miniItemAdapter.setList(allDataBeanList);
                    miniItemAdapter.notifyDataSetChanged();
                }
                // The empty view shows only when no page has produced items, so an empty later
                // page keeps the earlier results on screen.
                if(allDataBeanList == null || allDataBeanList.size() == 0){
                    mBinding.emptyLl.setVisibility(View.VISIBLE);
                    mBinding.historyLl.setVisibility(View.GONE);
                    mBinding.refreshLayout.setVisibility(View.GONE);
                }

            }else {
                // Any error_code other than 200 shows the server's message.
                ToastUtils.show(mtkBean.getMessage());
                // As on a network failure, the page that was refused is asked for again.
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        }

        // Both finish calls run on every path, so neither the refresh nor the load-more indicator
        // stays active.
        mBinding.refreshLayout.finishLoadMore();
        mBinding.refreshLayout.finishRefresh();
    }
    //添加搜索记录
    private void addSearchHistory(String keyWords) {
        // An empty keyword is never saved.
        if(TextUtils.isEmpty(keyWords)){
            return;
        }
        String jsonStr = SPUtils.getInstance(SPUtils.TKSP).
                getString(SPUtils.TKAPP_SEARCHHISTORY);
        if(TextUtils.isEmpty(jsonStr)){
             // With no stored history, parsing starts from an empty data array, so there is a list
             // to add the keyword to.
             jsonStr = "{\"data\" : []}";
        }
        TkSearchHistoryBean tkSearchHistoryBean = JSONObject.parseObject(jsonStr,TkSearchHistoryBean.class);
        ArrayList<String> datas = tkSearchHistoryBean.getData();

        // Duplicates are not stored; a new keyword is appended, saved as JSON, and the history
        // tags are rebuilt.
        if(!datas.contains(keyWords)){
            datas.add(keyWords);
            tkSearchHistoryBean.setData(datas);
            SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.TKAPP_SEARCHHISTORY, JSON.toJSONString(tkSearchHistoryBean));
            initHistory();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.searchIv:
                inputText = mBinding.searchET.getText().toString().trim();
                if("".equals(inputText)){
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                pageNum = 1;
                DevicesUtils.downSoftInputFromWindow(TKSearchActivity.this);
                allDataBeanList.clear();
                miniItemAdapter.notifyDataSetChanged();
                getMiniData(inputText);
                mBinding.historyLl.setVisibility(View.GONE);
                mBinding.emptyLl.setVisibility(View.GONE);
                mBinding.refreshLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.cleanHisIv:
                UmEvent.sendEvent(this,UmEvent.search_clear);
                // An empty string is stored, so initHistory then finds no history and removes the
                // tag views.
                SPUtils.getInstance(SPUtils.TKSP).put(SPUtils.TKAPP_SEARCHHISTORY,"");
                initHistory();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventBusMessage messageEvent) {
        switch (messageEvent.getMessage()) {
            case "CHANGE_COLLECT":
                // tag is an index into the current allDataBeanList; the flag is only changed when
                // the list reaches that index and the image id there is tagTwo. tagOne is the new
                // collect state as a numeric string. Integer.parseInt throws on any other text.
                int tag = messageEvent.getTag();
                String tagOne = messageEvent.getTagOne();
                if (tag < allDataBeanList.size() && allDataBeanList.get(tag).getImg_id().equals(messageEvent.getTagTwo())) {
                    allDataBeanList.get(tag).setIs_collect(Integer.parseInt(tagOne));
                }
                break;
            default:
                break;
        }
    }


}
