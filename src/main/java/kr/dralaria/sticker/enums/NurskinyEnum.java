/*
 * Catalogs a fixed set of 20 stickers, each constant holding a string id and a drawable resource
 * id. getEntries() supplies them in declaration order, and the getters expose the two final values
 * that the constructor set.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum NurskinyEnum {
   /**
    * Ordinal 0: getEntries().get(0) returns this constant, with id sticker_nurskiny_01 matching
    * R.drawable.sticker_nurskiny_01.
    */
   STICKER_01("sticker_nurskiny_01", R.drawable.sticker_nurskiny_01),
   STICKER_02("sticker_nurskiny_02", R.drawable.sticker_nurskiny_02),
   STICKER_03("sticker_nurskiny_03", R.drawable.sticker_nurskiny_03),
   STICKER_04("sticker_nurskiny_04", R.drawable.sticker_nurskiny_04),
   STICKER_05("sticker_nurskiny_05", R.drawable.sticker_nurskiny_05),
   STICKER_06("sticker_nurskiny_06", R.drawable.sticker_nurskiny_06),
   STICKER_07("sticker_nurskiny_07", R.drawable.sticker_nurskiny_07),
   STICKER_08("sticker_nurskiny_08", R.drawable.sticker_nurskiny_08),
   STICKER_09("sticker_nurskiny_09", R.drawable.sticker_nurskiny_09),
   STICKER_10("sticker_nurskiny_10", R.drawable.sticker_nurskiny_10),
   STICKER_11("sticker_nurskiny_11", R.drawable.sticker_nurskiny_11),
   STICKER_12("sticker_nurskiny_12", R.drawable.sticker_nurskiny_12),
   STICKER_13("sticker_nurskiny_13", R.drawable.sticker_nurskiny_13),
   STICKER_14("sticker_nurskiny_14", R.drawable.sticker_nurskiny_14),
   STICKER_15("sticker_nurskiny_15", R.drawable.sticker_nurskiny_15),
   STICKER_16("sticker_nurskiny_16", R.drawable.sticker_nurskiny_16),
   STICKER_17("sticker_nurskiny_17", R.drawable.sticker_nurskiny_17),
   STICKER_18("sticker_nurskiny_18", R.drawable.sticker_nurskiny_18),
   STICKER_19("sticker_nurskiny_19", R.drawable.sticker_nurskiny_19),
   /**
    * Final constant, ordinal 19, so the entries list has 20 elements and index 20 is out of range.
    */
   STICKER_20("sticker_nurskiny_20", R.drawable.sticker_nurskiny_20);

   /**
    * Built once from values() after every constant exists, keeping declaration order.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String id;
   /**
    * A build-generated drawable int, not stable across builds the way the string id is.
    */
   private final int resourceId;

   NurskinyEnum(String id, int resourceId) {
      this.id = id;
      this.resourceId = resourceId;
   }

   /**
    * Returns the shared read-only list instead of allocating a new array as values() does.
    */
   public static @NotNull EnumEntries<NurskinyEnum> getEntries() {
      return $ENTRIES;
   }

   public final @NotNull String getId() {
      return this.id;
   }

   public final int getResourceId() {
      return this.resourceId;
   }
}
