/*
 * Shows home-screen promotional banners in a RecyclerView and turns a tap on one into navigation.
 * Each banner's label, button text and Glide-loaded image come from the Data entry at its
 * position. On tap, a non-empty external link opens in a browser. Otherwise redirect_page picks
 * the target: some pages start activities directly, some are passed to the ClickInterface, and the
 * two purchase pages branch on guest, token and premium state read from UserInfo. Before
 * purchase-related screens open, the origin and sometimes the purchase type are written to
 * UserInfo.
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
import com.app.storytimeai.databinding.ItemBannerHomeBinding
import com.app.storytimeai.interfaces.ClickInterface
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide
import java.util.ArrayList

class HomeBannerAdapter(
    val context: Context,
    val bannerList: ArrayList<Data>,
    val listener:ClickInterface
) : RecyclerView.Adapter<HomeBannerAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ItemBannerHomeBinding) : RecyclerView.ViewHolder(binding.root) {};
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBannerHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Text, image and click listener are all reset on every bind, so a recycled holder shows
     * nothing left over from its previous banner.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.textView.text = bannerList[position].banner_label
        holder.binding.confirm.text =  bannerList[position].buttton_label

        Glide.with(context).load(bannerList[position].image_url).into(holder.binding.imageView)

        // The listener captures this bind's position, so it reads whatever entry sits at that
        // index in bannerList when tapped.
        holder.itemView.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            // An external link takes priority: when it is non-empty, redirect_page is ignored and
            // the URL goes to any app that handles ACTION_VIEW.
            if(bannerList[position].external_link != ""){
                var link = bannerList[position].external_link
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                context.startActivity(browserIntent)
            }else if(bannerList[position].redirect_page == "Premium Subscription"){

                // Guests are routed on premium state alone: a non-premium guest goes to the
                // premium screen, and a premium guest goes to credit purchase with type
                // go_premium.
                if (UserInfo.getIsGuest(context)) {
                    if (!UserInfo.getIsPremium(context)) {
                        UserInfo.setComeFrom(context, "banner")
                        context.startActivity(Intent(context, PremiumActivity::class.java))
                    } else {
                        UserInfo.setPurchaseType(context, "go_premium")
                        UserInfo.setComeFrom(context, "banner")
                        context.startActivity(Intent(context, CreditPurchaseActivity::class.java))
                    }
                } else {

                    // A non-guest with no stored token is sent to social sign-up, with purchase
                    // type and origin recorded first.
                    var token = UserInfo.getToken(context)
                    if (token.isNullOrEmpty()) {
                        UserInfo.setPurchaseType(context, "go_premium")
                        UserInfo.setComeFrom(context, "banner")
                        context.startActivity(Intent(context, SocialSignupActivity::class.java))
                    }else{
                    // With a token, the stored premium product id picks the screen: an exact match
                    // on "101" opens credit purchase, and any other value opens the premium
                    // screen.
                    if(UserInfo.getPremiumProductId(context) == "101"){
                    UserInfo.setComeFrom(context, "banner")
                    context.startActivity(Intent(context, CreditPurchaseActivity::class.java))
                }else{
                        UserInfo.setComeFrom(context, "banner")
                        context.startActivity(Intent(context, PremiumActivity::class.java))

                }
                        }
                }


            }else if(bannerList[position].redirect_page == "Create Story"){
                context.startActivity(Intent(context, CreateStoryActivity::class.java))
            }else if(bannerList[position].redirect_page == "Video List"){
                // These three pages are not opened here; the hosting screen gets an empty first
                // argument and the page name through ClickInterface.
                listener.onClick("","Video List");
            }else if(bannerList[position].redirect_page == "Discovery"){
                listener.onClick("","Discovery");
            }
            else if(bannerList[position].redirect_page == "Personal Library"){
                listener.onClick("","Personal Library");
            }
            else if(bannerList[position].redirect_page == "Create Video"){
                context.startActivity(Intent(context,GlobalPersonalBookActivity::class.java))
            }
            else if(bannerList[position].redirect_page == "Credit Bundle"){
                // Same guest and token checks as Premium Subscription, but with purchase type
                // buy_credits, and a tokened user who is not premium gets the go-premium dialog
                // instead of a screen.
                if (UserInfo.getIsGuest(context)) {
                    if (!UserInfo.getIsPremium(context)) {
                        UserInfo.setComeFrom(context, "banner")
                        context.startActivity(Intent(context, PremiumActivity::class.java))
                    } else {
                        UserInfo.setPurchaseType(context, "buy_credits")
                        UserInfo.setComeFrom(context, "banner")
                        context.startActivity(Intent(context, CreditPurchaseActivity::class.java))
                    }
                } else {

                    var token = UserInfo.getToken(context)
                    if (token.isNullOrEmpty()) {
                        UserInfo.setPurchaseType(context, "buy_credits")
                        UserInfo.setComeFrom(context, "banner")
                        context.startActivity(Intent(context, SocialSignupActivity::class.java))
                    }else{
                        if (!UserInfo.getIsPremium(context)) {
                          var msg =  context.getString(R.string.go_premium);
                            purchaseDialog(msg)
                        }else{
                                UserInfo.setComeFrom(context, "banner")
                                context.startActivity(Intent(context, CreditPurchaseActivity::class.java))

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
     * Builds and shows a titleless dialog that puts the given text on its OK button and the stored
     * available credit in tv2.
     */
    private fun purchaseDialog(text:String) {
        var dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back press and outside taps cannot close it, so the close icon and OK are the only ways
        // to dismiss it.
        dialog.setCancelable(false)
        var layoutInfater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var parentView = GoPremiumDailogBinding.inflate(layoutInfater)
        dialog.setContentView(parentView.root)
        val window = dialog.window!!
        window.setBackgroundDrawableResource(R.drawable.bg_dialog)

        parentView.tvOk.setText("$text")
        var credit = UserInfo.getAvailableCredit(context)
        parentView.tv2.text = credit.toString()
        parentView.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        parentView.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            // OK opens the premium screen only when the text equals the go_premium string, as it
            // does for the one caller here; the dialog is dismissed either way.
            if(text == context.getString(R.string.go_premium)){
                context.startActivity(Intent(context,PremiumActivity::class.java))
            }

            dialog.dismiss()
        }
        dialog.show()
    }
}
