/*
 * Records a request's tag, URL, method and request text.
 */
package kr.dralaria.api.models

data class ErrorReportModel(
    var tag: Long,
    var url: String,
    var method: String,
    var request: String
) {
    /**
     * The no-argument form sets tag to 0 and every string empty.
     */
    constructor() : this(0L, "", "", "")
}
