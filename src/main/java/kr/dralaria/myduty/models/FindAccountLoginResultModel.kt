/*
 * Pairs a login result with the user it returned, which may be null.
 */
package kr.dralaria.myduty.models

import kr.dralaria.api.models.UserModel
import kr.dralaria.myduty.enums.FindAccountResultEnum

/**
 *  계정 찾기를 통해 로그인을 시도한 결과
 */
data class FindAccountLoginResultModel (
    var result: FindAccountResultEnum,
    var user: UserModel?
) {
    /**
     * Starts as UNKNOWN with no user, so both var fields are set afterwards.
     */
    constructor() : this(FindAccountResultEnum.UNKNOWN, null)
}
