/*
 * Drives a drag-to-reorder list of groups. The adapter binds each GroupManageModel to a row
 * showing its name, avatar, and delete, edit and share icons, and passes delete and edit taps to
 * the listeners the caller has set. Each bind packs the avatar settings into a "|"-joined tag on
 * the sort handle. GroupDragItem reads that tag back from the pressed row to redraw the avatar on
 * the floating copy shown while dragging. setThemeModel must be called before the list creates its
 * first row, because GroupViewHolder reads the theme colours in its constructor.
 */
package kr.dralaria.myduty.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.List;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.GroupDefaultImageEnum;
import kr.dralaria.myduty.helpers.DrawableHelper;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ImageLoader;
import kr.dralaria.myduty.models.GroupManageModel;
import kr.dralaria.theme.models.ThemeModel;

public class GroupManageAdapter extends DragItemAdapter<GroupManageModel, GroupManageAdapter.GroupViewHolder> {
    private Context context;
    private EditGroupListener editGroupListener;
    private ByeGroupListener byeGroupListener;
    /**
     * These three values are passed unchanged to every GroupViewHolder, so the library knows the
     * layout to inflate, which child view starts a drag, and whether a long press starts one.
     */
    private int layoutResId;
    private int dragHandleId;
    private boolean dragOnLongPress;
    private String userId;
    private ThemeModel themeModel;

    /**
     * Stable ids are switched on so that each row keeps the id of its group while items are moved
     * around the list.
     */
    public GroupManageAdapter(Context context, List<GroupManageModel> list, int layoutId, int grabHandleId, boolean dragOnLongPress) {
        this.context = context;
        this.layoutResId = layoutId;
        this.dragHandleId = grabHandleId;
        this.dragOnLongPress = dragOnLongPress;
        this.userId = UserDataManager.getInstance().getUserModel().getUserId();

        setHasStableIds(true);
        setItemList(list);
    }

    @Override
    public long getUniqueItemId(int position) {
        // The group id must be a decimal string that fits in a long: "1024" gives 1024, while a
        // non-numeric id throws NumberFormatException. Ids should also differ between groups,
        // because they are reported as stable ids.
        long id = Long.parseLong(mItemList.get(position).getGroupId());
        return id;
    }

    public void setByeGroupListener(ByeGroupListener byeGroupListener) {
        this.byeGroupListener = byeGroupListener;
    }

    public void setEditGroupListener(EditGroupListener editGroupListener) {
        this.editGroupListener = editGroupListener;
    }

    public void setThemeModel(ThemeModel themeModel) {
        this.themeModel = themeModel;
    }

    /**
     * Like handleEditGroup, this ignores the tapped view and does nothing when no listener has
     * been set.
     */
    private void handleDeleteGroup(GroupManageModel item, View itemView) {
        if (byeGroupListener != null) {
            byeGroupListener.onByeGroup(item);
        }
    }

    private void handleEditGroup(GroupManageModel item, View itemView) {
        if (editGroupListener != null) {
            editGroupListener.onEditGroup(item);
        }
    }

    // Create a new views (invoked by the layout manager)
    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View view = (View) LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        GroupViewHolder groupViewHolder = new GroupViewHolder(view);
        return groupViewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(GroupViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);

        // Get the data model based on position
        GroupManageModel groupManageModel;
        groupManageModel = mItemList.get(position);

        if (position == 0)
            DebugLog.log("==================================================");
        DebugLog.log("GMAD | pos : " + position + ", name : " + groupManageModel.getName());

        viewHolder.nameTextView.setText(groupManageModel.getName());
        // The five fields go in a fixed order that GroupDragItem relies on: url, register time,
        // background type, background colour, image file name. A null file name becomes an empty
        // string, so a colour group gives e.g. "u|t|DEFAULT_COLOR|#FF8800|". Other null fields are
        // written by String.format as the text "null".
        viewHolder.dragImageView.setTag(String.format("%s|%s|%s|%s|%s", groupManageModel.getProfileImageUrl(), groupManageModel.getProfileImageUrlRegisterTime(), groupManageModel.getBackgroundType(), groupManageModel.getBackgroundColor(), (groupManageModel.getBackgroundImageFileName() != null ? groupManageModel.getBackgroundImageFileName() : "")));  // 나중에 DragItem 에서 복구하기 위함.

