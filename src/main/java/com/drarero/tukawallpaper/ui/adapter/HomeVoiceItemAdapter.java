/*
 * RecyclerView adapter that shows a checkbox beside each string in the list and tracks the
 * selection in two public lists: checkPositionlist holds the checked positions and
 * voiceCheckeddata the matching strings, in the order they were checked. onBindViewHolder restores
 * each checkbox from checkPositionlist and then attaches the listener in onchecked, which keeps
 * both lists in step. Taps on the image go to OnItemClickListener. For example, checking rows 2
 * then 5 gives [2, 5] and [list[2], list[5]], and unchecking row 2 leaves [5] and [list[5]].
 */
package com.drarero.tukawallpaper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarero.tukawallpaper.R;

import java.util.ArrayList;
import java.util.List;

public class HomeVoiceItemAdapter extends RecyclerView.Adapter<HomeVoiceItemAdapter.HomeListAdapterHolder> {

    private ArrayList<String> dataListBeans;
    private Context mContext;
    private View view;
    private OnItemClickListener listener;
    /**
     * Starts empty, so a checkbox can be toggled whether or not setList has run.
     */
    public List<Integer> checkPositionlist = new ArrayList<>();


    public ArrayList<String> voiceCheckeddata = new ArrayList<>();
    public HomeVoiceItemAdapter(Context mContext,ArrayList<String> list) {
        this.mContext = mContext;
        dataListBeans =list;
    }

    /**
     * Both selection lists are kept, so checked positions carry over to the new data by index
     * while voiceCheckeddata still holds the earlier strings.
     */
    public void setList(ArrayList<String> datalist){
        dataListBeans=datalist;
        if(checkPositionlist == null){
            checkPositionlist = new ArrayList<>();
        }
    }

    @Override
    public HomeVoiceItemAdapter.HomeListAdapterHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_homevoice_layout, viewGroup,false);
        return new HomeVoiceItemAdapter.HomeListAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeVoiceItemAdapter.HomeListAdapterHolder viewHolder, int position) {

        // The old listener is removed first so that setChecked below, on a recycled holder, does
        // not run the previous row's listener and change the selection lists.
        viewHolder.home_img_cb.setOnCheckedChangeListener(null);
        // The tag holds the position as an Integer so the contains checks in onchecked compare it
        // by value against checkPositionlist.
        viewHolder.home_img_cb.setTag(new Integer(position));
        if (checkPositionlist != null) {
            viewHolder.home_img_cb.setChecked(checkPositionlist.contains(new Integer(position)));
        } else {
            viewHolder.home_img_cb.setChecked(false);
        }
        onchecked(viewHolder, position);

        viewHolder.home_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);

            }
        });

    }

    private void onchecked(HomeListAdapterHolder viewHolder, int position) {
        viewHolder.home_img_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                String voice = dataListBeans.get(position);
                if (isChecked) {//选中状态，则进入需要添加进checkedlist
                    // The contains check stops a second add if the same position is reported
                    // checked again.
                    if (!checkPositionlist.contains(viewHolder.home_img_cb.getTag())) {
                        voiceCheckeddata.add(voice);
                        checkPositionlist.add(new Integer(position));
                    }
                } else {
                    if (checkPositionlist.contains(viewHolder.home_img_cb.getTag())) {
                        // remove(voice) drops only the first equal string, so duplicates in the list
                        // stay checked in voiceCheckeddata.
                        voiceCheckeddata.remove(voice);
                        // Boxing the position calls remove(Object), which removes the value; a
                        // bare int would call remove(int) and delete by index instead, and on [2,
                        // 5] index 5 is out of range.
                        checkPositionlist.remove(new Integer(position));
                    }
                }

            }

        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        if(dataListBeans==null) return 0;
        return dataListBeans.size();
    }


    public class HomeListAdapterHolder extends RecyclerView.ViewHolder {
        private final ImageView home_iv;
        private final CheckBox home_img_cb;



        public HomeListAdapterHolder(View itemView) {
            super(itemView);
            home_iv =itemView.findViewById(R.id.home_iv);
            home_img_cb= itemView.findViewById(R.id.home_img_cb);


        }

    }
}
