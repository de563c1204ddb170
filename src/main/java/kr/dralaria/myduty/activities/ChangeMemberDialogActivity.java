/*
 * Shows a dialog listing members passed in the intent as a JSON list, with the current user first,
 * and reports the tapped member through EventBus. init reads the extras (from, tag, hideImage,
 * sort, title), parses the list with Gson, builds one row per member through loadMembers and
 * createMemberField, then applies theme colours. Each row's tag holds "userId|name"; on a tap,
 * onMemberClicked appends from and the caller's tag, posts EVENT_AFTER_CHANGE_MEMBER and closes.
 * The close button closes without posting anything.
 */
package kr.dralaria.myduty.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.theme.section.AlertSection;
import app.theme.section.ImageSection;
import app.theme.section.ViewSection;

import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.databinding.ActivityChangeMemberBinding;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.HamsterDefaultImageEnum;
import kr.dralaria.myduty.helpers.GsonProvider;
import kr.dralaria.myduty.managers.FontManager;
import kr.dralaria.myduty.misc.ImageLoader;
import kr.dralaria.myduty.models.ChangeMemberDialogModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.theme.models.ThemeModel;

/**
 * 집사 변경 Activity
 */
public class ChangeMemberDialogActivity extends BaseActivity {

    //DataBinding
    private ActivityChangeMemberBinding binding;

    /** 인텐트 이름.from */
    private String from;
    /** 인텐트 이름.tag */
    private String tag;
    /** 인텐트 이름.hideImage */
    private boolean hideImage;
    /** 인텐트 이름.sort */
    private boolean sort;
    /** 이름 정렬자 */
    private Comparator<ChangeMemberDialogModel> nameComparator = new Comparator<ChangeMemberDialogModel>() {
        // Plain String.compareTo, so ordering is case-sensitive by character code; a null name
        // throws NullPointerException.
        @Override
        public int compare(ChangeMemberDialogModel left, ChangeMemberDialogModel right) {
            return left.getName().compareTo(right.getName());
        }
    };

    /**
     * Every row gets this same view id; rows are told apart by their tags, not their ids.
     */
    private static final int MEMBER_FIELD_ID = 3000;
    /**
     * Caller-supplied string copied verbatim into the event payload as its third field.
     */
    public static final String INTENT_EXTRA_FROM = "INTENT_EXTRA_FROM";
    /**
     * Caller-supplied string copied verbatim into the event payload as its fourth field.
     */
    public static final String INTENT_EXTRA_TAG = "INTENT_EXTRA_TAG";
    /**
     * Defaults to false, so avatars are shown unless the caller asks otherwise.
     */
    public static final String INTENT_EXTRA_HIDE_IMAGE = "INTENT_EXTRA_HIDE_IMAGE";
    /**
     * Defaults to true, so members are name-sorted unless the caller turns it off.
     */
    public static final String INTENT_EXTRA_SORT = "INTENT_EXTRA_SORT";
    /**
     * JSON array of ChangeMemberDialogModel entries, parsed with Gson in init.
     */
    public static final String INTENT_EXTRA_SERIALIZED_LIST = "INTENT_EXTRA_SERIALIZED_LIST";
    public static final String INTENT_EXTRA_TITLE = "INTENT_EXTRA_TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setNoTitleBar(true);
        super.onCreate(savedInstanceState);

