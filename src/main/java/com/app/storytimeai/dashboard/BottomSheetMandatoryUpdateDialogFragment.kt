package com.app.storytimeai.dashboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.storytimeai.R
import com.app.storytimeai.util.UserInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Tells the user that a new version must be installed; its button opens the store listing. It
 * can be dismissed only when the update is not mandatory.
 */
class BottomSheetMandatoryUpdateDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = UserInfo.getIsUpdateNotMandatory(requireContext())
        val view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false)
        view.findViewById<View>(R.id.btnUpdate).setOnClickListener {
            val packageName = requireContext().packageName
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
        return view
    }
}
