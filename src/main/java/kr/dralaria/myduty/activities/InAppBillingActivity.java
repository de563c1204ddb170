/*
 * Runs a coupon purchase through Google Play billing as a screen with no interaction of its own,
 * and closes itself when the flow ends or cannot go on. The couponPurchase launcher puts the
 * purchase type name in the intent. onCreate then starts the BillingHelper setup and reads that
 * type. When billing is ready and owned purchases have loaded, dispatchPurchaseType picks the
 * flow. A purchase that is not "fail" refreshes start data, posts a force-ack event on EventBus
 * and finishes. A progress dialog is shown in each onResume and closed in onDestroy.
 */
package kr.dralaria.myduty.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.BillingProcessor;

import de.greenrobot.event.EventBus;

import kr.dralaria.core.misc.DebugLog;
import kr.dralaria.myduty.BaseActivity;
import kr.dralaria.myduty.R;
import kr.dralaria.myduty.enums.EventBusMessageEnum;
import kr.dralaria.myduty.enums.InAppBillingTypeEnum;
import kr.dralaria.myduty.helpers.StartDataRefresher;
import kr.dralaria.myduty.helpers.BillingHelper;
import kr.dralaria.myduty.managers.UserDataManager;
import kr.dralaria.myduty.misc.DialogBuilder;
import kr.dralaria.myduty.models.EventBusModel;

public class InAppBillingActivity extends BaseActivity {
    /**
     * Intent extra key whose value is an InAppBillingTypeEnum name, compared as a string in
     * readPurchaseTypeFromIntent.
     */
    public static final String INTENT_EXTRA_TYPE = "INTENT_EXTRA_TYPE";

    // 인앱결제 관리자
    private BillingHelper billingHelper;

    // 결제 타입
    private InAppBillingTypeEnum billingType = InAppBillingTypeEnum.NONE;

    // 상품권 구매
    public static void couponPurchase(Activity activity) {
        // 1. Intent 생성
        Intent intent = new Intent(activity, InAppBillingActivity.class);

        // 2. 타입 설정
        intent.putExtra(INTENT_EXTRA_TYPE, InAppBillingTypeEnum.COUPON_PURCHASE.name());

        // 3. Activity 이동
        activity.startActivity(intent);
    }