        // Transparent window background, so only the dialog layout is drawn over the screen
        // behind.
        this.getWindow().setBackgroundDrawableResource(R.color.common_color_transparent);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_member);
        binding.setActivity(this);

        init();

    }

    /** Layout 초기화 */
    private void init() {

        // ETC
        binding.characterLayout.viewDialogCharacterLayout.setVisibility(View.GONE);
        //Title bar
        binding.titlebarLayout.setTitle(resources.getString(R.string.app_name));
        // Closing this way posts no member event.
        binding.titlebarLayout.setCloseOnClickListener(this::onCloseClicked);

        //Title bar -  change
        final String title = getIntent().getStringExtra(INTENT_EXTRA_TITLE);
        // A non-null, non-empty title extra replaces the app-name title set above.
        if(title != null && !title.isEmpty()) {
            binding.titlebarLayout.setTitle(title);
        }

        // Params
        from = getIntent().getStringExtra(INTENT_EXTRA_FROM);
        tag = getIntent().getStringExtra(INTENT_EXTRA_TAG);
        hideImage = getIntent().getBooleanExtra(INTENT_EXTRA_HIDE_IMAGE, false);
        sort = getIntent().getBooleanExtra(INTENT_EXTRA_SORT, true);

        // Serialized List
        String serializedList = getIntent().getStringExtra(INTENT_EXTRA_SERIALIZED_LIST);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ChangeMemberDialogModel objects rather than generic maps.
        Type type = new TypeToken<List<ChangeMemberDialogModel>>(){}.getType();
        List<ChangeMemberDialogModel> memberList = GsonProvider.getInstance().fromJson(serializedList, type);

        // 멤버 리스트 호출
        loadMembers(memberList);

        // Runs after the rows are built; it themes only the title bar, background and character
        // image, since createMemberField colours each row itself.
        applyTheme();
    }

    /** 테마 적용하는 Method */
    private void applyTheme() {

        ThemeModel themeModel = getThemeModel();
        ImageSection imageSection = themeModel.getImageSection();

        //닫기 버튼 테마 이미지 세팅
        binding.titlebarLayout.setCloseImage(imageSection.getNavigationImage().getClose());

        AlertSection alertSection = themeModel.getAlertSection();

        int alertNavigationBackground = alertSection.getAlertNavigationBackground(); // 제목 영역 배경 색
        int alertNavigationTitle = alertSection.getAlertNavigationTitle(); // 제목 텍스트 색
        int alertViewBackground = alertSection.getAlertViewBackground(); // 화면 배경 색

        binding.rootLayout.setBackgroundColor(alertViewBackground);
        binding.titlebarLayout.setColor(alertNavigationBackground);    // 제목 영역 배경 색
        binding.titlebarLayout.setTitleColor(alertNavigationTitle);     // 제목 텍스트 색

        /****
         * 테마 캐릭터 적용
         */
        final int themeAlertNavigation = themeModel.getImageSection().getThemeImage().getThemeAlertNavigation();
        // Zero means the theme has no character image, so the layout stays hidden as init left it.
        if(themeAlertNavigation != 0) {
            binding.characterLayout.viewDialogCharacterLayout.setVisibility(View.VISIBLE);
            binding.characterLayout.viewDialogCharacterImageview.setImageResource(themeAlertNavigation);
        }

    }

    /** 집사 항목 Layout Create */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    private LinearLayout createMemberField(ChangeMemberDialogModel member) {

        // 기본 설정
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the row gets explicit full-width params and the field height
        // on the next line.
        final LinearLayout memberLayout = (LinearLayout) inflater.inflate(R.layout.view_group_detail_member_field, null, false);
        final int heightSize = (int) resources.getDimension(R.dimen.change_group_size_field);
        memberLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightSize));

        // 멤버 ID, Tag 등록
        memberLayout.setId(MEMBER_FIELD_ID);
        // Packs the member into one string; for example, user id "42" and name "Bo" give "42|Bo",
        // which onMemberClicked extends.
        memberLayout.setTag(member.getUserId() + "|" + member.getName());
        memberLayout.setOnClickListener(this::onMemberClicked);

        // 아바타 이미지 뷰
        final View avatarImageLayout = memberLayout.findViewById(R.id.view_group_detail_member_field_image_layout);
        // hideImage hides the whole avatar container, yet the image below is still loaded.
        avatarImageLayout.setVisibility(hideImage ? View.GONE : View.VISIBLE);
        final ImageView avatarImageView = (ImageView) memberLayout.findViewById(R.id.view_group_detail_member_field_imageview);
        // Hamster members can map to a bundled image picked by the URL's file name; everyone else
        // always loads from the URL.
        if (member.isHamster()) {
            // 이미지 파일명을 포함하고 있는 URL 문자열
            final String imageFileNameWrappedContentString = member.getImageUrl();

            // 파일명 추출함
            final String[] imageUrlSplitArray = imageFileNameWrappedContentString.split("[/]");
            // The last "/"-separated segment, so "a/b/c.png" gives "c.png"; a string without "/"
            // is used whole.
            final String imageFullFileName = imageUrlSplitArray[imageUrlSplitArray.length - 1];

            // 햄스터 기본 이미지 타입
            final HamsterDefaultImageEnum hamsterDefaultImageEnum = HamsterDefaultImageEnum.getHamsterDefaultImageEnumByFilename(imageFullFileName);
            // An unknown file name falls back to loading the URL like any other member.
            if (hamsterDefaultImageEnum == null) {
                ImageLoader.loadImage(this, avatarImageView, member.getImageUrl(), member.getImageRegisterTime());
            } else {
                avatarImageView.setImageResource(hamsterDefaultImageEnum.getImageResourceId());
            }

        } else {
            ImageLoader.loadImage(this, avatarImageView, member.getImageUrl(), member.getImageRegisterTime());
        }

        // 뱃지 이미지
        final ImageView badgeImageView = (ImageView) memberLayout.findViewById(R.id.view_group_detail_member_field_badge_imageview);
        // The hamster badge appears only for hamster members and is hidden for all others.
        if (member.isHamster()) {
            badgeImageView.setImageResource(R.drawable.member_type_ham);
            badgeImageView.setVisibility(View.VISIBLE);
        } else {
            badgeImageView.setVisibility(View.GONE);
        }

        // 텍스트
        final TextView memberTextView = (TextView) memberLayout.findViewById(R.id.view_group_detail_member_field_textview);
        memberTextView.setText(member.getName());

        ThemeModel themeModel = getThemeModel();
        ViewSection viewSection = themeModel.getViewSection();

        int ViewListFont = viewSection.getViewListTitle();        //그룹 항목 텍스트 색
        int ViewListBackgroundColor = viewSection.getViewListBorderBottom(); //그룹 항목 하단 경계선 색상

        // 그룹명 텍스트 색 설정
        memberTextView.setTextColor(ViewListFont);
        // 그룹 항목 하단 경계선 색 설정
        View bottomLineView = memberLayout.findViewById(R.id.view_group_detail_member_field_bottom_line);
        bottomLineView.setBackgroundColor(ViewListBackgroundColor);



        // The caller adds this row to the list layout.
        return memberLayout;
    }

    /** 집사 이름 클릭시 */
    private void onMemberClicked(View view) {

        // The "userId|name" string set in createMemberField.
        String tag = (String) view.getTag();
        // With tag "42|Bo", from "X" and this.tag "T" this yields "42|Bo|X|T"; a null extra
        // appears as the text "null".
        tag = String.format("%s|%s|%s", tag, from, this.tag);

        // 멤버 변경 이벤트를 발생
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_CHANGE_MEMBER, tag));

        // Closes right after posting, so one tap reports exactly one member.
        finish();
    }

    /** 닫기 버튼 클릭 */
    private void onCloseClicked(View view) {
        // Closes without posting an event.
        finish();
    }

    /** MemberFields Create */
    private void loadMembers(List<ChangeMemberDialogModel> members) {
        // 정렬
        if (sort) {
            // Sorted in place before the user is pulled out, so the remaining members stay in name
            // order.
            Collections.sort(members, nameComparator);
        }

        ChangeMemberDialogModel userMember = null;
        String userId = getUserModel().getUserId();
        // A missing id becomes "", so equals can be called; only a member whose id is also ""
        // would then match.
        if (userId == null) {
            userId = "";
        }

        // 사용자와 나머지 Member를 분리함
        List<ChangeMemberDialogModel> tempList = new ArrayList<>();
        // If several entries carry the user's id, the last one becomes userMember and the earlier
        // ones are dropped from the list.
        for (ChangeMemberDialogModel member : members) {
            if (userId.equals(member.getUserId())) {
                userMember = member;
            } else {
                tempList.add(member);
            }
        }

        // 사용자를 맨 앞에 둠
        if (userMember != null) {
            // The current user, when present, goes first ahead of the ordered others.
            tempList.add(0, userMember);
        }
        members = tempList;

        //멤버 LinearLayout 초기화 동작
        binding.listLayout.removeAllViews();

        //멤버 리스트 생성 동작
        for (ChangeMemberDialogModel member : members) {
            // Rows are added in the final order: the user first, then the rest.
            binding.listLayout.addView(createMemberField(member));
        }

        //폰트 변경 동작
        FontManager.getInstance().changeTypeface(binding.listLayout);
    }

}
