package com.talnovio.lizijinfu_project.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 自选股: one favourite stock in the local database (lzjf.db). The quote fields are not stored:
 * the market screen fills them from the latest quotes.
 */
@Table(name = "favorite_stock")
public class FavoriteStock {

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "code")
    private String code;
    @Column(name = "name")
    private String name;
    @Column(name = "market")
    private String market;

    /** 现价 */
    private String nowPrice = "";
    /** 涨跌幅 */
    private String diff_rate = "";

    /** 编辑状态: row checked */
    public boolean isSelect;
    /** 编辑状态: check box shown */
    public boolean isShow;

    public FavoriteStock() {
    }

    public FavoriteStock(String code, String name, String market) {
        this.code = code;
        this.name = name;
        this.market = market;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getMarket() {
        return market;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getDiff_rate() {
        return diff_rate;
    }

    public void setDiff_rate(String diff_rate) {
        this.diff_rate = diff_rate;
    }
}
