/*
 * Builds the navigation action that carries six strings (gender, country code, mobile, latitude,
 * longitude and city) to the destination of action_add_location_register. The outer class cannot
 * be instantiated, so callers use the companion factory. It wraps the values in a private data
 * class whose actionId and arguments the navigation library reads. Its argument Bundle is rebuilt
 * on every read, keyed by the property names.
 */
package valvonix.dating.presentation.auth

import android.os.Bundle

import androidx.navigation.NavDirections

import com.demo.datingapp.R

class LocationFragmentDirections private constructor() {
    /**
     * Being a data class, two actions with equal values compare as equal.
     */
    private data class ActionAddLocationRegister(
        val genderArg: String,
        val contryCodeArg: String,
        val mobileArg: String,
        val latitudeArg: String,
        val longitudeArg: String,
        val cityArg: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_add_location_register

        /**
         * The receiving destination must read these exact key strings, spelled as written here.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("genderArg", this.genderArg)
                result.putString("contryCodeArg", this.contryCodeArg)
                result.putString("mobileArg", this.mobileArg)
                result.putString("latitudeArg", this.latitudeArg)
                result.putString("longitudeArg", this.longitudeArg)
                result.putString("cityArg", this.cityArg)
                return result
            }
    }

    companion object {
        /**
         * @param genderArg Gender
         * @param contryCodeArg Country Code
         * @param mobileArg User Mobile Number
         * @param latitudeArg Latitude of Location
         * @param longitudeArg Longitude of Location
         * @param cityArg City
         */
        public fun actionAddLocationRegister(
            genderArg: String,
            contryCodeArg: String,
            mobileArg: String,
            latitudeArg: String,
            longitudeArg: String,
            cityArg: String
        ): NavDirections =
            ActionAddLocationRegister(genderArg, contryCodeArg, mobileArg, latitudeArg,
                    longitudeArg, cityArg)
    }
}
