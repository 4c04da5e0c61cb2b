/*
 * Builds the navigation action for action_login_to_verify_otp, carrying an otp, gender, country
 * code and mobile number as strings. The companion factory is the only way in, since the
 * constructor is private. The private data class supplies the action id and a fresh Bundle on each
 * read.
 */
package valvonix.dating.presentation.auth

import android.os.Bundle

import androidx.navigation.NavDirections

import com.demo.datingapp.R

class LoginFragmentDirections private constructor() {
    private data class ActionLoginToVerifyOtp(
        val otpArg: String,
        val genderArg: String,
        val contryCodeArg: String,
        val mobileArg: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_login_to_verify_otp

        /**
         * The keys match the property names, and the destination must read the same strings.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("otpArg", this.otpArg)
                result.putString("genderArg", this.genderArg)
                result.putString("contryCodeArg", this.contryCodeArg)
                result.putString("mobileArg", this.mobileArg)
                return result
            }
    }

    companion object {
        /**
         * @param otpArg Otp
         * @param genderArg Gender
         * @param contryCodeArg Country Code
         * @param mobileArg User Mobile Number
         */
        public fun actionLoginToVerifyOtp(
            otpArg: String,
            genderArg: String,
            contryCodeArg: String,
            mobileArg: String
        ): NavDirections =
            ActionLoginToVerifyOtp(otpArg, genderArg, contryCodeArg, mobileArg)
    }
}
