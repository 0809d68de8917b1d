/*
 * Declares how a page takes MineAttention_Bean.ListBean lists and further items with a page
 * number.
 */
package com.talnovio.lizijinfu_project.contract;

import com.talnovio.lizijinfu_project.bean.MineAttention_Bean;

import java.util.List;

/**
 * 我的关注的V层。
 */

public interface MineAttentionView {

    void showList(List<MineAttention_Bean.ListBean> list);

    void showMore(List<MineAttention_Bean.ListBean> list, int page);

}
