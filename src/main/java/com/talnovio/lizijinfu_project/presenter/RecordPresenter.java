/*
 * Serves two record screens. Each constructor sets one of the warehouse or position views and
 * leaves the other null. updateSetting and resetSetting forward to PositionRepository checkIn and
 * undoCheckIn with this presenter as listener. Callbacks route warehouse beans to warehouseView,
 * position beans to positionView, and the onResult flag chooses which view shows its empty state.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;
import android.util.Log;

import com.talnovio.lizijinfu_project.api.PositionRepository;
import com.talnovio.lizijinfu_project.bean.PositionRecord_Bean;
import com.talnovio.lizijinfu_project.bean.WarehouseRecord_Bean;
import com.talnovio.lizijinfu_project.contract.PositionRecordView;
import com.talnovio.lizijinfu_project.contract.WarehouseRecordView;
import com.talnovio.lizijinfu_project.callback.network.SignCallback;
import com.talnovio.lizijinfu_project.callback.ui.SwitchView;

public class RecordPresenter implements SwitchView, PositionRepository.PositionListener {

    private Context mContext;
    private PositionRecordView positionView;
    private WarehouseRecordView warehouseView;
    private SignCallback recordModel;

    /**
     * Only warehouseView is set here, so callbacks aimed at positionView need the other
     * constructor.
     */
    public RecordPresenter(Context context, WarehouseRecordView warehouseView) {
        this.mContext = context;
        this.warehouseView = warehouseView;
        recordModel = new PositionRepository();
    }

    /**
     * Only positionView is set here, so warehouse callbacks and onResult(true) need the other
     * constructor.
     */
    public RecordPresenter(Context context, PositionRecordView positionView) {
        this.mContext = context;
        this.positionView = positionView;
        recordModel = new PositionRepository();
    }

    @Override
    public void updateSetting(String id, String month) {
        recordModel.checkIn(id, month, this);
    }

    @Override
    public void resetSetting(String id, String month) {
        recordModel.undoCheckIn(id, month, this);
    }

    @Override
    public void onWarehouseRecord(WarehouseRecord_Bean bean) {

        warehouseView.showRecord(bean);
    }

    @Override
    public void onPositionRecord(PositionRecord_Bean bean) {
        positionView.showRecord(bean);
    }

    @Override
    public void onResult(String content, boolean flag) {
        Log.d("lzjf", content);
        // A flag of true targets the warehouse view and false the position view. content is only
        // logged under the tag "lzjf".
        if (flag) {
            warehouseView.showEmptyState();
        } else {
            positionView.showEmptyState();
        }
    }


}
