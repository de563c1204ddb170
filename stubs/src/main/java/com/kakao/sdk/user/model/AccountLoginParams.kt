// Stand-in for the Kakao SDK's com.kakao.sdk.user.model.AccountLoginParams (sign-in service: not rebuilt).
package com.kakao.sdk.user.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The options of a Kakao account login that a login screen is started with.
 */
class AccountLoginParams(
    val prompts: List<String>? = null,
    val loginHint: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(prompts)
        dest.writeString(loginHint)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountLoginParams> {
            override fun createFromParcel(source: Parcel): AccountLoginParams =
                AccountLoginParams(source.createStringArrayList(), source.readString())

            override fun newArray(size: Int): Array<AccountLoginParams?> = arrayOfNulls(size)
        }
    }
}
