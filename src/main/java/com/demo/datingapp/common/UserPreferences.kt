/*
 * Keeps the auth tokens and a logged-in flag in one Preferences DataStore named "data_store". Each
 * value is read as a Flow that emits again whenever the store changes, and it is written through
 * suspend edits.
 */
package com.demo.datingapp.common

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UserPreferences @Inject constructor(
    context: Context,
) {

    private val applicationContext = context.applicationContext

    companion object {
        private val ACCESS_TOKEN = stringPreferencesKey("key_access_token")
        private val REFRESH_TOKEN = stringPreferencesKey("key_refresh_token")
        private val KEY_IS_LOGGED_IN = booleanPreferencesKey("key_logged_in")
    }

    /**
     * The extension is declared inside the class, so only this class can reach it, always through
     * applicationContext.
     */
    val Context.dataStore by preferencesDataStore(name = "data_store")

    /**
     * Emits null until saveAccessTokens has run, and again after clear.
     */
    val accessToken: Flow<String?>
        get() = applicationContext.dataStore.data
            .map { preferences ->
                preferences[ACCESS_TOKEN]
            }

    val refreshToken: Flow<String?>
        get() = applicationContext.dataStore.data
            .map { preferences ->
                preferences[REFRESH_TOKEN]
            }


    /**
     * Null means the flag was never set, which is not the same as false.
     */
    val isLogin: Flow<Boolean?>
        get() = applicationContext.dataStore.data
            .map { preferences ->
                preferences[KEY_IS_LOGGED_IN]
            }

    suspend fun saveAccessTokens(accessToken: String, refreshToken: String) {
        // Both tokens are written in one edit transaction, so collectors never see one token
        // updated without the other.
        applicationContext.dataStore.edit { preferences ->
            preferences[ACCESS_TOKEN] = accessToken
            preferences[REFRESH_TOKEN] = refreshToken
        }
    }

    suspend fun saveIsLoggedIn(isLogedIn: Boolean) {
        applicationContext.dataStore.edit { preferences ->
            preferences[KEY_IS_LOGGED_IN] = isLogedIn
        }
    }

    suspend fun clear() {
        // Removes every key, including the login flag, so isLogin then emits null rather than
        // false.
        applicationContext.dataStore.edit { it.clear() }
    }

}
