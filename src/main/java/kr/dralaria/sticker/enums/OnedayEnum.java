/*
 * Catalogs a fixed set of 23 stickers, pairing each constant with a string id and an Android
 * drawable resource id. Callers list them through getEntries() in declaration order and read each
 * entry's values with getId() and getResourceId(); nothing is mutable after construction.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum OnedayEnum {
   /**
    * Ordinal 0, so getEntries().get(0) returns this constant, whose id sticker_oneday_01 spells
    * the drawable name.
    */
   STICKER_01("sticker_oneday_01", R.drawable.sticker_oneday_01),
   STICKER_02("sticker_oneday_02", R.drawable.sticker_oneday_02),
   STICKER_03("sticker_oneday_03", R.drawable.sticker_oneday_03),
   STICKER_04("sticker_oneday_04", R.drawable.sticker_oneday_04),
   STICKER_05("sticker_oneday_05", R.drawable.sticker_oneday_05),
   STICKER_06("sticker_oneday_06", R.drawable.sticker_oneday_06),
   STICKER_07("sticker_oneday_07", R.drawable.sticker_oneday_07),
   STICKER_08("sticker_oneday_08", R.drawable.sticker_oneday_08),
   STICKER_09("sticker_oneday_09", R.drawable.sticker_oneday_09),
   STICKER_10("sticker_oneday_10", R.drawable.sticker_oneday_10),
   STICKER_11("sticker_oneday_11", R.drawable.sticker_oneday_11),
   STICKER_12("sticker_oneday_12", R.drawable.sticker_oneday_12),
   STICKER_13("sticker_oneday_13", R.drawable.sticker_oneday_13),
   STICKER_14("sticker_oneday_14", R.drawable.sticker_oneday_14),
   STICKER_15("sticker_oneday_15", R.drawable.sticker_oneday_15),
   STICKER_16("sticker_oneday_16", R.drawable.sticker_oneday_16),
   STICKER_17("sticker_oneday_17", R.drawable.sticker_oneday_17),
   STICKER_18("sticker_oneday_18", R.drawable.sticker_oneday_18),
   STICKER_19("sticker_oneday_19", R.drawable.sticker_oneday_19),
   STICKER_20("sticker_oneday_20", R.drawable.sticker_oneday_20),
   STICKER_21("sticker_oneday_21", R.drawable.sticker_oneday_21),
   STICKER_22("sticker_oneday_22", R.drawable.sticker_oneday_22),
   /**
    * Last constant at ordinal 22; the list holds 23 entries, and reordering constants would change
    * which sticker sits at each index.
    */
   STICKER_23("sticker_oneday_23", R.drawable.sticker_oneday_23);

   /**
    * Evaluated once, after the constants, from values(); every getEntries() call returns this same
    * instance.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String id;
   /**
    * Generated by Android resource processing, so this int is tied to a single build.
    */
   private final int resourceId;

   /**
    * Called once per constant during class initialization, storing both arguments as given.
    */
   OnedayEnum(String id, int resourceId) {
      this.id = id;
      this.resourceId = resourceId;
   }

   public static @NotNull EnumEntries<OnedayEnum> getEntries() {
      return $ENTRIES;
   }

   public final @NotNull String getId() {
      return this.id;
   }

   public final int getResourceId() {
      return this.resourceId;
   }
}
