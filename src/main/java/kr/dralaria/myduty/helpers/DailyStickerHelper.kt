/*
 * Links calendar dates to stored daily stickers. Both entry points build the same key with
 * DateTimeUtils.getYyyyMMdd from the DateTime's year, month and day. delete removes the sticker
 * stored under that key; update fetches a sticker for the given id from StickerRepository and
 * stores it under that key.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import hirondelle.date4j.DateTime
import kr.dralaria.myduty.managers.StickerDataManager
import org.json.JSONException
import stickers.StickerRepository

class DailyStickerHelper {
    companion object {
        @JvmStatic
        fun delete(dateTime: DateTime) {
            val yyyyMMdd = DateTimeUtils.getYyyyMMdd(dateTime.year.toInt(), dateTime.month.toInt(), dateTime.day.toInt(), "")
            StickerDataManager.getInstance().deleteSticker(yyyyMMdd)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun update(context: Context, dateTime: DateTime, stickerId: String) {
            val yyyyMMdd = DateTimeUtils.getYyyyMMdd(dateTime.year.toInt(), dateTime.month.toInt(), dateTime.day.toInt(), "")
            // If building the sticker throws JSONException, the exception reaches the caller and
            // nothing is written for the date.
            val dailySticker = StickerRepository.instance.getDailySticker(context, yyyyMMdd, stickerId)
            StickerDataManager.getInstance().updateSticker(yyyyMMdd, dailySticker)
        }
    }
}
