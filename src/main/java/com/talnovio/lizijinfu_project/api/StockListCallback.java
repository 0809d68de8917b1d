/*
 * Parses the stock ranking reply for StockRepository into a list of StockList_Bean by hand with
 * org.json, reading four string fields from each element of the "list" array. The listener gets
 * either the complete list through onStockList or a failure through onFailed. Network errors are
 * reported the same way with the exception text appended. The cancel and finish hooks are empty.
 */
package com.talnovio.lizijinfu_project.api;

import android.util.Log;

import com.talnovio.lizijinfu_project.bean.StockList_Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

class StockListCallback implements Callback.CommonCallback<String> {
    final StockRepository owner;
    final StockRepository.StockListener listener;

    StockListCallback(StockRepository owner, StockRepository.StockListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {

        // The list is filled completely before it is handed over, so one bad element discards all
        // earlier ones and the listener never sees a partial list.
        List<StockList_Bean> StockList = new ArrayList<StockList_Bean>();
        try {
            // getJSONArray and getString throw if a key is missing. The catch below prints
            // the trace and reports onFailed to the listener.
            JSONObject jsonObject1 = new JSONObject(result);
            JSONArray jsonArray = jsonObject1.getJSONArray("list");
            // For a reply such as
            // {"list":[{"name":"A","code":"1","pricechange":"0.1","changepercent":"2"}]} the loop
            // runs once and the list holds one bean.
            for (int i = 0; i < jsonArray.length(); i++) {
                StockList_Bean StockList_Bean = new StockList_Bean();
                // 获取JsonArray中单个对象数据
                JSONObject jsonObjec3t = (JSONObject) jsonArray.opt(i);
                // 获取单个股票对象中的数据
                StockList_Bean.setName(jsonObjec3t.getString("name"));
                // getString turns a numeric value into its text, so "pricechange": -0.5 is stored
                // as "-0.5".
                StockList_Bean.setCode(jsonObjec3t.getString("code"));
                StockList_Bean.setPricechange(jsonObjec3t.getString("pricechange"));
                StockList_Bean.setChangepercent(jsonObjec3t.getString("changepercent"));
                // Beans are appended in array order, so the server's ranking order is kept.
                StockList.add(StockList_Bean);
            }
            // Reached only when every element parsed; an empty "list" array delivers an empty
            // list, not a failure.
            listener.onStockList(StockList);
        } catch (JSONException e) {
            e.printStackTrace();
            // The JSON error text is appended, so the listener can tell a malformed body from a
            // network failure.
            listener.onFailed("错误信息" + e.toString());
        }
    }


    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // There is no else branch: every error, HTTP or not, reaches onFailed with its toString
        // appended.
        if (ex instanceof HttpException) { // 网络错误
            HttpException httpEx = (HttpException) ex;
            int responseCode = httpEx.getCode();
            Log.v("lzjf", "网络错误，" + httpEx.getMessage() + "," + httpEx.getResult());
        }

        listener.onFailed("错误信息" + ex.toString());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
