/*
 * Drives a drag-reorderable list of group members, where each GroupMemberManageModel row shows a
 * profile image, a hamster or self badge, a leader mark, an optional delete button and the name.
 * onBindViewHolder also writes two view tags: the delete state as "visible" or "gone", and a
 * "url|registerTime|isHamster|isHost" string. MemberDragItem reads those tags back from the
 * pressed row to draw the floating copy during a drag, so both sides must keep the same format.
 * Member removal goes out through ByeMemberListener, while a leader change is posted on the
 * default EventBus; neither handler edits the list here.
 */
package kr.dralaria.myduty.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.HamsterDefaultImageEnum;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ImageLoader;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.GroupMemberManageModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * Rows live in the base class's mItemList, set through setItemList in the constructor. That list
 * is read by position while binding and searched with indexOf in the delete handler.
 */
public class GroupMemberManageAdapter extends DragItemAdapter<GroupMemberManageModel, GroupMemberManageAdapter.MemberViewHolder> {

    private final Context context;

    /**
     * Row layout inflated for every holder. It must contain every view id MemberViewHolder looks
     * up, because the holder uses those views without null checks.
     */
    private final int layoutResId;
    /**
     * Id of the view that starts a drag, handed to every holder.
     */
    private final int grabHandleId;
    private final boolean dragOnLongPress;
    /**
     * When false the delete button is GONE and the leader icon only marks the host.
     */
    private final boolean deleteVisible;

    /**
     * May stay null; then taps on the delete button do nothing.
     */
    private ByeMemberListener byeMemberListener;
    /**
     * Read by every MemberViewHolder constructor for the row and text colors.
     */
    private ThemeModel themeModel;

    /**
     * Every view holder is created with the dragOnLongPress flag given here. setThemeModel must be
     * called before the first view holder is created, because the holder constructor reads themeModel.
     */
    public GroupMemberManageAdapter(Context context, ArrayList<GroupMemberManageModel> list, int layoutResId, int grabHandleId, boolean dragOnLongPress, boolean deleteVisible) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.grabHandleId = grabHandleId;
        this.dragOnLongPress = dragOnLongPress;
        this.deleteVisible = deleteVisible; // 멤버삭제, 리더설정 활성화 여부

