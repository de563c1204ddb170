package kr.dralaria.myduty.models;

/**
 * HHmm 관련 Model
 */

public class HHmmModel {
    /**
     * Both fields start at 0, which is midnight, and neither is range-checked.
     */
    public int hourOfDay = 0; // Hour of day (0-23).
    public int minute;
}
