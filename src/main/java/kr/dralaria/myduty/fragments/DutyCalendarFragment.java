package kr.dralaria.myduty.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;

import androidx.core.graphics.Insets;
import androidx.fragment.app.Fragment;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.DateGridFragment;

import de.greenrobot.event.EventBus;
import hirondelle.date4j.DateTime;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.dralaria.api.models.DutyScheduleModel;
import kr.dralaria.api.models.MultipleDutyScheduleModel;
import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.adapters.DutyCalendarAdapter;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.helpers.BarHeightHelper;
import kr.dralaria.myduty.helpers.CalendarViewHeightHelper;
import kr.dralaria.myduty.helpers.DateTimeUtils;
import kr.dralaria.myduty.managers.CalendarManager;
import kr.dralaria.myduty.managers.DutyManager;
import kr.dralaria.myduty.managers.StickerDataManager;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.ToastUtils;
import kr.dralaria.myduty.models.CalendarDayModel;
import kr.dralaria.myduty.models.DoubleSideFromToModel;
import kr.dralaria.myduty.models.DutyModel;
import kr.dralaria.myduty.models.EventBusModel;
import kr.dralaria.myduty.models.EventModel;
import kr.dralaria.myduty.models.MyDutyModel;
import kr.dralaria.myduty.models.SimpleEventModel;
import kr.dralaria.myduty.models.YyyyMMddModel;
import kr.dralaria.myduty.tasks.CalendarDayBuilder;
import kr.dralaria.myduty.tasks.CalendarItemViewsInflater;
import kr.dralaria.sticker.models.DailyStickerModel;
import kr.dralaria.theme.enums.ThemeEnum;
import kr.dralaria.theme.managers.ThemeManager;
import kr.dralaria.theme.models.ThemeModel;

/**
 * 근무표 달력 화면
 */
public class DutyCalendarFragment extends CaldroidFragment {

    /* 현재 선택한 달력에 해당되는 List Index 정보 */
    private int selectedIndex, firstDayIndex, lastDayIndex;

    /* Adapter */
    private HashMap<String, DutyCalendarAdapter> adaptersByMonth; // 월별 달력 데이터를 표시하는 Adapter

    /* 현재 선택중인 달력 */
    private DutyCalendarAdapter currentAdapter;

    /* 리소스 */
    private Resources resources;

    /* 현재 보여지고 있는 멤버 ID, 이름 */
    private String currentMemberId, currentMemberName;

    /* 근무 일정 수정 여부 */
    private boolean editDutySchedule = false;

    /* 스크린 샷 금지 변수 */
    private boolean skipOnScreenshot = false;
    private boolean skipOnScreenshotAlt = false;

