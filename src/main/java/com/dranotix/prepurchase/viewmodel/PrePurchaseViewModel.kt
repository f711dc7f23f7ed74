/*
 * After a login, fetches user details, converts them to member info with the host access token and
 * posts the token with the member's hmac id.
 */
package com.dranotix.prepurchase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.prepurchase.util.toMemberInfo

import kotlinx.coroutines.launch

class PrePurchaseViewModel : ViewModel() {

    var tmAuthentication : TMAuthentication? = null
    var tmMemberInfo : MemberInfo? = null

    private val _token = MutableLiveData<Pair<String?, String>>()

    fun onLoginSuccess(accessTokenData : AccessTokenData){
        viewModelScope.launch {
            val token = accessTokenData.hostAccessToken
            // A null tmAuthentication or a failed fetch leaves tmMemberInfo unchanged and posts
            // nothing.
            val memberInfo = tmAuthentication?.fetchUserDetails()?.getOrNull()
            memberInfo?.let {
                tmMemberInfo = memberInfo.toMemberInfo(token)
                // A missing hmac id becomes an empty string, so the pair's second element is never
                // null.
                val hmacId = tmMemberInfo?.hmacId ?: ""
                _token.postValue(Pair (token, hmacId))
            }
        }
    }

}