        // Stable ids come from getUniqueItemId, so user ids must be unique within the list.
        setHasStableIds(true);
        setItemList(list);
    }

    @Override
    public long getUniqueItemId(int position) {
        // The user id string is parsed as a decimal long, e.g. "1024" gives item id 1024. An id
        // that is not a number in long range throws NumberFormatException.
        return Long.parseLong(mItemList.get(position).getUserId());
    }

    public void setByeMemberListener(ByeMemberListener byeMemberListener) {
        this.byeMemberListener = byeMemberListener;
    }

    public void setThemeModel(ThemeModel themeModel) {
        this.themeModel = themeModel;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the layout's width and height params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new MemberViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final GroupMemberManageModel model = mItemList.get(position);
        // Prints a separator whenever row 0 is bound, which splits successive bind passes in the
        // log.
        if (position == 0) {
            DebugLog.log("==================================================");
        }
        DebugLog.log("GMMAD | pos : " + position + ", name : " + model.getName());

        // 멤버 삭제 여부
        holder.deleteImageView.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
        // MemberDragItem.onBindDragView reads this tag and compares it with exactly "visible".
        holder.deleteImageView.setTag(deleteVisible ? "visible" : "gone");
        // The index is looked up when the button is tapped, so it follows rows that were
        // reordered after binding.
        holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (byeMemberListener != null) {
                    // indexOf returns -1 if the model has left the list since binding, and the
                    // listener receives that value as is.
                    byeMemberListener.byeMember(mItemList.indexOf(model), model);
                }
            }
        });

        // 프로필 이미지 및 Tag 설정
        holder.dragImageView.setTag(String.format("%s|%s|%s|%s", model.getProfileImageUrl(), model.getProfileImageUrlRegisterTime(), Boolean.toString(model.isHamster()), Boolean.toString(model.isHost())));
        // A recycled holder drops the badge of the member it showed before.
        holder.profileBadgeImageView.setVisibility(View.GONE);
        // Hamster rows get the hamster badge, and their image is either a built-in drawable or a
        // loaded URL.
        if (model.isHamster()) {
            holder.profileBadgeImageView.setVisibility(View.VISIBLE);
            holder.profileBadgeImageView.setImageResource(R.drawable.member_type_ham);

            // 기본 제공 이미지 or 유저 업로드 이미지 구분
            String[] profileImageURLSplit = model.getProfileImageUrl().split("[/]");
            HamsterDefaultImageEnum hamsterDefaultImageEnum = HamsterDefaultImageEnum.getHamsterDefaultImageEnumByFilename(profileImageURLSplit[profileImageURLSplit.length - 1]);
            // null means the file name is not a built-in hamster image, so the URL is loaded with
            // its register time instead.
            if (hamsterDefaultImageEnum == null) {
                ImageLoader.loadImage(context, holder.profileImageView, model.getProfileImageUrl(), model.getProfileImageUrlRegisterTime());
            } else {
                holder.profileImageView.setImageResource(hamsterDefaultImageEnum.getImageResourceId());
            }
        } else {
            // 본인 이미지인 겨우 표시
            if (UserDataManager.getInstance().getUserModel().getUserId().equals(model.getUserId())) {
                holder.profileBadgeImageView.setVisibility(View.VISIBLE);
                holder.profileBadgeImageView.setImageResource(R.drawable.member_type_me);
            }

            // 이미지 로딩
            ImageLoader.loadImage(context, holder.profileImageView, model.getProfileImageUrl(), model.getProfileImageUrlRegisterTime());
        }

        // 그룹 리더 체크
        if (deleteVisible) {
            // Editable mode: the icon acts as a control that asks for a leader change.
            holder.leaderImageView.setOnClickListener((view) -> {
                // Tapping the current host does nothing. Tapping any other member posts
                // EVENT_CHANGE_GROUP_LEADER with that member's user id.
                if (model.isHost()) return;
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_CHANGE_GROUP_LEADER, model.getUserId()));
            });
            // INVISIBLE keeps the icon's space, so hamster rows stay aligned. Only non-hamster
            // rows show the on or off icon.
            holder.leaderImageView.setVisibility(View.INVISIBLE);
            if (!model.isHamster()) {
                holder.leaderImageView.setVisibility(View.VISIBLE);
                holder.leaderImageView.setImageResource(model.isHost() ? R.drawable.member_type_leader : R.drawable.member_type_leader_off);
            }
        } else {
            // Read-only mode: only the host's row shows the leader icon, and there is no off
            // state.
            holder.leaderImageView.setVisibility(View.INVISIBLE);
            if (model.isHost()) {
                holder.leaderImageView.setVisibility(View.VISIBLE);
                holder.leaderImageView.setImageResource(R.drawable.member_type_leader);
            }
        }

        // 멤버 이름
        holder.nameTextView.setText(model.getName());
    }

    public interface ByeMemberListener {
        /**
         * index is the model's position in the list at tap time, or -1 if it is no longer there.
         */
        void byeMember(int index, final GroupMemberManageModel model);
    }

    /**
     * Non-static so its constructor can read the adapter's grabHandleId, dragOnLongPress and
     * themeModel.
     */
    public class MemberViewHolder extends DragItemAdapter.ViewHolder {
        public ImageView deleteImageView;
        public ImageView profileImageView;
        public ImageView profileBadgeImageView; // 햄스터 or 본인 뱃지이미지
        public TextView nameTextView;
        public ImageView leaderImageView;
        public ImageView dragImageView;

        public MemberViewHolder(final View itemView) {
            // The third argument is the adapter's dragOnLongPress flag; with false a drag starts
            // only from the grabHandleId view.
            super(itemView, grabHandleId, dragOnLongPress);

            // Every id must exist in layoutResId, because onBindViewHolder uses these fields
            // without null checks.
            deleteImageView = (ImageView) itemView.findViewById(R.id.view_group_member_manage_field_delete_imageview);
            profileImageView = (ImageView) itemView.findViewById(R.id.view_group_member_manage_field_profile_imageview);
            profileBadgeImageView = (ImageView) itemView.findViewById(R.id.view_group_member_manage_field_profile_badge_imageview);
            nameTextView = (TextView) itemView.findViewById(R.id.view_group_member_manage_field_name_textview);
            leaderImageView = (ImageView) itemView.findViewById(R.id.view_group_member_manage_field_leader_imageview);
            dragImageView = (ImageView) itemView.findViewById(R.id.view_group_member_manage_field_drag_imageview);

            FontManager.getInstance().changeTypeface(nameTextView);

            // Row background, name color and bottom divider color are set here from themeModel
            // once per holder, not on each bind.
            itemView.setBackgroundColor(themeModel.getBackground());
            int viewListTitle = themeModel.getViewSection().getViewListTitle();
            int viewListBorderBottom = themeModel.getViewSection().getViewListBorderBottom();
            nameTextView.setTextColor(viewListTitle);
            itemView.findViewById(R.id.view_group_member_manage_field_bottom_line).setBackgroundColor(viewListBorderBottom);
        }

        /**
         * Left empty, so tapping a row has no effect.
         */
        @Override
        public void onItemClicked(View view) {
        }

        /**
         * 멤버리스트 아이템 롱클릭시 호출
         *
         * @param view
         */
        @Override
        public boolean onItemLongClicked(View view) {
            return true;
        }
    }

    /**
     * Builds the floating view shown while a row is dragged. It reads only the pressed row's views
     * and tags, never the model, so it depends on what onBindViewHolder left there.
     */
    public static class MemberDragItem extends DragItem {

        private final Context context;

        /**
         * layoutId is the layout for the drag view, and it must carry the same view ids as the row
         * layout.
         */
        public MemberDragItem(Context context, int layoutId) {
            super(context, layoutId);
            this.context = context;
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
            // 1. 멤버 삭제 버튼 처리
            final ImageView clickedDeleteImageView = (ImageView) clickedView.findViewById(R.id.view_group_member_manage_field_delete_imageview);
            final ImageView dragDeleteImageView = (ImageView) dragView.findViewById(R.id.view_group_member_manage_field_delete_imageview);
            final String deleteVisibilityTag = (String) clickedDeleteImageView.getTag();
            // A "visible" tag turns the button INVISIBLE, which keeps its width so the copy lines
            // up with the row without showing the button. "gone", or any other tag, gives GONE.
            dragDeleteImageView.setVisibility(deleteVisibilityTag.equals("visible") ? View.INVISIBLE : View.GONE);

            // 2. 프로필 처리
            final ImageView clickedProfileImageView = (ImageView) clickedView.findViewById(R.id.view_group_member_manage_field_drag_imageview);
            // The regex [|] matches a literal pipe, and the fields come back in the order
            // onBindViewHolder wrote them. For example, "img/ham.png|100|true|false" gives
            // isHamster true and isHost false.
            final String[] profileTagArray = ((String) clickedProfileImageView.getTag()).split("[|]");
            final String imageUrl = profileTagArray[0];
            final String imageUrlRegisterTime = profileTagArray[1];
            final boolean isHamster = Boolean.parseBoolean(profileTagArray[2]);
            final boolean isHost = Boolean.parseBoolean(profileTagArray[3]);

            final ImageView dragProfileImageView = (ImageView) dragView.findViewById(R.id.view_group_member_manage_field_profile_imageview);
            final ImageView dragProfileBadgeImageView = (ImageView) dragView.findViewById(R.id.view_group_member_manage_field_profile_badge_imageview);
            // The drag copy never shows the hamster or self badge.
            dragProfileBadgeImageView.setVisibility(View.GONE);
            if (isHamster) { // 기본 제공 이미지 or 유저 업로드 이미지 구분
                String[] profileImageURLSplit = imageUrl.split("[/]");
                HamsterDefaultImageEnum hamsterDefaultImageEnum = HamsterDefaultImageEnum.getHamsterDefaultImageEnumByFilename(profileImageURLSplit[profileImageURLSplit.length - 1]);
                if (hamsterDefaultImageEnum == null) {
                    ImageLoader.loadImage(context, dragProfileImageView, imageUrl, imageUrlRegisterTime);
                } else {
                    dragProfileImageView.setImageResource(hamsterDefaultImageEnum.getImageResourceId());
                }
            } else {
                ImageLoader.loadImage(context, dragProfileImageView, imageUrl, imageUrlRegisterTime);
            }

            // 3. 멤버 이름 처리
            final TextView clickedMemberName = (TextView) clickedView.findViewById(R.id.view_group_member_manage_field_name_textview);
            // The name is copied from the pressed row's text, not from the model.
            final String memberName = clickedMemberName.getText().toString();
            final TextView dragMemberName = (TextView) dragView.findViewById(R.id.view_group_member_manage_field_name_textview);
            dragMemberName.setText(memberName);
            // The drag view is not built through MemberViewHolder, so the font has to be applied
            // here as well.
            FontManager.getInstance().changeTypeface(dragMemberName);

            // 4. 그룹 관리자 체크
            final ImageView dragLeaderBadgeImageView = (ImageView) dragView.findViewById(R.id.view_group_member_manage_field_leader_imageview);
            // The leader icon is hidden but keeps its space.
            dragLeaderBadgeImageView.setVisibility(View.INVISIBLE);

            // 5. 배경 색상 처리
            final int backgroundColor = dragView.getResources().getColor(R.color.calendar_gray_duty_text_color_blur);
            dragView.setBackgroundColor(backgroundColor);
            dragView.findViewById(R.id.view_group_member_manage_field_bottom_line).setBackgroundColor(backgroundColor);
        }
    }
}
