/*
 * Catalogs a fixed set of 37 stickers, pairing each constant with a string id and an Android
 * drawable resource id. Callers take the ordered list from getEntries() and read getId() and
 * getResourceId() from each entry. All state is final and set by the constructor during class
 * initialization, so the data cannot change at run time.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum SchoolEnum {
   /**
    * Ordinal 0, so getEntries().get(0) is this constant; its id sticker_school_01 is spelled the
    * same as R.drawable.sticker_school_01.
    */
   STICKER_01("sticker_school_01", R.drawable.sticker_school_01),
   STICKER_02("sticker_school_02", R.drawable.sticker_school_02),
   STICKER_03("sticker_school_03", R.drawable.sticker_school_03),
   STICKER_04("sticker_school_04", R.drawable.sticker_school_04),
   STICKER_05("sticker_school_05", R.drawable.sticker_school_05),
   STICKER_06("sticker_school_06", R.drawable.sticker_school_06),
   STICKER_07("sticker_school_07", R.drawable.sticker_school_07),
   STICKER_08("sticker_school_08", R.drawable.sticker_school_08),
   STICKER_09("sticker_school_09", R.drawable.sticker_school_09),
   STICKER_10("sticker_school_10", R.drawable.sticker_school_10),
   STICKER_11("sticker_school_11", R.drawable.sticker_school_11),
   STICKER_12("sticker_school_12", R.drawable.sticker_school_12),
   STICKER_13("sticker_school_13", R.drawable.sticker_school_13),
   STICKER_14("sticker_school_14", R.drawable.sticker_school_14),
   STICKER_15("sticker_school_15", R.drawable.sticker_school_15),
   STICKER_16("sticker_school_16", R.drawable.sticker_school_16),
   STICKER_17("sticker_school_17", R.drawable.sticker_school_17),
   STICKER_18("sticker_school_18", R.drawable.sticker_school_18),
   STICKER_19("sticker_school_19", R.drawable.sticker_school_19),
   STICKER_20("sticker_school_20", R.drawable.sticker_school_20),
   STICKER_21("sticker_school_21", R.drawable.sticker_school_21),
   STICKER_22("sticker_school_22", R.drawable.sticker_school_22),
   STICKER_23("sticker_school_23", R.drawable.sticker_school_23),
   STICKER_24("sticker_school_24", R.drawable.sticker_school_24),
   STICKER_25("sticker_school_25", R.drawable.sticker_school_25),
   STICKER_26("sticker_school_26", R.drawable.sticker_school_26),
   STICKER_27("sticker_school_27", R.drawable.sticker_school_27),
   STICKER_28("sticker_school_28", R.drawable.sticker_school_28),
   STICKER_29("sticker_school_29", R.drawable.sticker_school_29),
   STICKER_30("sticker_school_30", R.drawable.sticker_school_30),
   STICKER_31("sticker_school_31", R.drawable.sticker_school_31),
   STICKER_32("sticker_school_32", R.drawable.sticker_school_32),
   STICKER_33("sticker_school_33", R.drawable.sticker_school_33),
   STICKER_34("sticker_school_34", R.drawable.sticker_school_34),
   STICKER_35("sticker_school_35", R.drawable.sticker_school_35),
   STICKER_36("sticker_school_36", R.drawable.sticker_school_36),
   /**
    * Last of 37 constants, at ordinal 36. Appending after it keeps existing indexes, while
    * inserting earlier shifts every index that follows.
    */
   STICKER_37("sticker_school_37", R.drawable.sticker_school_37);

   /**
    * Static fields initialize in textual order, so this runs after all 37 constants exist and
    * captures them in declaration order.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String id;
   /**
    * Assigned by the build, so the int may differ between builds while the string id stays as
    * written.
    */
   private final int resourceId;

   /**
    * Runs once per constant, 37 times in total, and stores both arguments unchanged.
    */
   SchoolEnum(String id, int resourceId) {
      this.id = id;
      this.resourceId = resourceId;
   }

   /**
    * Hands back the list cached in $ENTRIES, so every caller sees the same order without a new
    * allocation.
    */
   public static @NotNull EnumEntries<SchoolEnum> getEntries() {
      return $ENTRIES;
   }

   /**
    * Yields the string passed at construction, equal to the drawable's resource name.
    */
   public final @NotNull String getId() {
      return this.id;
   }

   /**
    * Yields the stored drawable int for Android APIs that take a resource id.
    */
   public final int getResourceId() {
      return this.resourceId;
   }
}