    /* 달력 뷰페이저 높이 값 */
    private int normalViewHeight = -1;
    private int detailViewHeight = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resources = getResources();
        // The map must exist before super.onCreateView, because getNewDatesGridAdapter writes into
        // it whenever a month grid is created.
        adaptersByMonth = new HashMap<>();
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // EventBus 등록
        EventBus.getDefault().register(this);
        applyTheme();
        return view;
    }

    @Override
    public void onDestroyView() {
        // EventBus 해제
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * CaldroidFragment.onDetach clears Fragment's child fragment manager (a fix for the old support library), which
     * androidx reads right after onDetach: the manager is put back.
     */
    @Override
    public void onDetach() {
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            Object manager = childFragmentManager.get(this);
            super.onDetach();
            childFragmentManager.set(this, manager);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * ------------------------------------------------------------------------------------------------
     * Override Methods...
     * ------------------------------------------------------------------------------------------------
     */
    @Override
    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        // Each adapter is stored under its own toString(), the same key that
        // updateCalendarDaysFromCurrentMonth hands to CalendarDayBuilder, so incoming day lists
        // can be matched back to their adapter.
        DutyCalendarAdapter dutyCalendarAdapter = new DutyCalendarAdapter(getActivity(), month, year, getCaldroidData(), this.extraData);
        dutyCalendarAdapter.setSkipOnScreenshot(this.skipOnScreenshot, this.skipOnScreenshotAlt);
        adaptersByMonth.put(dutyCalendarAdapter.toString(), dutyCalendarAdapter);
        return dutyCalendarAdapter;
    }

    public void onSelectDate(DateTime dateTime) {
        View restView = getView();

        // Every adapter is updated, not just the visible one, so neighbouring months open in the
        // same mode and height. The early return in edit mode skips the remaining adapters as well
        // as the layout refresh.
        for (String key : adaptersByMonth.keySet()) {
            DutyCalendarAdapter adapter = adaptersByMonth.get(key);

            // 이미 선택된 날짜를 재선택한 경우
            if (adapter.isAlreadySelectedDate(dateTime)) {
                // 근무 일정 수정 모드면 상세 화면을 닫지 않음
                if (editDutySchedule) {
                    return;
                }

                // 상세 화면 닫기
                adapter.setSelectedDateAndModeInfo(null, 0, normalViewHeight);

                // 뷰 페이저 높이 변경
                android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, normalViewHeight);
                restView.setLayoutParams(params);

            } else { // 새롭게 선택된 날짜면,
                // -1 marks "not yet measured". Both heights are computed once on first selection
                // and reused, so later changes in dimensions or insets are not picked up.
                if(normalViewHeight == -1) {
                    normalViewHeight = CalendarViewHeightHelper.getCalendarNormalViewHeight(requireContext());
                    DebugLog.log("CalendarViewHeightHelper | onSelectDate | heightNormalMode:" + normalViewHeight);
                }
                if(detailViewHeight == -1) {
                    int statusBarHeight = BarHeightHelper.getStatusBarHeight(requireActivity());
                    int toolBarHeight = BarHeightHelper.getToolbarHeight(requireContext());
                    int tabBarHeight = (int) resources.getDimension(R.dimen.tabbar_height);

                    int calendarHeightDetail = (int) resources.getDimension(R.dimen.calendar_height_detail_xml);
                    int remaining = (int) resources.getDimension(R.dimen.padding_50);

                    // 구독 중이면 하단 여백 높이를 빼지 않음
                    if (UserDataManager.getInstance().isActiveSubscription()) {
                        remaining = 0;
                    }

                    // Detail height is the screen height minus status bar, toolbar, tab bar, the
                    // detail calendar section and the bottom margin. For example, 2400 - 80 - 150
                    // - 160 - 900 - 150 = 960 px, or 1110 px when the margin is 0 for subscribers.
                    detailViewHeight = resources.getDisplayMetrics().heightPixels - statusBarHeight - toolBarHeight - tabBarHeight - calendarHeightDetail - remaining;

                    // Android 11 이상에서는 시스템 바 높이를 빼줌.
                    if (android.os.Build.VERSION.SDK_INT >= 30) {
                        // Insets 가져오기
                        Insets insets = UserDataManager.getInstance().getSystemBarsInsets();

                        if (insets != null) {
                            // On API 30+ the system bar insets are subtracted as well. With a 960
                            // px base and insets of 80 top and 60 bottom, the result is 820 px. If
                            // no insets are stored yet, nothing is subtracted.
                            detailViewHeight = detailViewHeight - insets.top - insets.bottom;
                        }
                    }
                }

                // 상세 달력 화면 열기
                adapter.setSelectedDateAndModeInfo(dateTime, 1, detailViewHeight);

                // 뷰 페이저 높이 변경
                android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, detailViewHeight);
                restView.setLayoutParams(params);
            }

            restView.requestLayout();
            notifyAllAdapters();
        }
    }

    /**
     * ----------------------------------------------------------------------------------------------------
     * EventBus Methods...
     * ----------------------------------------------------------------------------------------------------
     */
    public void onEventMainThread(EventBusModel data) {
        switch (data.name) {
            case EVENT_CALENDAR_UPDATE_CALENDAR_DAYS_FROM_CURRENT_MONTH:
                // 전달받은 CalendarDays 데이터를 해당 adapter 에 업데이트 해줌
                HashMap<String, List<CalendarDayModel>> dayListsByDate = (HashMap<String, List<CalendarDayModel>>) data.object;

                // 모든 어뎁터의 현재 달력 정보 업데이트
                for (String key : adaptersByMonth.keySet()) {
                    DutyCalendarAdapter adapter = adaptersByMonth.get(key);
                    // Every adapter learns the current month first, before any day lists are
                    // applied.
                    adapter.setCurrentMonth(month);
                }

                // 전달받은 데이터에 해당하는 어뎁터만 업데이트
                for (String key : dayListsByDate.keySet()) {
                    DutyCalendarAdapter adapter = adaptersByMonth.get(key);

                    // 해당 어뎁터가 없으면 넘어감
                    if (adapter == null) {
                        continue;
                    }

                    // 월별 달력 데이터 설정!
                    adapter.setCalendarDayModelList(dayListsByDate.get(key));

                    // 현재 선택 adapter 이면, 근무일정 바인딩!
                    if (getAdapterByMonth(month).toString().equals(adapter.toString())) {
                        // 근무 일정 설정하기
                        attachDutyModels(adapter, year, month);

                        // 스티커 일정 설정하기
                        attachDailyStickers(adapter, year, month);
                    }

                    // 현재 월별 어뎁터에 근무 일정 설정 적용
                    adapter.notifyDataSetChanged();
                }

                // CalendarDay 데이터 설정 완료 알림
                EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_CALENDAR_UPDATE_CALENDAR_DAYS_FROM_CURRENT_MONTH, null));
                break;

            case EVENT_CALENDAR_CREATE_ITEM_VIEWS:
                setCalendarItemViewsList(CalendarItemViewsInflater.getCalendarItemViewsList());
                break;
        }
    }

    /**
     * ----------------------------------------------------------------------------------------------------
     * Interactive Methods...
     * ----------------------------------------------------------------------------------------------------
     */
    /**
     * Item Views 설정하기
     */
    public void setCalendarItemViewsList(ArrayList<ArrayList<View>> itemViewsList) {
        // 비정상 상태면, 새롭게 만들어 달라고 요청!
        if (itemViewsList == null || itemViewsList.size() != 4) {
            CalendarItemViewsInflater.run();
            return;
        }

        int monthIndex = 0;

        // The order is arbitrary: any adapter may receive any of the four lists. This only works
        // while there are no more adapters than lists.
        for (String key : adaptersByMonth.keySet()) {
            DutyCalendarAdapter adapter = adaptersByMonth.get(key);
            adapter.setNormalItemViewList(itemViewsList.get(monthIndex++));
        }
    }

    /**
     * 해당 월 달력 데이터 반환
     */
    public List<CalendarDayModel> getCalendarDayModelList(int month) {
        DutyCalendarAdapter adapter = getAdapterByMonth(month);

        if (adapter == null) {
            return null;
        }

        return adapter.getCalendarDayModelList();
    }

    /**
     * 해당 월 어뎁터의 주단위 시작 요일 정보 설정
     */
    public void setStartDayOfWeek(int startDayOfWeek, int month) {
        CaldroidGridAdapter adapter = getAdapterByMonth(month);

        // 만약 캘린더에 표시되고 있는 달이 아닌 경우, 현재 달력으로 한번 더 검색해본다.
        if (adapter == null) {
            adapter = getAdapterByMonth(this.month);

            if (adapter == null) {
                return;
            }
        }

        // Every month grid and the weekday header are rebuilt from the fragment's start day; the
        // dates a tapped cell is read from follow the month's rebuilt grid.
        this.startDayOfWeek = startDayOfWeek;
        refreshView();
        dateInMonthsList.clear();
        dateInMonthsList.addAll(adapter.getDatetimeList());
        getWeekdayGridView().setAdapter(getNewWeekdayAdapter(getThemeResource()));
    }

    /**
     * 현재 월의 달력 데이터 갱신 요청 (근무 일정 수정 중에는 하지 않음)
     */
    public void updateCalendarDaysFromCurrentMonth() {
        // No rebuild happens during duty editing, so in-progress edits in the day models are not
        // overwritten.
        if (isEditDutySchedule()) {
            return;
        }

        CaldroidGridAdapter adapter = getAdapterByMonth(month);
        if (adapter == null) {
            return;
        }

        CalendarDayBuilder.run(adapter.getDatetimeList(), adapter.toString());
        applyTheme();
    }

    /**
     * 해당 월을 표시하는 어뎁터 반환
     */
    public DutyCalendarAdapter getAdapterByMonth(int monthForCheck) {
        // 방어코드
        if (adaptersByMonth == null) {
            return null;
        }

        for (String key : adaptersByMonth.keySet()) {
            DutyCalendarAdapter adapter = adaptersByMonth.get(key);
            // Cell 20 is used as a sample of the month this grid shows. With up to six leading
            // cells from the previous month, the 21st cell is a day between the 15th and the 21st,
            // so it always falls inside the grid's own month. If several adapters share a month,
            // whichever the HashMap yields first wins.
            DateTime dateTime = adapter.getDatetimeList().get(20);

            if (dateTime.getMonth() == monthForCheck) {
                return adapter;
            }
        }

        return null;
    }

    /**
     * 멀티 윈도우 모드 설정 (모든 어뎁터에 적용)
     */
    public void setMultiWindowMode(boolean enable) {
        // 방어코드
        if (adaptersByMonth == null) {
            return;
        }

        for (String key : adaptersByMonth.keySet()) {
            DutyCalendarAdapter adapter = adaptersByMonth.get(key);

            // 클리어된 상태면 넘어감.
            if (adapter == null) {
                continue;
            }

            adapter.setMultiWindowMode(enable);
        }
    }

    public void setSkipOnScreenshot(boolean enable) {
        // The single-argument form sets both flags to the same value.
        setSkipOnScreenshot(enable, enable);
    }

    /**
     * 스크린샷 금지 적용
     */
    public void setSkipOnScreenshot(boolean skipOnScreenshot, boolean showToastInsteadOfSkip) {
        // 이전 값과 같다면 처리할 필요 X
        if (this.skipOnScreenshot == skipOnScreenshot && this.skipOnScreenshotAlt == showToastInsteadOfSkip) {
            return;
        }

        this.skipOnScreenshot = skipOnScreenshot;
        this.skipOnScreenshotAlt = showToastInsteadOfSkip;

        // 방어코드
        if (adaptersByMonth == null) {
            return;
        }

        for (String key : adaptersByMonth.keySet()) {
            DutyCalendarAdapter adapter = adaptersByMonth.get(key);

            // 클리어된 상태면 넘어감.
            if (adapter == null) {
                continue;
            }

            // The fragment keeps the flags even when no adapters exist yet.
            adapter.setSkipOnScreenshot(this.skipOnScreenshot, this.skipOnScreenshotAlt);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 달력 UX / UI 화면 재적용
     */
    public void changeScreenColor() {
        for (String key : adaptersByMonth.keySet()) {
            DutyCalendarAdapter adapter = adaptersByMonth.get(key);

            if (adapter == null) {
                continue;
            }

            adapter.setTodayBackgroundDrawable();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 근무표 수정 모드 설정하기
     */
    public void setEditDutyModel(boolean editDutyModel) {
        editDutySchedule = editDutyModel;

        // 스와이프 금지
        setEnableSwipe(!editDutyModel);

        // Entering edit mode disables swiping and snaps selection back into the current month.
        // Leaving it only re-enables swiping.
        if (editDutyModel) {
            restoreSelectedDate();
        }
    }

    /**
     * 수행중인 근무일 복귀하기
     */
    private void restoreSelectedDate() {
        // This also sets currentAdapter, which deleteDutyModel and updateDutyModel rely on. It
        // also fills firstDayIndex and lastDayIndex, which bound their movement, so edit mode must
        // be entered through here first.
        currentAdapter = getAdapterByMonth(month);

        DateTime selectedDate = currentAdapter.getSelectedDateTime();
        if (selectedDate == null) {
            selectedDate = CalendarHelper.convertDateToDateTime(new Date());
        }

        // 달력 (필터링 된) 데이터 획득!
        ArrayList<DateTime> datetimeList = currentAdapter.getDatetimeList();
        int size = datetimeList.size();
        int lastDayOfMonth = datetimeList.get(20).getNumDaysInMonth();

        selectedIndex = 0;

        for (int i = 0; i < size; i++) {
            DateTime datetime = datetimeList.get(i);

            // The match uses day-of-month only, plus the selected date's month being g. A
            // remembered date in another month therefore never matches, and selection falls back
            // to the first day.
            if (selectedDate.getMonth() == month && selectedDate.getDay().intValue() == datetime.getDay().intValue()) {
                selectedIndex = i;
            }

            // The scan stops at the last day of the month, so trailing cells from the next month
            // are never examined.
            if (datetime.getMonth() == month && datetime.getDay() == 1) {
                firstDayIndex = i;
            } else if (datetime.getMonth() == month && datetime.getDay() == lastDayOfMonth){
                lastDayIndex = i;
                break;
            }
        }

        // A selection outside the month's own cells is moved to the month's first day. For
        // example, if the 1st sits at index 3 and the selection is index 1, index 3 is selected
        // instead.
        if (selectedIndex < firstDayIndex || selectedIndex > lastDayIndex) {
            selectedIndex = firstDayIndex;
        }

        selectItemAt(selectedIndex);
    }

    /**
     * 근무 수정 중 근무 삭제하기 (이전 날로 이동)
     */
    public void deleteDutyModel() {
        DateTime target = currentAdapter.getSelectedDateTime();
        ArrayList<DateTime> datetimeList = currentAdapter.getDatetimeList();
        int size = datetimeList.size();

        // The index found in the date list is then used for calendarDayModelList, so both lists
        // must stay aligned cell for cell. If the target is not found, the previous selectedIndex
        // is kept.
        for (int i = 0; i < size; i++) {
            DateTime cur = datetimeList.get(i);

            if (cur.equals(target)) {
                selectedIndex = i;
                break;
            }
        }


        List<CalendarDayModel> calendarDayModelList = currentAdapter.getCalendarDayModelList();

        // Any index outside the day model list shows an error toast instead of editing.
        if (calendarDayModelList == null || calendarDayModelList.isEmpty() || calendarDayModelList.size() < selectedIndex || selectedIndex >= calendarDayModelList.size() || selectedIndex < 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.calendar_error_loading_calendar_day_model), 2500);
        } else {
            // 선택된 날짜의 근무 삭제
            CalendarDayModel calendarDayModel = calendarDayModelList.get(selectedIndex);
            calendarDayModel.setDutyModel(null);

            // 첫번째 날짜일 경우, 그대로 머무르기
            if (selectedIndex == firstDayIndex) {
                currentAdapter.notifyDataSetChanged();
                return;
            }

            // 이전 날짜로 설정
            --selectedIndex;
            selectItemAt(selectedIndex);
        }
    }

    /**
     * 근무 수정 중 근무 갱신하기 (다음 날로 이동)
     */
    public void updateDutyModel(DutyModel dutyModel) {
        DateTime target = currentAdapter.getSelectedDateTime();
        ArrayList<DateTime> datetimeList = currentAdapter.getDatetimeList();
        int size = datetimeList.size();

        for (int i = 0; i < size; i++) {
            DateTime cur = datetimeList.get(i);

            if (cur.equals(target)) {
                selectedIndex = i;
                break;
            }
        }

        // A selection outside the current month jumps to the first day without saving the duty.
        if (selectedIndex < firstDayIndex || selectedIndex > lastDayIndex) {
            selectedIndex = firstDayIndex;
            selectItemAt(selectedIndex);
            return;
        }

        List<CalendarDayModel> calendarDayModelList = currentAdapter.getCalendarDayModelList();

        if (calendarDayModelList == null || calendarDayModelList.isEmpty() || calendarDayModelList.size() < selectedIndex || selectedIndex >= calendarDayModelList.size() || selectedIndex < 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.calendar_error_loading_calendar_day_model), 2500);
        } else {
            CalendarDayModel calendarDayModel = calendarDayModelList.get(selectedIndex);

            // 근무 일정 업데이트
            calendarDayModel.setDutyModel(dutyModel);

            // 마지막 날짜일 경우, 그대로 머무르기
            if (selectedIndex == lastDayIndex) {
                currentAdapter.notifyDataSetChanged();
                return;
            }

            ++selectedIndex;
            selectItemAt(selectedIndex);
        }
    }

    /**
     * 리스트 선택하기
     */
    private void selectItemAt(int index) {
        // -1 means "no item" and is ignored.
        if (index == -1) {
            return;
        }

        // 현재 달력 획득
        DateGridFragment curCalendarListFragment = getFragments().get(0);

        // 달력 가져오기
        GridView gridView = curCalendarListFragment.getGridView();
        if (gridView == null) { return; }

        Adapter adapter = gridView.getAdapter();
        if (adapter == null) { return; }

        // 클릭 이벤트 발생시키기
        View item = adapter.getView(index, null, null);
        long id = gridView.getAdapter().getItemId(index);

        // 클릭 이벤트
        gridView.performItemClick(item, index, id);
    }

    /**
     * 현재 달력 갱신하기
     */
    public void refresh() {
        DutyCalendarAdapter adapter = getAdapterByMonth(month);
        adapter.refresh();
    }

    /**
     * 모든 달력 어뎁터 새로고침
     */
    private void notifyAllAdapters() {
        for (String key : adaptersByMonth.keySet()) {
            DutyCalendarAdapter adapter = adaptersByMonth.get(key);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 근무일정 CalendarDayModel 에 설정하기
     */
    private void attachDutyModels(DutyCalendarAdapter adapter, int dstYear, int dstMonth) {
        MyDutyModel myDutyModel = UserDataManager.getInstance().getMyDutyModel();

        // 근무 일정 데이터 불러오기
        Map<String, DutyScheduleModel> dutyScheduleModelMap = myDutyModel.getDutyScheduleModelMap(currentMemberId, dstYear, dstMonth);

        // 해당 달의 근무일정 데이터가 없다면 실행 중단 (근무가 없는 달도 전월, 익월 근무는 표시한다)
        if (dutyScheduleModelMap == null) {
            return;
        }

        // from, to 달력 정보
        DoubleSideFromToModel doubleSideFromToModel = DateTimeUtils.getDoubleSideFromToModel(dstYear, dstMonth, 1);

        // The neighbouring months' maps may be null. They are only consulted for cells outside
        // dstMonth when the prev/next-month option is on.
        Map<String, DutyScheduleModel> prevDutyScheduleModelMap = myDutyModel.getDutyScheduleModelMap(currentMemberId, doubleSideFromToModel.fromYear, doubleSideFromToModel.fromMonth);
        Map<String, DutyScheduleModel> nextDutyScheduleModelMap = myDutyModel.getDutyScheduleModelMap(currentMemberId, doubleSideFromToModel.toYear, doubleSideFromToModel.toMonth);

        // 달력에 근무 일정 연결하기
        List<CalendarDayModel> calendarDayModelList = adapter.getCalendarDayModelList();

        for (CalendarDayModel calendarDayModel : calendarDayModelList) {
            String key = calendarDayModel.date;
            DutyScheduleModel dutyScheduleModel = dutyScheduleModelMap.get(key);

            // 기본 달 이외 달력 등에 대한 처리 추가하기
            if (dutyScheduleModel == null || dutyScheduleModel.getDutyUnitId() == null) {
                // 전월, 익월 근무 일정 설정 여부 체크
                boolean visiblePrevNextMonthDuty = myDutyModel.getSetupScreenModel().isVisiblePrevNextMonthDuty();

                // 전월, 익월 근무 일정 설정 옵션이면, 처리하기
                if (visiblePrevNextMonthDuty) {
                    // 현재 캘린더의 날짜모델
                    YyyyMMddModel yyyyMMddModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(key);

                    // Any date whose month is not the previous month is looked up in the next
                    // month's map.
                    if (yyyyMMddModel.month == doubleSideFromToModel.fromMonth) {
                        dutyScheduleModel = prevDutyScheduleModelMap == null ? null : prevDutyScheduleModelMap.get(key);
                    } else {
                        dutyScheduleModel = nextDutyScheduleModelMap == null ? null : nextDutyScheduleModelMap.get(key);
                    }

                    if (dutyScheduleModel == null || dutyScheduleModel.getDutyUnitId() == null) {
                        continue;
                    }
                } else {
                    continue;
                }
            }

            // 문제 없을때만 수행
            DutyManager dutyManager = DutyManager.getInstance();
            DutyModel dutyModel = dutyManager.getDutyModel(dutyScheduleModel.getDutyUnitId());

            // 데이터 설정하기
            if (dutyModel != null) {
                calendarDayModel.setDutyModel(dutyModel);
            }
        }
    }

    /**
     * 스티커 일정 CalendarDayModel 에 설정하기
     */
    private void attachDailyStickers(DutyCalendarAdapter adapter, int dstYear, int dstMonth) {
        // 달력에 스티커 일정 연결하기
        List<CalendarDayModel> calendarDayModelList = adapter.getCalendarDayModelList();

        for (CalendarDayModel calendarDayModel : calendarDayModelList) {
            String date = calendarDayModel.date;

            YyyyMMddModel yyyyMMddModel = DateTimeUtils.getYyyyMMddModelFromFormat3339(date);
            // Stickers are keyed by year, month and day joined with no separator.
            String yyyyMMdd = DateTimeUtils.getYyyyMMdd(yyyyMMddModel.year, yyyyMMddModel.month, yyyyMMddModel.day, "");

            // 일일 스티커 정보가 없으면 무시하고 넘어감.
            DailyStickerModel dailyStickerModel = StickerDataManager.getInstance().getDailyStickerModel(yyyyMMdd);
            if (dailyStickerModel == null) {
                continue;
            }

            // 스티커 설정하기!
            calendarDayModel.setDailyStickerModel(dailyStickerModel);
        }
    }

    /**
     * ----------------------------------------------------------------------------------------------------
     * Getter Methods..
     * ----------------------------------------------------------------------------------------------------
     */
    /**
     * 해당 월의 근무 데이터를 반환한다.
     */
    public MultipleDutyScheduleModel getMultipleDutyScheduleModel(int dstMonth) {
        DutyCalendarAdapter adapter = getAdapterByMonth(dstMonth);
        if (adapter == null) { return null; }

        return adapter.getMultipleDutyScheduleModel();
    }

    /**
     * 선택한 날자의 달력 일정 데이터
     */
    public ArrayList<EventModel> getEventModelListBySelectedDate() {
        DutyCalendarAdapter selectedDateAdapter = getAdapterByMonth(month);
        CalendarDayModel calendarDayModel = selectedDateAdapter.getCalendarDayModelBySelectedDateTime();
        if (calendarDayModel == null) {
            return null;
        }

        ArrayList<EventModel> eventModelArrayList = new ArrayList<>();

        for (SimpleEventModel simpleEventModel : calendarDayModel.getSimpleEventModelList()) {
            // Dummy 인 경우 넘어감
            if (simpleEventModel.isDummy()) {
                continue;
            }

            // 원본 데이터 가져오기
            CalendarManager calendarManager = CalendarManager.getInstance();
            EventModel instanceEventModel = calendarManager.getInstanceEventModel(simpleEventModel.id);
            if (instanceEventModel == null) {
                continue;
            }

            // 달력 이벤트에서 연속된 일자 정보 설정
            instanceEventModel.continuousDaysModel = simpleEventModel.continuousDaysModel;

            eventModelArrayList.add(instanceEventModel);
        }

        return eventModelArrayList;
    }

    /**
     * 현재 보여지고 있는 멤버의 ID
     */
    public String getCurrentMemberId() {
        return this.currentMemberId;
    }

    /**
     * 현재 보여지고 있는 멤버의 이름
     */
    public String getCurrentMemberName() {
        return this.currentMemberName;
    }

    /**
     * 현재 보여지고 있는 멤버 아이디와 이름 설정하기
     */
    public void setCurrentMemberIdAndName(String currentMemberId, String currentMemberName) {
        this.currentMemberId = currentMemberId;
        this.currentMemberName = currentMemberName;
    }

    /**
     * 근무일정 수정 여부 반환
     */
    public boolean isEditDutySchedule() {
        return editDutySchedule;
    }

    /**
     * 날짜가 선택된 상태인지 아닌지 체크하기 (첫 번째 어뎁터 기준)
     */
    public boolean isSelectedDate() {
        for (String key : adaptersByMonth.keySet()) {
            DutyCalendarAdapter adapter = adaptersByMonth.get(key);
            DateTime selectedDateTime = adapter.getSelectedDateTime();

            // Only the first adapter in HashMap order is checked. With no adapters, the result is
            // false.
            return (selectedDateTime != null);
        }

        return false;
    }

    /**
     * ----------------------------------------------------------------------------------------------------
     * Private Methods..
     * ----------------------------------------------------------------------------------------------------
     */

    /**
     * 테마 적용하기
     */
    private void applyTheme() {
        UserDataManager userDataManager = UserDataManager.getInstance();
        ThemeEnum themeEnum = userDataManager.getThemeEnum();
        ThemeModel themeModel = ThemeManager.getInstance().getTheme(getContext(), themeEnum);

        // 배경 설정하기: the month pages show the border colour between their cells, the weekday
        // header the list background.
        getDateViewPager().setBackgroundColor(themeModel.getCalendarSection().getCalendarBorder());
        getWeekdayGridView().setBackgroundColor(themeModel.getViewSection().getViewListBackground());
    }
}