    /////////////////////////////////////
    //
    //      초기화
    //
    /////////////////////////////////////
    private void init() {
        // 1. 구글 결제가 가능한지 점검한다.
        if (BillingProcessor.isIabServiceAvailable(this)) {
            // 2. 인앱 결재 관리자 초기화
            billingHelper = new BillingHelper(true);
            // Nothing in this handler runs until BillingHelper calls back, so every later step of
            // the flow starts from onBillingInitialized.
            billingHelper.init(this, new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(@NonNull String productId, @Nullable PurchaseInfo details) {
                    // The purchase result is handled through the couponPurchase callback, so these
                    // three handlers only log.
                    DebugLog.log("InAppBillingActivity | onProductPurchased | productId:" + productId);
                }

                @Override
                public void onPurchaseHistoryRestored() {
                    DebugLog.log("InAppBillingActivity | onPurchaseHistoryRestored");
                }

                @Override
                public void onBillingError(int errorCode, Throwable error) {
                    DebugLog.log("InAppBillingActivity | onBillingError | errorCode : " + errorCode);
                }

                @Override
                public void onBillingInitialized() {
                    DebugLog.log("InAppBillingActivity | onBillingInitialized");
                    // 1. 결제 관리자가 초기화되지 않았다면 종료
                    if (!billingHelper.isInitialized()) {
                        finish();
                        return;
                    }

                    // 2. 판매 상품 구매목록 불러오기
                    billingHelper.loadOwnedPurchasesFromGoogle(new BillingProcessor.IPurchasesResponseListener() {
                        @Override
                        public void onPurchasesError() {
                            // 구매목록 불러오기 실패 시 종료
                            finish();
                        }

                        // Owned purchases are loaded before dispatching, presumably so the
                        // subscription check in startCouponPurchase sees current state.
                        @Override
                        public void onPurchasesSuccess() {
                            // 다음 단계 진행
                            continuePurchaseFlow();
                        }
                    });
                }
            });
        } else {
            // 구글 결제가 불가능하면 종료
            finish();
        }
    }

    private void continuePurchaseFlow() {
        // 결제 타입에 따라 진행한다.
        dispatchPurchaseType();
    }

    /////////////////////////////////////
    //
    //      상품권 구매
    //
    /////////////////////////////////////
    private void startCouponPurchase() {
        // The coupon flow starts only when dispatchPurchaseType finds COUPON_PURCHASE.
        DebugLog.log("InAppBillingActivity | couponPurchase");

        // 1. 활성화 된 구독권을 가지고 있는 지 점검한다.
        if (UserDataManager.getInstance().isActiveSubscription()) {
            // A user with an active subscription gets no coupon purchase; the screen simply
            // closes.
            DebugLog.log("InAppBillingActivity | couponPurchase | activeSubscription!");
            finish();
            return;
        }

        // 2. 상품권 구매를 시작한다.
        final String uid = UserDataManager.getInstance().getUserModel().getUserId();
        // The user id from UserDataManager is passed with the purchase, and the result comes back
        // through handleCouponResult.
        billingHelper.couponPurchase(uid, (result, errorType) -> handleCouponResult(result, errorType));

    }

    /////////////////////////////////////
    //
    //      상품권 구매 판정
    //
    /////////////////////////////////////
    private void handleCouponResult(String result, String errorType) {
        DebugLog.log("InAppBillingActivity | couponPurchase | result : " + result + ", errorType : " + errorType);

        // If the activity is already finishing, the result is dropped and the data refresh is
        // skipped.
        if (isFinishing()) {
            finish();
        } else {
            // Only the exact string "fail" counts as failure; any other result, such as "success",
            // goes on to the refresh.
            if (result.equals("fail")) {
                // 1. 상품권 구매 실패
                finish();
            } else {
                // 2. 프리미엄 서비스로 전환합니다.
                StartDataRefresher.refresh(this::forceAckAndFinish);
            }
        }
    }

    /**
     * Runs after StartDataRefresher finishes, so listeners of the force-ack event see refreshed
     * user data.
     */
    private void forceAckAndFinish(boolean isActiveSubscription) {
        // 유료서비스 적용
        EventBus.getDefault().post(EventBusModel.build(EventBusMessageEnum.EVENT_AFTER_IN_APP_BILLING_FORCE_ACK, null));

        // 화면 종료
        finish();
    }

    /////////////////////////////////////
    //
    //      유틸 함수
    //
    /////////////////////////////////////
    private void readPurchaseTypeFromIntent() {
        final Intent intent = getIntent();

        // 타입 가져오기
        final String type = intent.getStringExtra(INTENT_EXTRA_TYPE);

        // Only the COUPON_PURCHASE name changes billingType; any other string leaves it NONE.
        if (type.equals(InAppBillingTypeEnum.COUPON_PURCHASE.name())) {
            billingType = InAppBillingTypeEnum.COUPON_PURCHASE;
        }
    }

    private void dispatchPurchaseType() {
        // 구독은 아무것도 하지 않고, 알 수 없는 타입이면 종료한다.
        switch (billingType) {
            // For SUBSCRIPTION the activity stays open and shows its progress dialog, with no
            // further step taken here.
            case SUBSCRIPTION:
                break;
            case COUPON_PURCHASE:
                startCouponPurchase();
                break;
            default:
                // NONE and any other type close the screen.
                finish();
                break;
        }
    }

    /////////////////////////////////////
    //
    //      Activity Override
    //
    /////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_in_app_billing);

        // billingType is read after init() returns, so dispatchPurchaseType depends on
        // onBillingInitialized arriving after onCreate has finished.
        init();

        // intent로부터 구매 타입 파싱
        readPurchaseTypeFromIntent();
    }

    @Override
    protected void onDestroy() {
        // 1. 결제 관리자 해제
        if (billingHelper != null) {
            // billingHelper stays null when the billing service is unavailable, hence the check.
            billingHelper.destroy();
        }

        // Closes the dialog opened in onResume, so it does not outlive the activity.
        DialogBuilder.closeProgressDialog();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The dialog is shown again on every resume, covering the screen while billing runs.
        super.onResume();

        // 프로그래스 바 표시
        DialogBuilder.showProgressDialog(this);
    }
}
