/*
 * Pairs each sticker_hospital constant with a string key and an Android drawable resource id,
 * twenty constants in all, where STICKER_nn holds key "sticker_hospital_nn" and
 * R.drawable.sticker_hospital_nn. Callers take the ordered list from getEntries() and read getId()
 * or getResourceId() from each element. All state is fixed when the class is initialized.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum HospitalEnum {
    /**
     * Declaration order sets both ordinal and list index: STICKER_01 is index 0 and STICKER_20 is
     * index 19, so inserting a constant mid-list shifts every later index.
     */
    STICKER_01("sticker_hospital_01", R.drawable.sticker_hospital_01),
    STICKER_02("sticker_hospital_02", R.drawable.sticker_hospital_02),
    STICKER_03("sticker_hospital_03", R.drawable.sticker_hospital_03),
    STICKER_04("sticker_hospital_04", R.drawable.sticker_hospital_04),
    STICKER_05("sticker_hospital_05", R.drawable.sticker_hospital_05),
    STICKER_06("sticker_hospital_06", R.drawable.sticker_hospital_06),
    STICKER_07("sticker_hospital_07", R.drawable.sticker_hospital_07),
    STICKER_08("sticker_hospital_08", R.drawable.sticker_hospital_08),
    STICKER_09("sticker_hospital_09", R.drawable.sticker_hospital_09),
    STICKER_10("sticker_hospital_10", R.drawable.sticker_hospital_10),
    STICKER_11("sticker_hospital_11", R.drawable.sticker_hospital_11),
    STICKER_12("sticker_hospital_12", R.drawable.sticker_hospital_12),
    STICKER_13("sticker_hospital_13", R.drawable.sticker_hospital_13),
    STICKER_14("sticker_hospital_14", R.drawable.sticker_hospital_14),
    STICKER_15("sticker_hospital_15", R.drawable.sticker_hospital_15),
    STICKER_16("sticker_hospital_16", R.drawable.sticker_hospital_16),
    STICKER_17("sticker_hospital_17", R.drawable.sticker_hospital_17),
    STICKER_18("sticker_hospital_18", R.drawable.sticker_hospital_18),
    STICKER_19("sticker_hospital_19", R.drawable.sticker_hospital_19),
    STICKER_20("sticker_hospital_20", R.drawable.sticker_hospital_20),
    ;

    /**
     * Enum constants are initialized before other static fields, so this runs after all constants
     * are constructed and the wrapped values() array holds all twenty. getEntries() hands out this
     * one list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String id;
    private final int resourceId;

    HospitalEnum(@NotNull String id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    @NotNull
    public static EnumEntries<HospitalEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    public final int getResourceId() {
        return resourceId;
    }
}
