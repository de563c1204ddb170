// Stand-in for the Kakao SDK's com.kakao.sdk.auth.model.OAuthToken (sign-in service: not rebuilt).
package com.kakao.sdk.auth.model

import kotlinx.serialization.Serializable

/**
 * The token a successful login hands over. The stand-in login never succeeds, so none is made;
 * one can only be read back from the JSON a login screen passes on.
 */
@Serializable
class OAuthToken private constructor(val accessToken: String)
