/*
 * Catalogs a fixed set of 48 stickers, pairing each constant with a string id and an Android
 * drawable resource. Callers walk getEntries() in declaration order and read getId() and
 * getResourceId() from each entry. All fields are final and set only by the constructor. The
 * sticker_medicalhealth_ prefix keeps these ids distinct from those of the other sticker enums in
 * this package, which each use a different prefix.
 */
package kr.dralaria.sticker.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kr.dralaria.sticker.R;

import org.jetbrains.annotations.NotNull;

/**
 * For every constant the number in the name, the id suffix and the drawable suffix agree, so
 * STICKER_n maps to sticker_medicalhealth_n and R.drawable.sticker_medicalhealth_n. The pairing is
 * kept only by hand, since no code here checks it.
 */
public enum MedicalHealthEnum {
   /**
    * Ordinal 0, so getEntries().get(0) returns this constant, whose id is
    * sticker_medicalhealth_01.
    */
   STICKER_01("sticker_medicalhealth_01", R.drawable.sticker_medicalhealth_01),
   STICKER_02("sticker_medicalhealth_02", R.drawable.sticker_medicalhealth_02),
   STICKER_03("sticker_medicalhealth_03", R.drawable.sticker_medicalhealth_03),
   STICKER_04("sticker_medicalhealth_04", R.drawable.sticker_medicalhealth_04),
   STICKER_05("sticker_medicalhealth_05", R.drawable.sticker_medicalhealth_05),
   STICKER_06("sticker_medicalhealth_06", R.drawable.sticker_medicalhealth_06),
   STICKER_07("sticker_medicalhealth_07", R.drawable.sticker_medicalhealth_07),
   STICKER_08("sticker_medicalhealth_08", R.drawable.sticker_medicalhealth_08),
   STICKER_09("sticker_medicalhealth_09", R.drawable.sticker_medicalhealth_09),
   STICKER_10("sticker_medicalhealth_10", R.drawable.sticker_medicalhealth_10),
   STICKER_11("sticker_medicalhealth_11", R.drawable.sticker_medicalhealth_11),
   STICKER_12("sticker_medicalhealth_12", R.drawable.sticker_medicalhealth_12),
   STICKER_13("sticker_medicalhealth_13", R.drawable.sticker_medicalhealth_13),
   STICKER_14("sticker_medicalhealth_14", R.drawable.sticker_medicalhealth_14),
   STICKER_15("sticker_medicalhealth_15", R.drawable.sticker_medicalhealth_15),
   STICKER_16("sticker_medicalhealth_16", R.drawable.sticker_medicalhealth_16),
   STICKER_17("sticker_medicalhealth_17", R.drawable.sticker_medicalhealth_17),
   STICKER_18("sticker_medicalhealth_18", R.drawable.sticker_medicalhealth_18),
   STICKER_19("sticker_medicalhealth_19", R.drawable.sticker_medicalhealth_19),
   STICKER_20("sticker_medicalhealth_20", R.drawable.sticker_medicalhealth_20),
   STICKER_21("sticker_medicalhealth_21", R.drawable.sticker_medicalhealth_21),
   STICKER_22("sticker_medicalhealth_22", R.drawable.sticker_medicalhealth_22),
   STICKER_23("sticker_medicalhealth_23", R.drawable.sticker_medicalhealth_23),
   STICKER_24("sticker_medicalhealth_24", R.drawable.sticker_medicalhealth_24),
   STICKER_25("sticker_medicalhealth_25", R.drawable.sticker_medicalhealth_25),
   STICKER_26("sticker_medicalhealth_26", R.drawable.sticker_medicalhealth_26),
   STICKER_27("sticker_medicalhealth_27", R.drawable.sticker_medicalhealth_27),
   STICKER_28("sticker_medicalhealth_28", R.drawable.sticker_medicalhealth_28),
   STICKER_29("sticker_medicalhealth_29", R.drawable.sticker_medicalhealth_29),
   STICKER_30("sticker_medicalhealth_30", R.drawable.sticker_medicalhealth_30),
   STICKER_31("sticker_medicalhealth_31", R.drawable.sticker_medicalhealth_31),
   STICKER_32("sticker_medicalhealth_32", R.drawable.sticker_medicalhealth_32),
   STICKER_33("sticker_medicalhealth_33", R.drawable.sticker_medicalhealth_33),
   STICKER_34("sticker_medicalhealth_34", R.drawable.sticker_medicalhealth_34),
   STICKER_35("sticker_medicalhealth_35", R.drawable.sticker_medicalhealth_35),
   STICKER_36("sticker_medicalhealth_36", R.drawable.sticker_medicalhealth_36),
   STICKER_37("sticker_medicalhealth_37", R.drawable.sticker_medicalhealth_37),
   STICKER_38("sticker_medicalhealth_38", R.drawable.sticker_medicalhealth_38),
   STICKER_39("sticker_medicalhealth_39", R.drawable.sticker_medicalhealth_39),
   STICKER_40("sticker_medicalhealth_40", R.drawable.sticker_medicalhealth_40),
   STICKER_41("sticker_medicalhealth_41", R.drawable.sticker_medicalhealth_41),
   STICKER_42("sticker_medicalhealth_42", R.drawable.sticker_medicalhealth_42),
   STICKER_43("sticker_medicalhealth_43", R.drawable.sticker_medicalhealth_43),
   STICKER_44("sticker_medicalhealth_44", R.drawable.sticker_medicalhealth_44),
   STICKER_45("sticker_medicalhealth_45", R.drawable.sticker_medicalhealth_45),
   STICKER_46("sticker_medicalhealth_46", R.drawable.sticker_medicalhealth_46),
   STICKER_47("sticker_medicalhealth_47", R.drawable.sticker_medicalhealth_47),
   /**
    * Last constant, at ordinal 47, so getEntries().size() is 48 and get(47) is this entry. Adding
    * a constant after it leaves every existing index unchanged.
    */
   STICKER_48("sticker_medicalhealth_48", R.drawable.sticker_medicalhealth_48);

   /**
    * Initialized after the 48 constants because static fields run in textual order and values()
    * needs the constants already built.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   @NotNull
   private final String id;
   /**
    * A compile-time int from the generated R class, assigned by the build rather than chosen here.
    */
   private final int resourceId;

   /**
    * Runs once per constant during class initialization, 48 times in all, and just stores both
    * arguments unchanged.
    */
   MedicalHealthEnum(String id, int resourceId) {
      this.id = id;
      this.resourceId = resourceId;
   }

   /**
    * Hands back the shared list built in $ENTRIES, so repeated calls cost no allocation and all
    * callers see the same order.
    */
   public static @NotNull EnumEntries<MedicalHealthEnum> getEntries() {
      return $ENTRIES;
   }

   /**
    * Yields the string given at construction, which matches the drawable's resource name.
    */
   public final @NotNull String getId() {
      return this.id;
   }

   /**
    * Yields the int drawable id as stored, ready for Android APIs that take a resource id.
    */
   public final int getResourceId() {
      return this.resourceId;
   }
}
