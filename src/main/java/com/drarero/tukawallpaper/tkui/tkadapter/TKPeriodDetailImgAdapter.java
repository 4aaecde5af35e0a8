/*
 * Pages full-size images from a list of image beans in a ViewPager. Each page inflates a layout,
 * loads the bean's URL through GlideUtils into its image view, and shows or hides a lock overlay
 * from the shared lock flag. Because getItemPosition returns POSITION_NONE, calling
 * notifyDataSetChanged after setLock or setArrayList makes the pager rebuild every live page, so
 * the new flag or list takes effect.
 */
package com.drarero.tukawallpaper.tkui.tkadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.utill.GlideUtils;

import java.util.ArrayList;

public class TKPeriodDetailImgAdapter extends PagerAdapter {
    /**
     * May be null, in which case getCount reports zero pages.
     */
    private ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> imageUrls;
    public static final String TAG = TKPeriodDetailImgAdapter.class.getSimpleName();
    private Activity activity;
    private String imgurl;
    /**
     * Overwritten by each instantiateItem call, so it points at the last page built, which with
     * off-screen preloading need not be the visible one.
     */
    private ImageView imageView;

    /**
     * Read only in instantiateItem, so a change reaches only pages built afterwards.
     */
    private boolean lock  = false;
    public void setLock(boolean lock){
        this.lock = lock ;
    }
    public boolean getLock(){
        return lock;
    }
    /**
     * The current value is copied onto each image view as its page is built, so set it before
     * pages exist.
     */
    public View.OnClickListener mOnItemClickListener;//声明自定义的监听接口

    public void setArrayList(ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> imageUrls){
        this.imageUrls = imageUrls;
    }
    public ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> getArrayList(){
        return imageUrls;
    }

    public TKPeriodDetailImgAdapter(ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> arrayList, Activity activity) {

        this.imageUrls = arrayList;
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is keyed by its own root view, the object instantiateItem returns.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);


    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        imgurl  =  imageUrls.get(position).getImg_url();
        // Inflated without a parent, so the root's XML layout params are ignored. The view is
        // attached by addView below.
        View view = LayoutInflater.from(activity).inflate(R.layout.tk_bigimg_item,null);
        imageView = view.findViewById(R.id.bigimg);
        RelativeLayout lockRl = view.findViewById(R.id.lockRl);
        if(lock){
            lockRl.setVisibility(View.VISIBLE);
        }
        else{
            lockRl.setVisibility(View.GONE);
        }
        GlideUtils.showImg(activity,imgurl,imageView);
        imageView.setOnClickListener(mOnItemClickListener);

        container.addView(view);
        return view;

    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {   this.mOnItemClickListener = onItemClickListener;  }


    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-create all live
        // pages.
        return POSITION_NONE;
    }

    public View getView(){
        // Returns the image view of the most recently built page.
        return imageView;
    }

}
