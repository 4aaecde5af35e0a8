/*
 * Mirrors an order creation reply: a status code, a message and a DataBean with the order number
 * plus the payment fields. One class serves both payment paths, so whatever the reply omits stays
 * null, or 0 for timeStamp. A mapper fills all fields by property name.
 */
package com.drarero.tukawallpaper.tkbean;

/**
 * Order creation reply for both WeChat (prepayId, nonceStr, sign, timeStamp) and Alipay (orderInfo).
 */
public class ZfbOrderBean {

    private int error_code;
    private String message;
    /**
     * This is null when the reply has no data object, so check it before reading the order fields.
     */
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

    public static class DataBean {

        /**
         * This field keeps the reply's snake_case key, while the others are camelCase; each name
         * must match its key exactly for the mapper to fill it.
         */
        private String out_trade_no;
        private String orderInfo;
        private String prepayId;
        private String nonceStr;
        private String sign;
        /**
         * This is a long, unlike the String fields, so a missing key leaves it 0 instead of null.
         */
        private long timeStamp;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }
    }
}
