/*
 * Shows trade records as rows of a list view, one row per record. getView inflates the row, and
 * DynamicViewHolder binds its child views through xUtils injection. The row then gets name, time,
 * buy or sell text, stock and price, and the head photo is loaded with Universal Image Loader.
 * Tapping the photo hands the row position to DynamicClickListener, which reads context and
 * records straight from this adapter.
 */
package com.talnovio.lizijinfu_project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.HomeData_Bean;
import com.talnovio.lizijinfu_project.common.ImageDisplayer;
import com.talnovio.lizijinfu_project.user.ApiUrls;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DynamicAdapter extends BaseAdapter {

        /**
         * Package-private so that DynamicClickListener can start an activity with it.
         */
        Context context;
        private LayoutInflater inflater;
    //使用imageloader
    private DisplayImageOptions options = new DisplayImageOptions.Builder()

            .cacheInMemory(true)

            .cacheOnDisk(true)
            .showImageOnFail(R.drawable.person_image)
            .showImageForEmptyUri(R.drawable.person_image)
            .showImageOnLoading(R.drawable.person_image)
            .displayer(new ImageDisplayer(0))
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();


        /**
         * Package-private so that DynamicClickListener can look up the tapped record by position.
         */
        List<HomeData_Bean.ModelBean.OperateRecordlistBean> records;

        public DynamicAdapter(Context context,List<HomeData_Bean.ModelBean.OperateRecordlistBean> records) {

            super();
            this.context=context;
            this.records=records;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the record object.
            return position;
        }

        @Override

        public long getItemId(int position) {
            return position;
        }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
             // A new row is inflated on each call, and the holder injects its view fields from it
             // before any text is set.
             View  view = inflater.inflate(R.layout.layout_homedynamic_item, null);
            DynamicViewHolder viewHolder = new DynamicViewHolder(view);

        //设置数据
            viewHolder.nameView.setText(records.get(position).getName());
            viewHolder.timeView.setText(records.get(position).getTime());
            // State 1 is shown as a buy, and every other value falls to the sell text. Example:
            // state 1 with stockNum 200 reads 买入200股.
            if(records.get(position).getState()==1) {//买入
                viewHolder.operationView.setText("买入" + records.get(position).getStockNum()+"股");
        }
            else{//卖出
                viewHolder.operationView.setText("卖出" + records.get(position).getStockNum()+"股");
        }

            // The stock name is followed by its code in parentheses.
            viewHolder.stockNameView.setText(records.get(position).getStockName()+"(" + records.get(position).getStockCode()+")");

            // The position value is followed by a percent sign, so 30 shows as 30%.
            viewHolder.priceView.setText("买入价格：" + records.get(position).getPrice()+"，仓位占比" +  records.get(position).getPosition()+"%");
            // The head photo field is a path appended to ApiUrls.baseUrl. The options show
            // person_image while loading, on failure and for an empty URI.
            ImageLoader.getInstance().displayImage(ApiUrls.baseUrl+ records.get(position).getHeadPhoto(), viewHolder.headPhoto, options);
            // A new listener is made on each bind so that it captures this row's position.
            viewHolder.headPhoto.setOnClickListener(new DynamicClickListener(this,position));
            return view;
    }

    /**
     * Holds the row's child views, which x.view().inject fills in the constructor from the
     * ViewInject ids.
     */
    private class DynamicViewHolder extends RecyclerView.ViewHolder {
        //头像，名字，时间，操作（买入/卖出多少股），名称，价格/仓位占比
        @ViewInject(R.id.iv_head_homedynamic)
        private ImageView headPhoto;
        @ViewInject(R.id.tv_name_homedynamic)
        private  TextView nameView;
        @ViewInject(R.id.tv_buying_dunamic)
        private TextView operationView;
        @ViewInject(R.id.tv_time)
        private TextView timeView;
        @ViewInject(R.id.tv_stockname_homedynamic)
        private TextView stockNameView;
        @ViewInject(R.id.tv_price_homedynamic)
        private TextView priceView;

        public DynamicViewHolder(View view){
            super(view);

            x.view().inject(this,view);
        }


    }
}
