/*
 * Shows a form for changing the account email and checks its three fields locally. onCreate
 * configures the window, inflates the view binding, and then wires up the toolbar, the send-code
 * button and the focus listeners. All three of those read binding, so they must run after it is
 * assigned. Pressing send-code runs validation, which stops at the first failing rule and reports
 * it through errorDialog. The focus listeners only recolor each field, its label and its hint;
 * they never block input or show errors.
 */
package com.app.storytimeai.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.app.storytimeai.R
import com.app.storytimeai.databinding.ActivityChangeEmailBinding
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.Validation
import com.app.storytimeai.viewModel.AuthenticationViewModel

class ChangeEmailActivity : BaseActivity() {
    lateinit var binding: ActivityChangeEmailBinding
    lateinit var viewmodel: AuthenticationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView adds content, because Android
        // throws once content exists, so this call stays ahead of the inflate and setContentView
        // below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        // Lets the layout draw behind the system bars while keeping the reported insets stable as
        // those bars show or hide.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityChangeEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewmodel = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        toolbar()
        inItClick()
        checkEditTextInFocusValidation()
    }



    /**
     * Fills the shared toolbar layout: sets the title, makes back simply finish this activity, and
     * hides the settings icon.
     */
    fun toolbar() {
        binding.toolbar.textView.text=getString(R.string.change_email)
        binding.toolbar.back.setOnClickListener {
            finish()
        }
        binding.toolbar.ivSetting.visibility= View.GONE
    }



    fun inItClick(){
        binding.sendCode.setOnClickListener {
            validation()
        }
    }

    /**
     * The checks run in a fixed order and only the first failure is shown, so an empty current
     * email hides any problem with the new one. Fields are compared untrimmed against "", which
     * means text made only of spaces counts as filled. Only the new email is format-checked, by
     * Validation.isValidEmail.
     */
    private fun validation() {
        if (binding.edtCurrentEmail.text.toString() == "")
        {
            errorDialog(getString(R.string.enter_current_email))
        } else if (binding.password.text.toString() == "")
        {
            errorDialog(getString(R.string.emptyPassword))
        } else if (binding.edtNewEmail.text.toString() == "")
        {
            errorDialog(getString(R.string.enter_new_email))
        } else if (!Validation.isValidEmail(binding.edtNewEmail.text.toString()))
        {
            errorDialog(getString(R.string.newinvalidEmail))

        }
    }

    private fun checkEditTextInFocusValidation(){
        binding.apply {
            edtCurrentEmail.setOnFocusChangeListener { view, b ->
                if (b) {
                    edtCurrentEmail.setBackgroundTintList(ContextCompat.getColorStateList(
                        this@ChangeEmailActivity,
                        R.color.white
                    ))
                    currentEmail.setTextColor(ContextCompat.getColor(this@ChangeEmailActivity, R.color.white));
                    edtCurrentEmail.setHintTextColor(ContextCompat.getColor(this@ChangeEmailActivity, R.color.white))
                } else {
                    val firstName = edtCurrentEmail.text
                    if (firstName.trim().toString().equals("")) {
                        edtCurrentEmail.setBackgroundTintList(ContextCompat.getColorStateList(
                            this@ChangeEmailActivity,
                            R.color.edit_text_not_focus
                        ))
                        currentEmail.setTextColor(ContextCompat.getColor(this@ChangeEmailActivity, R.color.edit_text_not_focus));
                        edtCurrentEmail.setHintTextColor(ContextCompat.getColor(this@ChangeEmailActivity, R.color.edit_text_not_focus))                    }
                }
            }
            // Same pattern for the password field, with textPassword as its label.
            password.setOnFocusChangeListener { view, b ->
                if (b) {
                    password.setBackgroundTintList(ContextCompat.getColorStateList(
                        this@ChangeEmailActivity,
                        R.color.white
                    ))
                    textPassword.setTextColor(ContextCompat.getColor(this@ChangeEmailActivity, R.color.white));
                    password.setHintTextColor(ContextCompat.getColor(this@ChangeEmailActivity, R.color.white))
                } else {
                    val firstName = password.text
                    if (firstName.trim().toString().equals("")) {
                        password.setBackgroundTintList(ContextCompat.getColorStateList(
                            this@ChangeEmailActivity,
                            R.color.edit_text_not_focus
                        ))
                        textPassword.setTextColor(ContextCompat.getColor(this@ChangeEmailActivity, R.color.edit_text_not_focus));
                        password.setHintTextColor(ContextCompat.getColor(this@ChangeEmailActivity, R.color.edit_text_not_focus))
                    }
                }
            }
            // Same pattern for the new email field, with newEmail as its label.
            edtNewEmail.setOnFocusChangeListener { view, b ->
                if (b) {
                    edtNewEmail.setBackgroundTintList(ContextCompat.getColorStateList(
                        this@ChangeEmailActivity,
                        R.color.white
                    ))
                    newEmail.setTextColor(ContextCompat.getColor(this@ChangeEmailActivity, R.color.white));
                    edtNewEmail.setHintTextColor(ContextCompat.getColor(this@ChangeEmailActivity, R.color.white))
                } else {
                    val firstName = edtNewEmail.text
                    if (firstName.trim().toString().equals("")) {
                        edtNewEmail.setBackgroundTintList(ContextCompat.getColorStateList(
                            this@ChangeEmailActivity,
                            R.color.edit_text_not_focus
                        ))
                        newEmail.setTextColor(ContextCompat.getColor(this@ChangeEmailActivity, R.color.edit_text_not_focus));
                        edtNewEmail.setHintTextColor(ContextCompat.getColor(this@ChangeEmailActivity, R.color.edit_text_not_focus))
                    }
                }
            }
        }
    }
}
