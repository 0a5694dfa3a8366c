/*
 * Gson-mapped body of the channel response: a list of channels, each with a numeric id, a type
 * string and a display name, bound to snake_case JSON keys. Both classes are Serializable, which
 * Java serialization of the outer bean needs because it walks into every list element.
 */
package com.lanlator.fx.sdk.pay.api.respon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayChannelBean implements Serializable {

    /**
     * Null, not empty, when the key is absent from the JSON.
     */
    @SerializedName("pay_channel_list")
    private List<PayChannelListDTO> payChannelList;

    public List<PayChannelListDTO> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<PayChannelListDTO> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public static class PayChannelListDTO implements Serializable{
        /**
         * 支付渠道 id
         */
        @SerializedName("pay_channel_id")
        private Integer payChannelId;
        @SerializedName("type")
        private String type;
        @SerializedName("show_name")
        private String showName;

        /**
         * Returns null when the JSON carried no id, because the field is boxed.
         */
        public Integer getPayChannelId() {
            return payChannelId;
        }

        public void setPayChannelId(Integer payChannelId) {
            this.payChannelId = payChannelId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }
    }
}
