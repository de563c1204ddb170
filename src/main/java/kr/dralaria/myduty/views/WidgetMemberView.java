/*
 * A settings row that lets the user switch a widget's member feature on, pick one of their groups
 * and then one other member of it, and turns that choice into a WidgetMemberConfig. The toggle
 * drives applyEnabled, which stores the flag, recolors the button area and clears both picks when
 * switched off. Tapping the group label and then the name label opens single-choice dialogs built
 * from the signed-in user's data in UserDataManager. Picking a group resets the member, and the
 * member dialog only opens once a group is set. init restores a saved config through verify, and
 * getModel reads the current picks back out.
 */
package kr.dralaria.myduty.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kr.dralaria.api.models.GroupMemberModel;
import kr.dralaria.api.models.GroupModel;
import kr.dralaria.api.models.UserModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.widgets.WidgetMemberConfig;

public class WidgetMemberView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

	// region Field
	private final Context context;
	private View enableLayout;
	private ToggleButton enableButton;
	private View enableButtonLayout;
	private TextView groupTextView;
	private TextView nameTextView;

	/**
	 * The flag and the two ids together form the selection; an empty id means nothing is picked,
	 * and getModel treats any empty id as no choice.
	 */
	private boolean enabled = false;
	private String groupId = "";
	private String memberId = "";
	
	/**
	 * Sorts groups with String.compareTo, which compares char values and is case-sensitive, so for
	 * example "B" (66) comes before "a" (97).
	 */
	private Comparator<GroupModel> groupComparator = new Comparator<GroupModel>() {
		@Override
		public int compare(final GroupModel model1, final GroupModel model2) {
			return model1.name.compareTo(model2.name);
		}
	};
	// endregion

	// region Constructor
	public WidgetMemberView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// 뷰를 추가한다.
		final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with attachToRoot false and then added explicitly, so this LinearLayout
		// supplies the layout params without the view being attached twice.
		final View rootView = inflater.inflate(R.layout.view_widget_setting_member, this, false);
		this.addView(rootView);
		
		// 초기화
		this.enableLayout = rootView.findViewById(R.id.view_widget_setting_member_enable_layout);
		// A tap anywhere in the row is forwarded as a click on the toggle, which flips it and
		// fires onCheckedChanged just like a direct tap.
		this.enableLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				enableButton.performClick();
			}
		});
		
		this.enableButtonLayout = rootView.findViewById(R.id.view_widget_setting_member_enable_button_layout);
		this.enableButton = (ToggleButton) rootView.findViewById(R.id.view_widget_setting_member_enable_button);
		// setChecked inside applyEnabled calls back here only when the checked state really
		// changes, so the round trip stops after one extra pass.
		this.enableButton.setOnCheckedChangeListener(this);

		this.groupTextView = (TextView) rootView.findViewById(R.id.view_widget_setting_member_group_textview);
		this.groupTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showGroupDialog();
			}
		});

		this.nameTextView = (TextView) rootView.findViewById(R.id.view_widget_setting_member_name_textview);
		this.nameTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showMemberDialog();
			}
		});
	}
	// endregion

	// region Private Method
	private void applyEnabled(boolean enabled) {
		this.enabled = enabled;

		this.enableButtonLayout.setBackgroundColor(this.enabled ? getResources().getColor(R.color.screen_color_soft_red) : getResources().getColor(R.color.alarm_check_unchecked_color));
		this.enableButton.setChecked(this.enabled);

		// Default 메세지 리셋!
		if (!enabled) {
			// Switching off puts the generic group and name strings back on the labels and empties
			// both ids, so a later getModel returns the default config.
			this.setGroup(this.context.getString(R.string.group), "");
			this.setMember(this.context.getString(R.string.name), "");
		}
	}

	/**
	 * Returns the user's groups as (name, groupId) pairs sorted by name, or null when there is no
	 * user model or no groups; callers treat null as nothing to show.
	 */
	private List<Pair<String, String>> getGroups() {
		final UserModel userModel = UserDataManager.getInstance().getUserModel();
		if (userModel == null) {
			return null;
		}

		// Sorting a new list leaves the order of the user model's own group list untouched.
		final ArrayList<GroupModel> list = new ArrayList<>(userModel.getGroupList());
		if (list.isEmpty()) {
			return null;
		}

		// 그룹 이름 오름차순 정렬
		Collections.sort(list, this.groupComparator);

		final List<Pair<String, String>> groups = new ArrayList<>();
		for (final GroupModel groupModel : list) {
			groups.add(Pair.create(groupModel.name, groupModel.groupId));
		}
		
		return groups;
	}
	
	/**
	 * Builds (name, userId) pairs for the selected group in the order sortMembers leaves them,
	 * skipping entries without a user and the signed-in user. A group of zero or one member gives
	 * null, and the list can still come back empty if every other entry lacks a user.
	 */
	private List<Pair<String, String>> getMembers() {
		final GroupModel groupModel = UserDataManager.getInstance().getUserModel().getGroupModel(this.groupId);
		if (groupModel.members == null || groupModel.members.isEmpty() || groupModel.members.size() == 1) {
			return null;
		}

		final String userId = UserDataManager.getInstance().getUserModel().getUserId();
		final List<Pair<String, String>> members = new ArrayList<>();

		// 멤버 이름 순 정렬
		groupModel.sortMembers();
		
		for (final GroupMemberModel groupMemberModel : groupModel.members) {
			if (groupMemberModel.user == null) {
				continue;
			}
			
			if (userId.equals(groupMemberModel.user.getUserId())) {
				continue;
			}

			members.add(Pair.create(groupMemberModel.user.getName(), groupMemberModel.user.getUserId()));
		}
		return members;
	}

	/**
	 * While disabled, or when getGroups finds nothing, the tap does nothing, so the label acts as
	 * a button only in the enabled state.
	 */
	private void showGroupDialog() {
		if (!this.enabled) {
			return;
		}

		final List<Pair<String, String>> groups = getGroups();
		if (groups == null) {
			return;
		}

		buildGroupDialog(groups);
	}
	
	/**
	 * The member list is looked up from groupId, so a group must be chosen first.
	 */
	private void showMemberDialog() {
		if (!this.enabled) {
			return;
		}

		if (this.groupId == null || this.groupId.isEmpty()) {
			return;
		}
		
		final List<Pair<String, String>> members = getMembers();
		if (members == null) {
			return;
		}

		buildMemberDialog(members);
	}

	private void setGroup(final String name, final String id) {
		this.groupTextView.setText(name);
		this.groupId = id;
	}

	private void setMember(final String name, final String id) {
		this.nameTextView.setText(name);
		this.memberId = id;
	}
	// endregion

	// region Dialog
	private void buildGroupDialog(final List<Pair<String, String>> groups) {
		// 콘텐츠 구성
		final List<String> items = new ArrayList<>();
		for (final Pair<String, String> item : groups) {
			items.add(item.first);
		}

		// The first entry is preselected, and returning true from the callback accepts the
		// selection.
		new DialogBuilder(this.context)
				.title(this.context.getString(R.string.group))
				.items(items)
				.itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
						// which is an index into items, and items were built from groups in the
						// same order; picking the second name returns the second pair's groupId.
						final Pair<String, String> item = groups.get(which);
						setGroup(text.toString(), item.second);
						setMember(context.getString(R.string.name), ""); // 멤버 초기화
						DebugLog.log("WMV | Group | onSelection | id:" + item.second + ", name:" + text);
						return true;
					}
				})
				.positiveText(this.context.getString(R.string.confirm))
				.negativeText(this.context.getString(R.string.cancel))
				.show();
	}
	
	private void buildMemberDialog(final List<Pair<String, String>> members) {
		// 콘텐츠 구성
		final List<String> items = new ArrayList<>();
		for (final Pair<String, String> item : members) {
			items.add(item.first);
		}

		FontManager.getInstance().getCurrentTypeFace(this.context);
		
		new DialogBuilder(this.context)
				.title(this.context.getString(R.string.members_duty))
				.items(items)
				.itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
						// Same index mapping as the group dialog, since items and members share
						// one order.
						final Pair<String, String> item = members.get(which);
						setMember(text.toString(), item.second);
						DebugLog.log("WMV | Member | onSelection | id:" + item.second + ", name:" + text);
						return true;
					}
				})
				.positiveText(this.context.getString(R.string.confirm))
				.negativeText(this.context.getString(R.string.cancel))
				.show();
	}
	// endregion

	// region Public Method
	public static boolean verify(final WidgetMemberConfig config) {
		// 비활성
		if (!config.isEnable()) {
			return false;
		}

		// After the enabled check, the config must still match live data: a loaded user, a group
		// that still exists with more than one member, and a member whose user id equals the saved
		// one. Any failing step returns false.
		final UserModel userModel = UserDataManager.getInstance().getUserModel();
		if (userModel == null) {
			return false;
		}

		final GroupModel groupModel = userModel.getGroupModel(config.getGroupId());
		if (groupModel == null) {
			return false;
		}

		// 다른 멤버가 없는 경우!
		if (groupModel.members == null || groupModel.members.isEmpty() || groupModel.members.size() == 1) {
			return false;
		}

		// 멤버 확인!
		boolean result = false;
		final String memberId = config.getMemberId();
		
		for(final GroupMemberModel groupMemberModel : groupModel.members) {
			if (groupMemberModel.user != null && memberId.equals(groupMemberModel.user.getUserId())) {
				result = true;
				break;
			}
		}

		return result;
	}

	public WidgetMemberConfig getModel() {
		// Any missing piece gives the no-argument default config, not a partial one; for example,
		// enabled with a group but no member still returns build().
		if (!this.enabled || this.groupId.isEmpty() || this.memberId.isEmpty()) {
			return WidgetMemberConfig.build();
		}

		return WidgetMemberConfig.build(this.enabled, this.groupId, this.memberId);
	}

	public void init(final WidgetMemberConfig config) {
		// On success the toggle, group and member are restored from live data, so the labels show
		// current names. On failure the row resets to its disabled defaults.
		if (verify(config)) {
			applyEnabled(true);

			// verify has already confirmed that the user model and this group exist, so these
			// lookups are not null-checked again.
			final GroupModel groupModel = UserDataManager.getInstance().getUserModel().getGroupModel(config.getGroupId());
			setGroup(groupModel.name, groupModel.groupId);
			
			// 멤버 Set
			final String memberId = config.getMemberId();
			// Finds the member that verify matched and copies its current name and id into the
			// row.
			for(final GroupMemberModel groupMemberModel : groupModel.members) {
				if (groupMemberModel.user != null && memberId.equals(groupMemberModel.user.getUserId())) {
					setMember(groupMemberModel.user.getName(), groupMemberModel.user.getUserId());
					break;
				}
			}
			
		} else {
			applyEnabled(false);
		}
	}
	// endregion

	// region Override Method
	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// Single entry point for toggle changes, including the click that enableLayout forwards.
		applyEnabled(isChecked);
	}
	// endregion
}