        // Only the three listed background types set the avatar; any other value leaves whatever
        // image the recycled row showed before.
        switch (groupManageModel.getBackgroundType()) {
            case "DEFAULT_IMAGE":
                GroupDefaultImageEnum groupDefaultImageEnum = GroupDefaultImageEnum.getGroupDefaultImageEnum(groupManageModel.getBackgroundImageFileName());
                if(groupDefaultImageEnum != null) viewHolder.profileImageView.setImageResource(groupDefaultImageEnum.getImageResourceId());
                else viewHolder.profileImageView.setImageResource(R.drawable.default_avatar);
                break;
            case "DEFAULT_COLOR":
                // The stored colour must be a string Color.parseColor accepts, such as "#FF8800";
                // otherwise it throws IllegalArgumentException.
                viewHolder.profileImageView.setImageDrawable(DrawableHelper.getColorDrawable(Color.parseColor(groupManageModel.getBackgroundColor())));
                break;
            case "USER_IMAGE":
                ImageLoader.loadImage(this.context, viewHolder.profileImageView, groupManageModel.getProfileImageUrl(), groupManageModel.getProfileImageUrlRegisterTime());
                break;
        }

        // Each lambda captures the model bound at this position, so every rebind replaces the
        // listeners with ones for the row's current item.
        viewHolder.deleteImageView.setOnClickListener((View itemView) -> {
                GroupManageAdapter.this.handleDeleteGroup(groupManageModel, itemView);
        });

        viewHolder.editImageView.setOnClickListener((View itemView) -> {
                GroupManageAdapter.this.handleEditGroup(groupManageModel, itemView);
        });

