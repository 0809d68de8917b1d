/*
 * Declares how a page takes Academy_Bean.ListBean lists, further items with a page number, and
 * refresh and load-more finishing signals.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.Academy_Bean;

import java.util.List;

/**
 * 学院的V层，主要控制学院页面。
 */

public interface AcademyView {

    void showList(List<Academy_Bean.ListBean> list);

    void showMore(List<Academy_Bean.ListBean> list, int page);

    void finishRefresh();

    void finishLoadMore();

}
