/*
 * Has no error_code or message, unlike the other replies here, so success cannot be checked from
 * this bean; only the presence of data shows a result. Until set, data and typeList are null.
 */
package com.drarero.tukawallpaper.tkbean;

import java.util.ArrayList;

/**
 * Type list reply; id is the type id the image list is loaded by.
 */
public class TKTypeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * camelCase, unlike the snake_case keys used elsewhere.
         */
        private ArrayList<TypeListBean> typeList;

        public ArrayList<TypeListBean> getTypeList() {
            return typeList;
        }

        public void setTypeList(ArrayList<TypeListBean> typeList) {
            this.typeList = typeList;
        }

        public static class TypeListBean {

            /**
             * A string id that TKReqest.getImgListByType posts as type_id.
             */
            private String id;
            private String name;
            /**
             * Kept as a string; nothing here parses or checks the colour format.
             */
            private String bg_color;
            private String type_img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBg_color() {
                return bg_color;
            }

            public void setBg_color(String bg_color) {
                this.bg_color = bg_color;
            }

            public String getType_img() {
                return type_img;
            }

            public void setType_img(String type_img) {
                this.type_img = type_img;
            }
        }
    }
}
