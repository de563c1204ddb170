package listeners;

import kr.dralaria.api.models.KakaoLoginModel;
import kr.dralaria.myduty.enums.KakaoApiResultEnum;

/**
 * Told the outcome of a Kakao sign-in, with the login data on success.
 */
public interface KakaoApiListener {
    void onKakaoApiResult(KakaoApiResultEnum result, KakaoLoginModel model);
}
