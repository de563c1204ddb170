/*
 * Catalogs a fixed set of 40 stickers, pairing each constant with a string id and the Android
 * drawable resource that holds its image. Callers walk getEntries() to list the stickers in
 * declaration order, then read getId() and getResourceId() from each entry. Every field is final
 * and set once by the constructor, so nothing changes after the class is loaded.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum MeTimeEnum {
   /**
    * Ordinal 0, so getEntries().get(0) is this constant; its id is spelled the same as the
    * drawable name, sticker_metime_01 for R.drawable.sticker_metime_01.
    */
   STICKER_01("sticker_metime_01", R.drawable.sticker_metime_01),
   STICKER_02("sticker_metime_02", R.drawable.sticker_metime_02),
   STICKER_03("sticker_metime_03", R.drawable.sticker_metime_03),
   STICKER_04("sticker_metime_04", R.drawable.sticker_metime_04),
   STICKER_05("sticker_metime_05", R.drawable.sticker_metime_05),
   STICKER_06("sticker_metime_06", R.drawable.sticker_metime_06),
   STICKER_07("sticker_metime_07", R.drawable.sticker_metime_07),
   STICKER_08("sticker_metime_08", R.drawable.sticker_metime_08),
   STICKER_09("sticker_metime_09", R.drawable.sticker_metime_09),
   STICKER_10("sticker_metime_10", R.drawable.sticker_metime_10),
   STICKER_11("sticker_metime_11", R.drawable.sticker_metime_11),
   STICKER_12("sticker_metime_12", R.drawable.sticker_metime_12),
   STICKER_13("sticker_metime_13", R.drawable.sticker_metime_13),
   STICKER_14("sticker_metime_14", R.drawable.sticker_metime_14),
   STICKER_15("sticker_metime_15", R.drawable.sticker_metime_15),
   STICKER_16("sticker_metime_16", R.drawable.sticker_metime_16),
   STICKER_17("sticker_metime_17", R.drawable.sticker_metime_17),
   STICKER_18("sticker_metime_18", R.drawable.sticker_metime_18),
   STICKER_19("sticker_metime_19", R.drawable.sticker_metime_19),
   STICKER_20("sticker_metime_20", R.drawable.sticker_metime_20),
   STICKER_21("sticker_metime_21", R.drawable.sticker_metime_21),
   STICKER_22("sticker_metime_22", R.drawable.sticker_metime_22),
   STICKER_23("sticker_metime_23", R.drawable.sticker_metime_23),
   STICKER_24("sticker_metime_24", R.drawable.sticker_metime_24),
   STICKER_25("sticker_metime_25", R.drawable.sticker_metime_25),
   STICKER_26("sticker_metime_26", R.drawable.sticker_metime_26),
   STICKER_27("sticker_metime_27", R.drawable.sticker_metime_27),
   STICKER_28("sticker_metime_28", R.drawable.sticker_metime_28),
   STICKER_29("sticker_metime_29", R.drawable.sticker_metime_29),
   STICKER_30("sticker_metime_30", R.drawable.sticker_metime_30),
   STICKER_31("sticker_metime_31", R.drawable.sticker_metime_31),
   STICKER_32("sticker_metime_32", R.drawable.sticker_metime_32),
   STICKER_33("sticker_metime_33", R.drawable.sticker_metime_33),
   STICKER_34("sticker_metime_34", R.drawable.sticker_metime_34),
   STICKER_35("sticker_metime_35", R.drawable.sticker_metime_35),
   STICKER_36("sticker_metime_36", R.drawable.sticker_metime_36),
   STICKER_37("sticker_metime_37", R.drawable.sticker_metime_37),
   STICKER_38("sticker_metime_38", R.drawable.sticker_metime_38),
   STICKER_39("sticker_metime_39", R.drawable.sticker_metime_39),
   /**
    * Last of 40 constants, at ordinal 39. Appending after it keeps earlier indexes stable, while
    * inserting or reordering shifts every later index in getEntries().
    */
   STICKER_40("sticker_metime_40", R.drawable.sticker_metime_40);

   /**
    * Built once during class initialization from values(), after all constants exist, so the list
    * holds all 40 in declaration order.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String id;
   /**
    * Assigned by Android resource processing, so the number can differ between builds while id
    * stays exactly as written.
    */
   private final int resourceId;

   MeTimeEnum(String id, int resourceId) {
      this.id = id;
      this.resourceId = resourceId;
   }

   /**
    * Returns the same cached read-only list on every call, whereas values() allocates a fresh
    * array each time.
    */
   public static @NotNull EnumEntries<MeTimeEnum> getEntries() {
      return $ENTRIES;
   }

   public final @NotNull String getId() {
      return this.id;
   }

   public final int getResourceId() {
      return this.resourceId;
   }
}
