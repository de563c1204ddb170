package listeners;

import kr.dralaria.api.enums.HappyDayYearEnum;

/**
 * Told the total days entered for a happy-day year whenever its text changes.
 */
public interface HappyDayTotalListener {
    void onResultTextChanged(HappyDayYearEnum yearType, float total);
}
