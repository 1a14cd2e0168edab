// Stand-in for QuickSDK's OrderInfo (a sign-in and billing SDK that is not rebuilt here): it keeps
// what is set and lists it.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setCpOrderID(String value) { fields.put("cpOrderID", value); }
    public void setGoodsName(String value) { fields.put("goodsName", value); }
    public void setCount(int value) { fields.put("count", value); }
    public void setAmount(double value) { fields.put("amount", value); }
    public void setGoodsID(String value) { fields.put("goodsID", value); }
    public void setGoodsDesc(String value) { fields.put("goodsDesc", value); }
    public void setExtrasParams(String value) { fields.put("extrasParams", value); }

    @Override
    public String toString() {
        return "OrderInfo" + fields;
    }
}
