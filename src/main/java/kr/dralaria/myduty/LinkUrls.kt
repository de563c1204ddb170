/*
 * Collects the fixed web addresses the app opens for policies, guides and account deletion, plus a
 * list of allowed host names. Nothing here chooses among them, so callers must pick the right
 * constant, such as the _KO or _EN variant or the LIVE or DEV one.
 */
package kr.dralaria.myduty

class LinkUrls {
    /**
     * Because these are const val, Java code reads them as static fields of LinkUrls;
     * WHITELISTED_URLS is a plain val, so Java reaches it through LinkUrls.Companion and a getter.
     */
    companion object {

        /**
         * 개인정보 수집 및 이용동의
         */
        const val COLLECT_USER_INFO = "https://help-ko.shiftplanner.example/f73e6735-2ef8-4264-be20-9539000d7602"

        /**
         * 서비스 약관
         */
        const val ACCESS_TERMS = "https://util.shiftplanner.example/link/policy/agreement"

        /**
         * 개인정보 취급방침
         */
        const val USER_PRIVACY = "https://util.shiftplanner.example/link/policy/privacy"

        /**
         * 서체 라이선스
         */
        const val FONT_LICENSE = "https://util.shiftplanner.example/link/fontPolicy"

        /**
         * The three guide links from here on have no language variant, unlike the _KO/_EN pairs
         * further down.
         */
        const val GUIDE_DUTY = "https://util.shiftplanner.example/link/guide/dutyType"

        const val GUIDE_GROUP = "https://util.shiftplanner.example/link/guide/whatIsGroup"

        const val GUIDE_HAMSTER = "https://util.shiftplanner.example/link/guide/whatIsHamster"

        /**
         * 서비스 회원탈퇴
         */
        const val DELETE_ACCOUNT_LIVE = "https://util.shiftplanner.example/webview/deactive?mode=production"
        /**
         * Differs from DELETE_ACCOUNT_LIVE only in the mode query value, so the same page is asked
         * for its development behavior.
         */
        const val DELETE_ACCOUNT_DEV = "https://util.shiftplanner.example/webview/deactive?mode=development"

        /**
         * Each guide below comes as a pair whose _KO and _EN members point to separate Korean and
         * English help hosts.
         */
        const val GUIDE_DUTY_SCHEDULE_KO = "https://help-ko.shiftplanner.example/fb2e1997-8b91-46a1-b756-dc03ce76af6c"
        const val GUIDE_DUTY_SCHEDULE_EN = "https://help-en.shiftplanner.example/661b7729-dc15-478f-92d2-08325ebe7d4d"
        const val GUIDE_LEAVE_GROUP_KO = "https://help-ko.shiftplanner.example/89c3113d-3dc0-43a8-9060-e4b181eddbc7"
        const val GUIDE_LEAVE_GROUP_EN = "https://help-en.shiftplanner.example/0e8f1d2e-fbdc-4167-a9f2-ae6a9878f108"
        const val GUIDE_GROUP_MEMBER_MANAGEMENT_KO = "https://help-ko.shiftplanner.example/3e04c583-7c96-4d5b-9339-5401f7904adf"
        const val GUIDE_GROUP_MEMBER_MANAGEMENT_EN = "https://help-en.shiftplanner.example/6d23a87a-7221-4fed-a1f2-02e0ce337b79"
        const val GUIDE_GROUP_MANAGEMENT_KO = "https://help-ko.shiftplanner.example/f1eb6e67-edc0-44db-b141-9208b26b60d3"
        const val GUIDE_GROUP_MANAGEMENT_EN = "https://help-en.shiftplanner.example/d942826d-0cc4-4119-96a9-791d76d8b056"
        const val GUIDE_DUTY_TAG_KO = "https://help-ko.shiftplanner.example/b1dcc6a1-17a5-4c78-9455-cca6296718d4"
        const val GUIDE_DUTY_TAG_EN = "https://help-en.shiftplanner.example/47d3d6f6-5c4b-4861-a8b0-e627f62bf248"
        const val GUIDE_SHARE_KO = "https://help-ko.shiftplanner.example/abf57d4b-10c0-4d16-b4fe-3dd279a916c5"
        const val GUIDE_SHARE_EN = "https://help-en.shiftplanner.example/f257fc64-5c7a-4468-9929-e2ebd9b79b96"
        const val GUIDE_TEXT_COLOR_MODE_KO = "https://help-ko.shiftplanner.example/3748da82-0fa0-802f-bc25-c7f4a3678db3"
        const val GUIDE_TEXT_COLOR_MODE_EN = "https://help-en.shiftplanner.example/3748da82-0fa0-806b-97ab-dbbd67ec9e82"

        /**
         * Holds bare host names with no scheme or path. The help hosts are listed apart from the
         * base domain, so a check that compares whole host names needs each host listed. As an
         * array, its entries can still be overwritten despite val.
         */
        val WHITELISTED_URLS = arrayOf("shiftplanner.example", "shiftplanner-kr.example", "help-ko.shiftplanner.example","help-en.shiftplanner.example")
    }
}
