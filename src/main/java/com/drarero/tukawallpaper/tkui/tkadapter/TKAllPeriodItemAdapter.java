/*
 * Adapter for the list of periods: each row shows a period's number, send time and two names, plus
 * a nested three-column grid of its images built with TKImgItemAdapter. Tapping an image copies
 * the period's names onto every image bean and opens TKPeridoDetailActivity with the whole image
 * list and the tapped index, using the tapped image as a shared-element transition. It then
 * reports the row through the image listener. Tapping the row's header reports the row through the
 * item listener. Both listeners must be set before the user can tap, because neither call is
 * guarded.
 */
package com.drarero.tukawallpaper.tkui.tkadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;
import com.drarero.tukawallpaper.tkbean.HomeDateBean;
import com.drarero.tukawallpaper.tkui.tkpaper.TKPeridoDetailActivity;
import com.drarero.tukawallpaper.ui.adapter.FullyGridLayoutManager;
import com.drarero.tukawallpaper.utill.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class TKAllPeriodItemAdapter extends RecyclerView.Adapter<TKAllPeriodItemAdapter.HomeListAdapterHolder> {
    private Activity mContext;
    /**
     * Held by reference; rows read it again at click time, so changes to this list show up in
     * clicks without a rebind.
     */
    private ArrayList<HomeDateBean.DataBean.PeriodListBean> dataListBeans;
    /**
     * Overwritten by every inflation, so it only ever refers to the latest row view created.
     */
    private View view;
    private OnImgClickListener imgListener;
    private OnItemClickListener listener;

    public TKAllPeriodItemAdapter(Activity context, ArrayList<HomeDateBean.DataBean.PeriodListBean> dataBeans) {
        this.mContext = context;
        this.dataListBeans = dataBeans;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the rows to redraw.
     */
    public void setList(ArrayList<HomeDateBean.DataBean.PeriodListBean> dataBeans) {
        this.dataListBeans = dataBeans;
    }

    @NonNull
    @Override
    public HomeListAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tk_item_period_layout, parent, false);
        return new HomeListAdapterHolder(view);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull HomeListAdapterHolder holder, final int position) {
        // Stays empty when send_time is empty, so the number line then ends with just the two
        // spaces.
        String sendtime = "";
        if (!TextUtils.isEmpty(dataListBeans.get(position).getSend_time())) {
            // Three zeros are appended to the raw text before parsing, so "12" is parsed as
            // "12000".
            Date date = DateUtils.stringToDate(dataListBeans.get(position).getSend_time() + "000");
            sendtime = DateUtils.getWordTime(date);
        }
        // When a value is null its text is emptied, so a recycled holder keeps nothing of the
        // previous row. Both names must be non-null for either to be set.
        if (null != dataListBeans.get(position).getPeriod_times()) {
            // Yields text of the form 第N期 followed by two spaces and the formatted time.
            holder.timesTv.setText("第" + dataListBeans.get(position).getPeriod_times() + "期  " + sendtime);
        } else {
            holder.timesTv.setText("");
        }
        if (null != dataListBeans.get(position).getPeriod_name()
                && null != dataListBeans.get(position).getPeriod_f_name()
        ) {
            holder.nameTv.setText(dataListBeans.get(position).getPeriod_name());
            holder.fNameTv.setText(dataListBeans.get(position).getPeriod_f_name());
        } else {
            holder.nameTv.setText("");
            holder.fNameTv.setText("");
        }

        // A fresh layout manager and nested adapter are made on every bind, so a recycled row
        // never shows the previous period's images.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 3, OrientationHelper.VERTICAL, false);
        holder.imageRv.setLayoutManager(layoutManager);

        TKImgItemAdapter imgItemAdapter;
        imgItemAdapter = new TKImgItemAdapter(mContext, dataListBeans.get(position).getImg_list());
        holder.imageRv.setAdapter(imgItemAdapter);
        // Runs only when a nested image is tapped; index is the image's place within this period,
        // position is the period's row.
        imgItemAdapter.setOnItemClickListener((int index, ImageView itemIv) -> {
            if (dataListBeans == null || dataListBeans.size() == 0) {
                return;
            }
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(mContext, itemIv, TKPeridoDetailActivity.DETAIL_IMG_TKBIGIMG);
            // This is the same list the nested adapter holds, so the names written below stay on
            // those beans afterwards.
            ArrayList<HomeDateBean.DataBean.PeriodListBean.ImgListBean> listBeans = dataListBeans.get(position).getImg_list();

            for (int i = 0; i < listBeans.size(); i++) {
                // Every image carries its period's names into the detail screen, which receives
                // only the image list and not the period.
                listBeans.get(i).setPeriod_name(dataListBeans.get(position).getPeriod_name());
                listBeans.get(i).setPeriod_f_name(dataListBeans.get(position).getPeriod_f_name());
            }
            Intent intent = new Intent(mContext, TKPeridoDetailActivity.class);
            intent.putParcelableArrayListExtra("imglist", listBeans);
            intent.putExtra("click_position", index);
            intent.putExtra("periodId", "");
            intent.putExtra("from", "home");

            // The detail screen starts before the image listener is told, so the listener runs
            // while the transition is already under way.
            ActivityCompat.startActivity(mContext, intent, compat.toBundle());

            imgListener.onClick(position);
        });

        holder.periodTopLl.setOnClickListener(view -> listener.onClick(position));
    }

    public void setOnImgClickListener(OnImgClickListener listener) {
        this.imgListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list counts as empty, so the adapter can be built before data arrives.
     */
    @Override
    public int getItemCount() {
        if (dataListBeans == null) {
            return 0;
        }
        return dataListBeans.size();
    }

    /**
     * Looks up the row's views once so that binds do not search the layout again.
     */
    public class HomeListAdapterHolder extends RecyclerView.ViewHolder {
        private final TextView timesTv;
        private final TextView nameTv;
        private final TextView fNameTv;

        private final LinearLayout itemLl;
        private final RecyclerView imageRv;
        private final LinearLayout periodTopLl;

        public HomeListAdapterHolder(View itemView) {
            super(itemView);
            timesTv = itemView.findViewById(R.id.timesTv);
            fNameTv = itemView.findViewById(R.id.fnameTv);
            itemLl = itemView.findViewById(R.id.item_ll);
            imageRv = itemView.findViewById(R.id.imageRv);
            nameTv = itemView.findViewById(R.id.nameTv);
            periodTopLl = itemView.findViewById(R.id.periodTopLl);
        }
    }


    /**
     * Notified after the detail screen has been started from one of the row's images.
     */
    public interface OnImgClickListener {
        void onClick(int position);

    }

    /**
     * Notified when the header of the row at the given position is tapped.
     */
    public interface OnItemClickListener {
        void onClick(int position);

    }
}