        // isShare only switches the share icon between its on and off images; the click listener
        // set on it has an empty body.
        viewHolder.shareImageView.setImageResource(groupManageModel.isShare() ? R.drawable.list_bt_share : R.drawable.list_bt_share_off);
        viewHolder.shareImageView.setOnClickListener((View itemView) -> {

        });
    }

    public class GroupViewHolder extends DragItemAdapter.ViewHolder {
        public ImageView deleteImageView;
        public ImageView profileImageView;
        public TextView nameTextView;
        public ImageView editImageView;
        public ImageView shareImageView;
        public ImageView dragImageView;

        /**
         * Reads dragHandleId, dragOnLongPress and themeModel from the enclosing adapter, so all
         * three must be in place before the first holder is built. The detail layout is hidden on
         * every row.
         */
        public GroupViewHolder(final View itemView) {
            // The adapter's dragOnLongPress flag is passed as the third argument to the DragItemAdapter.ViewHolder constructor.
            super(itemView, dragHandleId, dragOnLongPress);

            deleteImageView = itemView.findViewById(R.id.view_group_manage_field_delete_imageview);
            profileImageView = itemView.findViewById(R.id.view_group_manage_field_imageview);

            nameTextView = itemView.findViewById(R.id.view_group_manage_field_name_textview);
            FontManager.getInstance().changeTypeface(nameTextView);

            itemView.findViewById(R.id.view_group_manage_field_detail_layout).setVisibility(View.GONE);

            dragImageView = itemView.findViewById(R.id.view_group_manage_field_sort_imageview);
            editImageView = itemView.findViewById(R.id.view_group_manage_field_edit_imageview);
            shareImageView = itemView.findViewById(R.id.view_group_manage_field_share_imageview);

            itemView.setBackgroundColor(themeModel.getBackground());

            // 스타일 적용.
            int viewListTitle = themeModel.getViewSection().getViewListTitle();
            int viewListBorderBottom = themeModel.getViewSection().getViewListBorderBottom();

            nameTextView.setTextColor(viewListTitle);

            View line = itemView.findViewById(R.id.view_group_manage_field_bottom_line);
            line.setBackgroundColor(viewListBorderBottom);
        }

        /**
         * Returning true marks the long click as handled.
         */
        @Override
        public boolean onItemLongClicked(View view) {
            return true;
        }

        @Override
        public void onItemClicked(View view) {

        }
    }

    /**
     * Builds the floating view shown during a drag, keeping its own context so it can load user
     * images through ImageLoader.
     */
    public static class GroupDragItem extends DragItem {
        private Context context;

        public GroupDragItem(Context context, int layoutId) {
            super(context, layoutId);
            this.context = context;
        }

        /**
         * clickedView is the row being dragged and dragView is the floating copy. The detail
         * layout is hidden on both, while the edit and share icons are hidden only on the copy.
         * Avatar data comes from the tag written in onBindViewHolder, and the name is copied from
         * the row's own text.
         */
        @Override
        public void onBindDragView(View clickedView, View dragView) {
            // 디테일뷰 삭제.
            dragView.findViewById(R.id.view_group_manage_field_detail_layout).setVisibility(View.GONE);
            clickedView.findViewById(R.id.view_group_manage_field_detail_layout).setVisibility(View.GONE);

            // 에딧 뷰 삭제.
            dragView.findViewById(R.id.view_group_manage_field_edit_imageview).setVisibility(View.GONE);

            // 쉐어 뷰 삭제.
            dragView.findViewById(R.id.view_group_manage_field_share_imageview).setVisibility(View.GONE);

            // Parse group model information. 데이터 복구.
            ImageView dragImage = (ImageView) clickedView.findViewById(R.id.view_group_manage_field_sort_imageview);
            String tag = (String) dragImage.getTag();
            // The -1 limit keeps trailing empty fields, so "u|t|DEFAULT_COLOR|#FF8800|" splits
            // into five parts with an empty file name; without the limit it would give four and
            // the method would return. If any field itself contains "|", the count differs from
            // five, and the avatar, name and background of the copy are all left unchanged.
            String[] arrayGroupString = tag.split("[|]", -1);
            if (arrayGroupString.length != 5) return;

            String profileImageUrl = arrayGroupString[0];
            String profileImageUrlRegisterTime = arrayGroupString[1];
            String backgroundType = arrayGroupString[2];
            String backgroundColor = arrayGroupString[3];
            String backgroundImageFileName = arrayGroupString[4];

            // 이미지 프로필 복구
            ImageView profileImage = (ImageView) dragView.findViewById(R.id.view_group_manage_field_imageview);
            switch (backgroundType) {
                case "DEFAULT_IMAGE":
                    GroupDefaultImageEnum groupDefaultImageEnum = GroupDefaultImageEnum.getGroupDefaultImageEnum(backgroundImageFileName);
                    if(groupDefaultImageEnum != null) profileImage.setImageResource(groupDefaultImageEnum.getImageResourceId());
                    else profileImage.setImageResource(R.drawable.default_avatar);
                    break;
                case "DEFAULT_COLOR":
                    profileImage.setImageDrawable(DrawableHelper.getColorDrawable(Color.parseColor(backgroundColor)));
                    break;
                case "USER_IMAGE":
                    ImageLoader.loadImage(this.context, profileImage, profileImageUrl, profileImageUrlRegisterTime);
                    break;
            }

            // 닉네임 복구
            TextView groupName = (TextView) clickedView.findViewById(R.id.view_group_manage_field_name_textview);
            String orgText = groupName.getText().toString();
            TextView dragGroupName = (TextView) dragView.findViewById(R.id.view_group_manage_field_name_textview);
            dragGroupName.setText(orgText);
            // The copy's font is set here because its name view comes from its own inflated
            // layout, not through a GroupViewHolder.
            FontManager.getInstance().changeTypeface(dragGroupName);

            // 백그라운드 칼라 변경.
            int bgColor = dragView.getResources().getColor(R.color.calendar_gray_duty_text_color_blur);
            // The same blurred grey is given to the copy and, below, to its bottom line, so the
            // line blends into the copy's background.
            dragView.setBackgroundColor(bgColor);

            // 백그라운드 칼라 변경 (하단 줄도)
            View line = dragView.findViewById(R.id.view_group_manage_field_bottom_line);
            line.setBackgroundColor(bgColor);
        }
    }

    /**
     * 삭제 이벤트...
     */
    public interface ByeGroupListener {
        /**
         * Receives the model of the row whose delete icon was tapped.
         */
        void onByeGroup(GroupManageModel groupManageModel);
    }

    /**
     * 수정 이벤트...
     */
    public interface EditGroupListener {
        void onEditGroup(GroupManageModel groupManageModel);
    }
}
