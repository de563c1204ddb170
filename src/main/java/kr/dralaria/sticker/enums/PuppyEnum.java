/*
 * Catalogs a fixed set of 20 stickers, pairing each constant with a string id and a drawable
 * resource id. getEntries() lists them in declaration order for callers to read through the two
 * getters.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum PuppyEnum {
   /**
    * Ordinal 0: getEntries().get(0) yields this constant, id sticker_puppy_01, drawable
    * R.drawable.sticker_puppy_01.
    */
   STICKER_01("sticker_puppy_01", R.drawable.sticker_puppy_01),
   STICKER_02("sticker_puppy_02", R.drawable.sticker_puppy_02),
   STICKER_03("sticker_puppy_03", R.drawable.sticker_puppy_03),
   STICKER_04("sticker_puppy_04", R.drawable.sticker_puppy_04),
   STICKER_05("sticker_puppy_05", R.drawable.sticker_puppy_05),
   STICKER_06("sticker_puppy_06", R.drawable.sticker_puppy_06),
   STICKER_07("sticker_puppy_07", R.drawable.sticker_puppy_07),
   STICKER_08("sticker_puppy_08", R.drawable.sticker_puppy_08),
   STICKER_09("sticker_puppy_09", R.drawable.sticker_puppy_09),
   STICKER_10("sticker_puppy_10", R.drawable.sticker_puppy_10),
   STICKER_11("sticker_puppy_11", R.drawable.sticker_puppy_11),
   STICKER_12("sticker_puppy_12", R.drawable.sticker_puppy_12),
   STICKER_13("sticker_puppy_13", R.drawable.sticker_puppy_13),
   STICKER_14("sticker_puppy_14", R.drawable.sticker_puppy_14),
   STICKER_15("sticker_puppy_15", R.drawable.sticker_puppy_15),
   STICKER_16("sticker_puppy_16", R.drawable.sticker_puppy_16),
   STICKER_17("sticker_puppy_17", R.drawable.sticker_puppy_17),
   STICKER_18("sticker_puppy_18", R.drawable.sticker_puppy_18),
   STICKER_19("sticker_puppy_19", R.drawable.sticker_puppy_19),
   /**
    * Last constant, ordinal 19, so the entries list size is 20.
    */
   STICKER_20("sticker_puppy_20", R.drawable.sticker_puppy_20);

   /**
    * Built a single time from values() once all constants exist, then shared by every caller.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String id;
   /**
    * Assigned by the build's resource processing, so the value can shift between builds while id
    * stays fixed.
    */
   private final int resourceId;

   PuppyEnum(String id, int resourceId) {
      this.id = id;
      this.resourceId = resourceId;
   }

   /**
    * Returns the cached read-only list rather than allocating a new array as values() does.
    */
   public static @NotNull EnumEntries<PuppyEnum> getEntries() {
      return $ENTRIES;
   }

   public final @NotNull String getId() {
      return this.id;
   }

   public final int getResourceId() {
      return this.resourceId;
   }
}
