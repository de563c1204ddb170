package kr.dralaria.myduty.tests

import android.app.Activity
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kr.dralaria.myduty.activities.MyCareerSchemeActivity

class SchemeLinkTests {
    companion object {
        @Throws(UnsupportedEncodingException::class)
        private fun encodeUrl(url: String): String {
            return URLEncoder.encode(url, "UTF-8")
        }

        /**
         * 홈
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun home(activity: Activity) {
            MyCareerSchemeActivity.show(activity, encodeUrl("mycareer://"))
        }

        /**
         * 내 페이지
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun me(activity: Activity) {
            MyCareerSchemeActivity.show(activity, encodeUrl("mycareer://me"))
        }

        /**
         * 병원 검색
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun search(activity: Activity) {
            // The query carries two parameters, name and class. Their Hangul values are encoded as
            // UTF-8 bytes, and "&" and "=" are escaped as well, so they reach the activity as %26
            // and %3D.
            MyCareerSchemeActivity.show(activity, encodeUrl("mycareer://search?name=아주대&class=상급종합"))
        }

        /**
         * 특정 병원 평판 Info
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun hospitalInfo(activity: Activity) {
            MyCareerSchemeActivity.show(activity, encodeUrl("mycareer://H@252b5bdaa95cfa1791de1fae1af2cfec"))
        }

        /**
         * 특정 병원 평판 급여
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun reputationPay(activity: Activity) {
            // This link and the practice and interview links share one hospital key after "H@" and
            // differ only in the tab query value: env, practice or interview.
            MyCareerSchemeActivity.show(activity, encodeUrl("mycareer://H@dd7aa72c1f1afe0a7acd76aeac4cb477?tab=env"))
        }

        /**
         * 특정 병원 평판 실무
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun reputationPractice(activity: Activity) {
            MyCareerSchemeActivity.show(activity, encodeUrl("mycareer://H@dd7aa72c1f1afe0a7acd76aeac4cb477?tab=practice"))
        }

        /**
         * 특정 병원 평판 면접
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun reputationInterview(activity: Activity) {
            MyCareerSchemeActivity.show(activity, encodeUrl("mycareer://H@dd7aa72c1f1afe0a7acd76aeac4cb477?tab=interview"))
        }

        /**
         * 받은 오퍼 포함 제안 페이지
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun orders(activity: Activity) {
            MyCareerSchemeActivity.show(activity, encodeUrl("mycareer://me/orders"))
        }

        /**
         * 작성한
         * 병원 평판(지원 후기, 급여 후기, 실무 후기, 면접 후기)페이지
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun reputations(activity: Activity) {
            MyCareerSchemeActivity.show(activity, encodeUrl("mycareer://me/reputations"))
        }
    }
}
