/*
 * Persists the five preset personal fields in a Preferences DataStore file and exposes them as a
 * Flow of UserPresetData. Each field has its own string key. saveUserData writes all five in one
 * edit transaction, so a collector of userDataFlow sees either the old set or the new set.
 * clearAllData removes every key, after which the flow emits a record of empty strings.
 */
package com.brinonor.formfill.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One DataStore per process: the settings screen and the fill service share it. */
private val Context.presetDataStore by preferencesDataStore(name = "user_preset")

/**
 * 预设个人信息存储 — 使用 DataStore Preferences
 */
class UserDataStore(private val context: Context) {

    // These key names form the stored file's layout: renaming one leaves any value saved under the
    // old name unread.
    private val keyName = stringPreferencesKey("name")
    private val keyPhone = stringPreferencesKey("phone")
    private val keyAddress = stringPreferencesKey("address")
    private val keyIdCard = stringPreferencesKey("id_card")
    private val keyEmail = stringPreferencesKey("email")

    /** Fields that were never saved read as empty strings. */
    val userDataFlow: Flow<UserPresetData> = context.presetDataStore.data.map { prefs ->
        UserPresetData(
            name = prefs[keyName] ?: "",
            phone = prefs[keyPhone] ?: "",
            address = prefs[keyAddress] ?: "",
            idCard = prefs[keyIdCard] ?: "",
            email = prefs[keyEmail] ?: ""
        )
    }

    suspend fun saveUserData(data: UserPresetData) {
        context.presetDataStore.edit { prefs ->
            prefs[keyName] = data.name
            prefs[keyPhone] = data.phone
            prefs[keyAddress] = data.address
            prefs[keyIdCard] = data.idCard
            prefs[keyEmail] = data.email
        }
    }

    suspend fun clearAllData() {
        context.presetDataStore.edit { it.clear() }
    }
}
