/*
 * Gives bottom-sheet subclasses shared helpers for sharing a referral invite, plus a clipboard
 * helper and a delayed-callback helper. Each share path builds a message from the user's referral
 * code, two string resources and a Branch short link tagged with channel "app", feature "invite"
 * and control parameters for user name, code and the page to open. The message goes out as a plain
 * ACTION_SEND, or to one app's package with a web share URL as the fallback when that app cannot
 * be resolved. Every helper except delayTimer and showToast calls requireActivity() or
 * startActivity(), so they must run only while the fragment is attached to an activity.
 */
package com.app.storytimeai.inappdailog

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.app.storytimeai.R
import com.app.storytimeai.util.UserInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

/**
 * Open so that concrete popups extend it and call these helpers from click handlers. It holds no
 * state, so each call rebuilds the link from the current UserInfo values.
 */
open class BaseInAppPopBottomSheet : BottomSheetDialogFragment() {
    /**
     * Lets the user pick any app that accepts text/plain. The message is built the same way as in
     * sharingLinkText(), with one extra space after the URL, and startActivity is not wrapped in a
     * catch here.
     */
    fun inviteFriendBase() {

        val code = UserInfo.getReferalCode(requireActivity())

        val branchUniversalObject =
            BranchUniversalObject().setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        val linkProperties = LinkProperties().setChannel("app").setFeature("invite")
            .addControlParameter("user_name", UserInfo.getAccountName(requireActivity()))
            .addControlParameter("referral_code", code).addControlParameter("open_page", "referralCode")

        // getShortUrl with a context and properties is Branch's synchronous form, so the link is
        // produced on the calling thread before the message is assembled.
        val shortUrl = branchUniversalObject.getShortUrl(requireActivity(), linkProperties)
        val shareMsg =
            getString(R.string.use_my_referral) + " " + code + " " + getString(R.string.get_free_credit2) + " \n$shortUrl "

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg)

        startActivity(sendIntent)
    }

    /**
     * Returns the text used by the app-specific share helpers: use_my_referral, the code,
     * get_free_credit2, then a newline and the link. For example, code ABC and link L give
     * "<use_my_referral> ABC <get_free_credit2> \nL". Each call requests a short URL from Branch.
     */
    fun sharingLinkText(): String {

        val code = UserInfo.getReferalCode(requireActivity())

        val branchUniversalObject =
            BranchUniversalObject().setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        val linkProperties = LinkProperties().setChannel("app").setFeature("invite")
            .addControlParameter("user_name", UserInfo.getAccountName(requireActivity()))
            .addControlParameter("referral_code", code).addControlParameter("open_page", "referralCode")

        val shortUrl = branchUniversalObject.getShortUrl(requireActivity(), linkProperties)

        return getString(R.string.use_my_referral) + " " + code + " " + getString(R.string.get_free_credit2) + " \n$shortUrl"
    }

    /**
     * Replaces the current primary clip with the text and confirms with a short toast. The
     * activity is needed for the system service lookup.
     */
    fun copyTextToClipboard(text: String) {
        val clipboardManager =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clipData = ClipData.newPlainText("Copied Text", text)
        clipboardManager.setPrimaryClip(clipData)
        showToast(requireActivity(), "Text copied to clipboard!")
    }

    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * setPackage limits delivery to that one app. When it is absent, startActivity throws
     * ActivityNotFoundException, which is caught here so the user sees a toast instead of a crash.
     */
    fun shareWhatsapp() {
        val sendIntent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, sharingLinkText())
        sendIntent.type = "text/plain"
        sendIntent.setPackage("com.whatsapp")

        try {
            startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireActivity(), "WhatsApp is not installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Tries the native app first and falls back to a web share URL. The shortUrl and shareMsg
     * built here feed only that fallback: the link goes in u and the message without the link goes
     * in quote.
     */
    fun shareFacebook() {
        val code = UserInfo.getReferalCode(requireActivity())

        val branchUniversalObject =
            BranchUniversalObject().setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        val linkProperties = LinkProperties().setChannel("app").setFeature("invite")
            .addControlParameter("user_name", UserInfo.getAccountName(requireActivity()))
            .addControlParameter("referral_code", code).addControlParameter("open_page", "referralCode")

        val shortUrl = branchUniversalObject.getShortUrl(requireActivity(), linkProperties)
        val shareMsg = getString(R.string.use_my_referral) + " " + code + " " + getString(R.string.get_free_credit2) + " "

        val facebookIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, sharingLinkText())
            type = "text/plain"
            setPackage("com.facebook.katana")
        }

        // Checking resolveActivity up front picks the branch before launching, instead of relying
        // on an exception to detect that the app is missing.
        if (facebookIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(facebookIntent)
        } else {
            // Uri.encode percent-encodes both values, so spaces, newlines or & in them cannot
            // break the query string.
            val facebookIntentURL =
                "https://www.facebook.com/sharer/sharer.php?u=${Uri.encode(shortUrl)}&quote=${
                    Uri.encode(shareMsg)
                }"
            // ACTION_VIEW on an https URL is usually handled by a browser; the catch covers a
            // device where nothing handles it.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(facebookIntentURL)))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    requireActivity(), "No app available to open Facebook link", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Uses the same two-step pattern as shareFacebook, but the web fallback passes the full
     * sharingLinkText(), link included, as the text parameter.
     */
    fun shareTwitter() {
        val twitterIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, sharingLinkText())
            type = "text/plain"
            setPackage("com.twitter.android")
        }

        if (twitterIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(twitterIntent)
        } else {
            val twitterIntentURL = "https://twitter.com/intent/tweet?text=${Uri.encode(sharingLinkText())}"
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(twitterIntentURL)))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireActivity(), "No app available to open Twitter link", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Posts completion to the main looper after delay milliseconds, and prints and swallows any
     * Exception it throws. No handle to the post is kept, so the callback runs even if the
     * fragment has been dismissed meanwhile.
     */
    fun delayTimer(delay: Long, completion: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                completion()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, delay)
    }
}
