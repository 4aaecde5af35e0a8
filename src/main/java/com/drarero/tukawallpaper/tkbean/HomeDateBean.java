/*
 * Data model for the period list response: a status code and message wrap a DataBean, which holds
 * the periods, and each period holds its images. PeriodListBean and ImgListBean implement
 * Parcelable so they can travel in a Parcel. Each one is rebuilt by its CREATOR through a
 * protected constructor that reads fields in exactly the order writeToParcel wrote them. A
 * period's image list is written and read as a nested typed list using ImgListBean.CREATOR. The
 * outer bean and DataBean are plain holders and are not parcelable.
 */
package com.drarero.tukawallpaper.tkbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeDateBean {

    /**
     * Status value of the response; this model names it error_code, not code as in BaseNoBean.
     */
    private int error_code;
    private String message;
    private DataBean data;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the list of periods; not parcelable, so only the PeriodListBean items inside it can be
     * put into a Parcel.
     */
    public static class DataBean {
        private ArrayList<PeriodListBean> period_list;

        public ArrayList<PeriodListBean> getPeriod_list() {
            return period_list;
        }

        public void setPeriod_list(ArrayList<PeriodListBean> period_list) {
            this.period_list = period_list;
        }

        /**
         * One period with its metadata strings and its images, parcelable so a period can be
         * passed whole.
         */
        public static class PeriodListBean implements Parcelable {

            private String period_id;
            private String period_times;
            private String period_name;
            private String period_f_name;
            private String send_time;
            private ArrayList<ImgListBean> img_list;

            /**
             * No-argument constructor kept alongside the Parcel one so instances can still be
             * created empty and filled through the setters.
             */
            public PeriodListBean() {
            }

            /**
             * Reads fields in the same order writeToParcel writes them: five strings, then the
             * image list. Adding, removing or reordering a field in one method without the other
             * shifts every later read onto the wrong data.
             */
            protected PeriodListBean(Parcel in) {
                period_id = in.readString();
                period_times = in.readString();
                period_name = in.readString();
                period_f_name = in.readString();
                send_time = in.readString();
                // Rebuilds the images with ImgListBean.CREATOR. A null list written by
                // writeTypedList comes back as null here, not as an empty list.
                img_list = in.createTypedArrayList(ImgListBean.CREATOR);
            }

            /**
             * Used by Parcel and Bundle readers to rebuild PeriodListBean objects and typed arrays
             * of them.
             */
            public static final Creator<PeriodListBean> CREATOR = new Creator<PeriodListBean>() {
                @Override
                public PeriodListBean createFromParcel(Parcel in) {
                    return new PeriodListBean(in);
                }

                @Override
                public PeriodListBean[] newArray(int size) {
                    return new PeriodListBean[size];
                }
            };

            public String getPeriod_id() {
                return period_id;
            }

            public void setPeriod_id(String period_id) {
                this.period_id = period_id;
            }

            public String getPeriod_times() {
                return period_times;
            }

            public void setPeriod_times(String period_times) {
                this.period_times = period_times;
            }

            public String getPeriod_name() {
                return period_name;
            }

            public void setPeriod_name(String period_name) {
                this.period_name = period_name;
            }

            public String getPeriod_f_name() {
                return period_f_name;
            }

            public void setPeriod_f_name(String period_f_name) {
                this.period_f_name = period_f_name;
            }

            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }

            public ArrayList<ImgListBean> getImg_list() {
                return img_list;
            }

            public void setImg_list(ArrayList<ImgListBean> img_list) {
                this.img_list = img_list;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order here is the contract with the Parcel constructor above.
                dest.writeString(period_id);
                dest.writeString(period_times);
                dest.writeString(period_name);
                dest.writeString(period_f_name);
                dest.writeString(send_time);
                // Each image is flattened through its own writeToParcel. A null img_list is
                // written as a marker that reads back as null.
                dest.writeTypedList(img_list);
            }

            @Override
            public int describeContents() {
                // Zero because no field holds a file descriptor.
                return 0;
            }

            /**
             * One image entry, which repeats the period id and names so it can be used without its
             * parent period.
             */
            public static class ImgListBean implements Parcelable {

                private String img_url;
                private String img_id;
                private String is_vip;
                private String period_id;
                private String period_name;
                private String period_f_name;
                /**
                 * Kept as an int while is_vip is a String, so it goes through writeInt/readInt
                 * instead of the string calls.
                 */
                private int is_collect;

                public ImgListBean() {
                }

                /**
                 * Same ordering rule as the period: six strings, then the int, matching
                 * writeToParcel below.
                 */
                protected ImgListBean(Parcel in) {
                    img_url = in.readString();
                    img_id = in.readString();
                    is_vip = in.readString();
                    period_id = in.readString();
                    period_name = in.readString();
                    period_f_name = in.readString();
                    // Must stay last to match the final writeInt; reading it earlier would pull a
                    // string slot as an int.
                    is_collect = in.readInt();
                }

                public static final Creator<ImgListBean> CREATOR = new Creator<ImgListBean>() {
                    @Override
                    public ImgListBean createFromParcel(Parcel in) {
                        return new ImgListBean(in);
                    }

                    @Override
                    public ImgListBean[] newArray(int size) {
                        return new ImgListBean[size];
                    }
                };

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Write order: img_url, img_id, is_vip, period_id, period_name, period_f_name,
                    // then is_collect.
                    dest.writeString(img_url);
                    dest.writeString(img_id);
                    dest.writeString(is_vip);
                    dest.writeString(period_id);
                    dest.writeString(period_name);
                    dest.writeString(period_f_name);
                    dest.writeInt(is_collect);
                }

                public String getPeriod_f_name() {
                    return period_f_name;
                }

                public void setPeriod_f_name(String period_f_name) {
                    this.period_f_name = period_f_name;
                }

                public String getIs_vip() {
                    return is_vip;
                }

                public void setIs_vip(String is_vip) {
                    this.is_vip = is_vip;
                }

                public String getPeriod_id() {
                    return period_id;
                }

                public void setPeriod_id(String period_id) {
                    this.period_id = period_id;
                }

                public String getPeriod_name() {
                    return period_name;
                }

                public void setPeriod_name(String period_name) {
                    this.period_name = period_name;
                }

                public String getImg_url() {
                    return img_url;
                }

                public void setImg_url(String img_url) {
                    this.img_url = img_url;
                }

                public String getImg_id() {
                    return img_id;
                }

                public void setImg_id(String img_id) {
                    this.img_id = img_id;
                }

                public int getIs_collect() {
                    return is_collect;
                }

                public void setIs_collect(int is_collect) {
                    this.is_collect = is_collect;
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }
    }
}
