/*
 * Lists favorites in a RecyclerView with two row types: entries with an article photo use the
 * picture layout, and the rest use a text-only layout. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and attaches one
 * listener object per action. Those listeners update the bean's isSelect flag and forward events
 * to the FavoriteItemListener given to setListener, so setListener has to be called before any row
 * is tapped. The beans' isShow and isSelect flags drive the checkbox column.
 */
package com.talnovio.lizijinfu_project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.MyFavorite_Bean;
import com.talnovio.lizijinfu_project.user.ApiUrls;
import com.talnovio.lizijinfu_project.util.DateUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<MyFavorite_Bean.ListBean> favorites;
    /**
     * Package-private so the click listener classes can call it. It stays null until setListener
     * runs, and every listener calls it directly.
     */
    FavoriteItemListener listener;

    public FavoriteAdapter(Context mContext, List<MyFavorite_Bean.ListBean> favorites) {
        this.mContext = mContext;
        this.favorites = favorites;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType is neither 0 nor 1; getItemViewType only returns those two
        // values.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_myfavorite_item, parent, false);
                viewHolder = new FavoritePhotoViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_my_collection_two, parent, false);
                viewHolder = new FavoriteTextViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //绑定数据
        MyFavorite_Bean.ListBean favorite = favorites.get(position);
        // Re-derives the type from the bean, so the cast below matches the holder that
        // onCreateViewHolder made for that type.
        switch (getItemViewType(position)) {
            case 0:
                FavoritePhotoViewHolder photoViewHolder = (FavoritePhotoViewHolder) holder;
                photoViewHolder.titleView.setText(favorite.getTitle());
                photoViewHolder.timeView.setText(DateUtils.formatRelativeDateTime(favorite.getTime()));
                // The tag records which photo this holder should show.
                // FavoriteImageLoadingListener uses it to drop a bitmap that arrives after the
                // holder was rebound to another item.
                photoViewHolder.pictureView.setTag(favorite.getArticlePhoto());
                ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + favorite.getArticlePhoto(), photoViewHolder.pictureView, new FavoriteImageLoadingListener(this, photoViewHolder, favorite));
                // isShow shows or hides the whole checkbox area, while isSelect sets the tick
                // inside it.
                if (favorite.isShow) {
                    photoViewHolder.checkContainer.setVisibility(View.VISIBLE);
                } else {
                    photoViewHolder.checkContainer.setVisibility(View.GONE);
                }
                photoViewHolder.checkBox.setChecked(favorite.isSelect);
                // Four listeners are created on each bind so they capture this favorite and
                // position: one for the checkbox, one for its container, and a click and a long
                // click on the content.
                photoViewHolder.checkBox.setOnClickListener(new PhotoCheckClickListener(this, favorite, photoViewHolder, position));
                photoViewHolder.checkContainer.setOnClickListener(new PhotoRowClickListener(this, favorite, photoViewHolder, position));
                photoViewHolder.contentLayout.setOnClickListener(new PhotoItemClickListener(this, position));
                photoViewHolder.contentLayout.setOnLongClickListener(new PhotoItemLongClickListener(this, position));
                break;
            case 1:
                FavoriteTextViewHolder textViewHolder = (FavoriteTextViewHolder) holder;
                textViewHolder.titleView.setText(favorite.getTitle());
                textViewHolder.timeView.setText(DateUtils.formatRelativeDateTime(favorite.getTime()));
                if (favorite.isShow) {
                    textViewHolder.checkContainer.setVisibility(View.VISIBLE);
                } else {
                    textViewHolder.checkContainer.setVisibility(View.GONE);
                }
                textViewHolder.checkBox.setChecked(favorite.isSelect);
                textViewHolder.checkBox.setOnClickListener(new TextCheckClickListener(this, favorite, textViewHolder, position));
                textViewHolder.checkContainer.setOnClickListener(new TextRowClickListener(this, favorite, textViewHolder, position));
                textViewHolder.contentLayout.setOnClickListener(new TextItemClickListener(this, position));
                textViewHolder.contentLayout.setOnLongClickListener(new TextItemLongClickListener(this, position));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only a null photo path selects the text layout, so an empty string still counts as a
        // photo row.
        return favorites.get(position).getArticlePhoto() != null ? 0 : 1;
    }

    //创建点击事件的接口
    public interface FavoriteItemListener {
        /**
         * Called when the content area of a row is tapped.
         */
        void onItemClick(View view, int position);

        /**
         * Called after a row's isSelect flag has changed, whether from the checkbox or from its
         * container.
         */
        void onCheckChanged(int position);

        /**
         * Called on a long press of the content area; the listeners report the press as consumed.
         */
        void onItemLongClick(View view, int position);
    }

    //提供set方法
    public void setListener(FavoriteItemListener listener) {
        // Replaces any earlier listener, because only one is held.
        this.listener = listener;
    }


    /**
     * Removes the first equal entry from the list the adapter was built with. No notify call is
     * made here, so the rows change only when the RecyclerView is refreshed.
     */
    public void removeFavorite(MyFavorite_Bean.ListBean favorite) {
        favorites.remove(favorite);
    }

    /**
     * Returns the bean at an adapter position, such as one passed to a listener callback.
     */
    public MyFavorite_Bean.ListBean getFavorite(int position) {
        return favorites.get(position);
    }

    /**
     * Holder for photo rows; package-private so the image and click listener classes can reach its
     * views.
     */
    class FavoritePhotoViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_myfavorite)
        TextView titleView;
        @ViewInject(R.id.iv_myfavorite)
        ImageView pictureView;
        @ViewInject(R.id.time_myfavorite)
        TextView timeView;
        @ViewInject(R.id.ck_CheckBox_myfavorite)
        CheckBox checkBox;
        @ViewInject(R.id.rl_CheckBox_myfavorite)
        RelativeLayout checkContainer;
        @ViewInject(R.id.rl_content)
        RelativeLayout contentLayout;

        public FavoritePhotoViewHolder(View view) {
            super(view);
            x.view().inject(this, view);

        }
    }

    /**
     * Holder for text rows. It uses the same checkbox, container and content ids as the photo
     * layout but has no image.
     */
    class FavoriteTextViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.tv_conten_classroomstudy_item)
        TextView titleView;
        @ViewInject(R.id.tv_classroomstudy_time)
        TextView timeView;
        @ViewInject(R.id.ck_CheckBox_myfavorite)
        CheckBox checkBox;
        @ViewInject(R.id.rl_CheckBox_myfavorite)
        RelativeLayout checkContainer;
        @ViewInject(R.id.rl_content)
        RelativeLayout contentLayout;

        public FavoriteTextViewHolder(View view) {
            super(view);
            x.view().inject(this, view);

        }
    }

}
