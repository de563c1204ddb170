/*
 * Holds a static request-code test entry point whose body is empty.
 */
package kr.dralaria.myduty.tests

class RequestCodeTests {
    companion object {

        @JvmStatic
        fun testRequestCode() {
        }
    }
}
