// Stand-in for the Kakao SDK's com.kakao.sdk.auth.model.OAuthToken (sign-in service: not rebuilt).
package com.kakao.sdk.auth.model

/**
 * The token a successful login hands over. The stand-in login never succeeds, so none is made.
 */
class OAuthToken private constructor(val accessToken: String)
