// Stand-in for the Moloco SDK's app foreground/background tracker (only passed around here).
package com.moloco.sdk.internal.services

interface AppLifecycleTrackerService
