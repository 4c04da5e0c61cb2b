/*
 * Supplies a navigation action for action_location_to_register that carries an id and no
 * arguments.
 */
package valvonix.dating.presentation.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.demo.datingapp.R

class RegisterFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections supplies an empty argument set with this id.
         */
        public fun actionLocationToRegister(): NavDirections =
            ActionOnlyNavDirections(R.id.action_location_to_register)
    }
}
