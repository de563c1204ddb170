// Stand-in for the Moloco SDK's builder of user-event reports (only passed around here).
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

interface CustomUserEventBuilderService
