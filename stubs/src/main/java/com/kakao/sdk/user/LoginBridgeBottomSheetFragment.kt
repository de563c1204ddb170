// Stand-in for the Kakao SDK's com.kakao.sdk.user.LoginBridgeBottomSheetFragment (sign-in service: not rebuilt).
package com.kakao.sdk.user

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.kakao.sdk.user.model.LoginUiMode

/**
 * A plain dialog offering the two ways to log in. It reports the choice, and its dismissal, to the
 * activity it is shown in.
 */
class LoginBridgeBottomSheetFragment : DialogFragment() {

    interface LoginBridgeListener {
        fun onTalkButtonClick()

        fun onAccountButtonClick()

        fun onBottomSheetDismissed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(arrayOf("KakaoTalk", "Kakao Account")) { _, which ->
                val listener = activity as? LoginBridgeListener
                if (which == 0) listener?.onTalkButtonClick() else listener?.onAccountButtonClick()
            }
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity?.isChangingConfigurations != true) {
            (activity as? LoginBridgeListener)?.onBottomSheetDismissed()
        }
    }

    companion object {
        private const val ARG_UI_MODE = "arg_ui_mode"

        fun newInstance(uiMode: LoginUiMode): LoginBridgeBottomSheetFragment =
            LoginBridgeBottomSheetFragment().apply {
                arguments = Bundle().apply { putString(ARG_UI_MODE, uiMode.name) }
            }
    }
}
