/*
 * Holds one ranking row as four strings. Unlike the Gson beans it has setters, because the row is
 * built field by field, and any field not set stays null.
 */
package com.talnovio.lizijinfu_project.bean;

/**
 * One row of ApiUrls.stockRankingListUrl, filled by hand from org.json (keys name, code, pricechange, changepercent).
 */
public class StockList_Bean {

    private String name;
    private String code;
    private String pricechange;
    /**
     * pricechange and changepercent are strings, so a caller comparing them numerically must parse
     * them first.
     */
    private String changepercent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPricechange() {
        return pricechange;
    }

    public void setPricechange(String pricechange) {
        this.pricechange = pricechange;
    }

    public String getChangepercent() {
        return changepercent;
    }

    public void setChangepercent(String changepercent) {
        this.changepercent = changepercent;
    }
}
