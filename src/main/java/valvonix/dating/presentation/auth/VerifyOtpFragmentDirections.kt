/*
 * Creates the NavDirections for the action_verify_otp_to_add_location action, carrying gender,
 * contryCode and mobile strings as its arguments.
 */
package valvonix.dating.presentation.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.demo.datingapp.R

public class VerifyOtpFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same three strings compare equal.
   */
  private data class ActionVerifyOtpToAddLocation(
    public val genderArg: String,
    public val contryCodeArg: String,
    public val mobileArg: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_verify_otp_to_add_location

    /**
     * A new Bundle is built on each read, and the keys repeat the property names exactly.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("genderArg", this.genderArg)
        result.putString("contryCodeArg", this.contryCodeArg)
        result.putString("mobileArg", this.mobileArg)
        return result
      }
  }

  public companion object {
    /**
     * Hides the private class behind the NavDirections interface.
     */
    public fun actionVerifyOtpToAddLocation(
      genderArg: String,
      contryCodeArg: String,
      mobileArg: String
    ): NavDirections = ActionVerifyOtpToAddLocation(genderArg, contryCodeArg, mobileArg)
  }
}
