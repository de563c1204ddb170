/*
 * Catalogs a fixed set of 23 stickers, mapping each constant to a string id and a drawable
 * resource id. Callers take the ordered list from getEntries() and read each entry's two final
 * values through the getters.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

public enum MeowEnum {
   /**
    * Ordinal 0, so getEntries().get(0) is this constant; the id sticker_meow_01 matches the name
    * of R.drawable.sticker_meow_01.
    */
   STICKER_01("sticker_meow_01", R.drawable.sticker_meow_01),
   STICKER_02("sticker_meow_02", R.drawable.sticker_meow_02),
   STICKER_03("sticker_meow_03", R.drawable.sticker_meow_03),
   STICKER_04("sticker_meow_04", R.drawable.sticker_meow_04),
   STICKER_05("sticker_meow_05", R.drawable.sticker_meow_05),
   STICKER_06("sticker_meow_06", R.drawable.sticker_meow_06),
   STICKER_07("sticker_meow_07", R.drawable.sticker_meow_07),
   STICKER_08("sticker_meow_08", R.drawable.sticker_meow_08),
   STICKER_09("sticker_meow_09", R.drawable.sticker_meow_09),
   STICKER_10("sticker_meow_10", R.drawable.sticker_meow_10),
   STICKER_11("sticker_meow_11", R.drawable.sticker_meow_11),
   STICKER_12("sticker_meow_12", R.drawable.sticker_meow_12),
   STICKER_13("sticker_meow_13", R.drawable.sticker_meow_13),
   STICKER_14("sticker_meow_14", R.drawable.sticker_meow_14),
   STICKER_15("sticker_meow_15", R.drawable.sticker_meow_15),
   STICKER_16("sticker_meow_16", R.drawable.sticker_meow_16),
   STICKER_17("sticker_meow_17", R.drawable.sticker_meow_17),
   STICKER_18("sticker_meow_18", R.drawable.sticker_meow_18),
   STICKER_19("sticker_meow_19", R.drawable.sticker_meow_19),
   STICKER_20("sticker_meow_20", R.drawable.sticker_meow_20),
   STICKER_21("sticker_meow_21", R.drawable.sticker_meow_21),
   STICKER_22("sticker_meow_22", R.drawable.sticker_meow_22),
   /**
    * Last constant, ordinal 22, giving a list size of 23; inserting before it would shift its
    * index.
    */
   STICKER_23("sticker_meow_23", R.drawable.sticker_meow_23);

   /**
    * Created once from values() during class initialization and reused by every getEntries() call.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String id;
   /**
    * Assigned by the build, so the int can change between builds while the string id does not.
    */
   private final int resourceId;

   /**
    * Runs once for each of the 23 constants and only stores its arguments.
    */
   MeowEnum(String id, int resourceId) {
      this.id = id;
      this.resourceId = resourceId;
   }

   public static @NotNull EnumEntries<MeowEnum> getEntries() {
      return $ENTRIES;
   }

   public final @NotNull String getId() {
      return this.id;
   }

   public final int getResourceId() {
      return this.resourceId;
   }
}
