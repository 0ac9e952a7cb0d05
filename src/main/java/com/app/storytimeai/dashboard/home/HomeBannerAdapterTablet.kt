/*
 * Binds home banners to tablet list rows, showing each banner's label, button text and image, and
 * turns a tap on a row into navigation. A tap opens the banner's external link if it has one.
 * Otherwise redirect_page picks the destination: it launches an activity directly, hands a section
 * switch back through the ClickInterface listener, or, for paid pages, chooses among the premium,
 * credit purchase and signup screens from the stored user state. A credit bundle tap by a
 * signed-in user without premium gets a blocking dialog instead.
 */
package com.app.storytimeai.dashboard.home

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.authentication.SocialSignupActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.home.model.Data
import com.app.storytimeai.dashboard.video.GlobalPersonalBookActivity
import com.app.storytimeai.databinding.GoPremiumDailogBinding
import com.app.storytimeai.databinding.ItemBannerHomeTabletBinding
import com.app.storytimeai.interfaces.ClickInterface
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import java.util.ArrayList

/**
 * bannerList is read directly for both the item count and each bind, so changes to it must be
 * reported to the adapter.
 */
class HomeBannerAdapterTablet(
    val context: Context,
    val bannerList: ArrayList<Data>,
    val listener: ClickInterface
) : RecyclerView.Adapter<HomeBannerAdapterTablet.ViewHolder>() {
    inner class ViewHolder(val binding: ItemBannerHomeTabletBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemBannerHomeTabletBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = bannerList[position]
        holder.binding.apply {
            textView.text = item.banner_label
            confirm.text = item.buttton_label

            //Load Image...
            Glide.with(context)
                .load(bannerList[position].image_url)
                .into(imageView)
            // The click handler indexes bannerList with the position captured at bind time.
            holder.itemView.setOnClickListener {
                // The haptic feedback fires on every tap, even when redirect_page matches none of
                // the pages below and nothing opens.
                it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                // An external link takes priority over redirect_page; the link goes to
                // ACTION_VIEW, so the system chooses which app opens it.
                if (bannerList[position].external_link != "") {
                    val url = bannerList[position].external_link
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                } else if (bannerList[position].redirect_page.equals("Premium Subscription")) {
                    // The guest and premium flags are force-unwrapped, so UserInfo must hold both
                    // values before a banner is tapped.
                    if (UserInfo.getIsGuest(context)!!) {
                        if (!UserInfo.getIsPremium(context)!!) {
                            UserInfo.setComeFrom(context, "banner")
                            val i = Intent(context, PremiumActivity::class.java)
                            context.startActivity(i)
                        } else {
                            UserInfo.setPurchaseType(context,"go_premium")
                            UserInfo.setComeFrom(context, "banner")
                            val i =
                                Intent(context, CreditPurchaseActivity::class.java)
                            context.startActivity(i)
                        }
                    } else {
                        // A non-guest with no stored token goes to the signup screen, with the
                        // go_premium purchase type saved first.
                        if (UserInfo.getToken(context).isNullOrEmpty()) {
                            UserInfo.setPurchaseType(context,"go_premium")
                            UserInfo.setComeFrom(context, "banner")
                            val i = Intent(context, SocialSignupActivity::class.java)
                            context.startActivity(i)
                        } else {
                            // A user whose stored premium product id equals "101" goes to credit
                            // purchase; any other id, including none, goes to the premium screen.
                            if (UserInfo.getPremiumProductId(context) == "101") {
                                UserInfo.setComeFrom(context, "banner")
                                val i =
                                    Intent(context, CreditPurchaseActivity::class.java)
                                context.startActivity(i)
                            } else {
                                UserInfo.setComeFrom(context, "banner")
                                val i = Intent(context, PremiumActivity::class.java)
                                context.startActivity(i)
                            }
                        }
                    }
                } else if (bannerList[position].redirect_page.equals("Create Story")) {
                    // Create Story and Create Video launch their activities directly, with no user
                    // checks.
                    val i = Intent(context, CreateStoryActivity::class.java)
                    context.startActivity(i)
                } else if (bannerList[position].redirect_page.equals("Video List")) {
                    // Section pages are passed to the listener by type with an empty id, and the
                    // host switches to that section.
                    listener.onClick("", "Video List")
                } else if (bannerList[position].redirect_page.equals("Discovery")) {
                    listener.onClick("", "Discovery")
                } else if (bannerList[position].redirect_page.equals("Personal Library")) {
                    listener.onClick("", "Personal Library")
                } else if (bannerList[position].redirect_page.equals("Create Video")) {
                    val i = Intent(context, GlobalPersonalBookActivity::class.java)
                    context.startActivity(i)
                } else if (bannerList[position].redirect_page.equals("Credit Bundle")) {
                    // Credit Bundle follows the premium path but tags purchases buy_credits: a
                    // guest without premium goes to the premium screen, and a premium guest goes
                    // to credit purchase.
                    if (UserInfo.getIsGuest(context)!!) {
                        if (!UserInfo.getIsPremium(context)!!) {
                            UserInfo.setComeFrom(context, "banner")
                            val i = Intent(context, PremiumActivity::class.java)
                            context.startActivity(i)
                        } else {
                            UserInfo.setPurchaseType(context,"buy_credits")
                            UserInfo.setComeFrom(context, "banner")
                            val i =
                                Intent(context, CreditPurchaseActivity::class.java)
                            context.startActivity(i)
                        }
                    } else {
                        if (UserInfo.getToken(context).isNullOrEmpty()) {
                            UserInfo.setPurchaseType(context,"buy_credits")
                            UserInfo.setComeFrom(context, "banner")
                            val i = Intent(context, SocialSignupActivity::class.java)
                            context.startActivity(i)
                        } else {
                            // A signed-in premium user buys credits; a signed-in user without
                            // premium gets the go-premium dialog instead of a purchase screen.
                            if (UserInfo.getIsPremium(context)!!) {
                                UserInfo.setComeFrom(context, "banner")
                                val i =
                                    Intent(context, CreditPurchaseActivity::class.java)
                                context.startActivity(i)
                            } else {
                                purchaseDialog(context.getString(R.string.go_premium))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return bannerList.size
    }

    /**
     * Builds a modal dialog that back presses and outside touches cannot dismiss; only the close
     * icon and the action button close it.
     */
    private fun purchaseDialog(purchaseType: String) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = GoPremiumDailogBinding.inflate(inflater)
        dialog.setContentView(binding.root)
        val window = dialog.window!!
        window.setBackgroundDrawableResource(R.drawable.bg_dialog)

        binding.tvOk.text = purchaseType
        // Shows the user's available credit balance as text.
        binding.tv2.text = UserInfo.getAvailableCredit(context).toString()
        binding.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        binding.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            // The only caller passes the go_premium string, so this branch always opens the
            // premium screen before the dialog closes.
            if (purchaseType == context.getString(R.string.go_premium)) {
                val i = Intent(context, PremiumActivity::class.java)
                context.startActivity(i)
            }
            dialog.dismiss()
        }
        dialog.show()
    }
}
