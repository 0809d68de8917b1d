/*
 * Shows one ReferenceDetails_Bean item as title, time and content. initView opens a loading
 * dialog, reads the "id" extra and creates a ReferencePresenter held as SpeedView. initData passes
 * the id to setSpeedLabel. The presenter replies through ReferenceDetailsView with showDetail or
 * showEmptyState, and both replies close the dialog.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseActivity;
import com.talnovio.lizijinfu_project.bean.ReferenceDetails_Bean;
import com.talnovio.lizijinfu_project.callback.ui.SpeedView;
import com.talnovio.lizijinfu_project.contract.ReferenceDetailsView;
import com.talnovio.lizijinfu_project.presenter.ReferencePresenter;
import com.talnovio.lizijinfu_project.widgets.LoadingDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_reference_details)
public class ReferenceDetailsActivity extends BaseActivity implements ReferenceDetailsView {

    @ViewInject(R.id.ll_back)
    private LinearLayout backView;

    @ViewInject(R.id.tv_title)
    private TextView titleView;

    @ViewInject(R.id.tv_time)
    private TextView timeView;

    @ViewInject(R.id.tv_content)
    private TextView contentView;

    @ViewInject(R.id.tv_no_data)
    private TextView emptyView;

    private SpeedView presenter;

    private String id;

    private LoadingDialog loadingDialog;


    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // A missing extra leaves id null, and initData passes it on unchanged.
        id = getIntent().getStringExtra("id");
        presenter = new ReferencePresenter(this,this);
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {
        presenter.setSpeedLabel(id);
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(new ReferenceDetailsBackClickListener(this));
    }



    @Override
    public void showDetail(ReferenceDetails_Bean resultBean) {
        // With no model, only emptyView is shown; the three text views keep their layout text.
        if (resultBean.getModel() != null) {
            emptyView.setVisibility(View.GONE);
            timeView.setText(resultBean.getModel().getTime());
            titleView.setText(resultBean.getModel().getTitle());
            // The content is prefixed with three spaces to indent its first line.
            contentView.setText("   "+resultBean.getModel().getContent());
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }
        loadingDialog.close();
    }

    @Override
    public void showEmptyState() {
        // Shows emptyView and closes the dialog without touching the text views.
        emptyView.setVisibility(View.VISIBLE);
        loadingDialog.close();
    }
}
