/*
 * Stores a login session, a location, a role, a mobile number, a notification count and a package
 * list through one manager, then reads them all back through a second manager built on the same
 * context. The package list is a static property, saved from and restored into it.
 */
package seba.assam.shiksha.library

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What an app does with the library: store a session and profile values, then read them back. */
@RunWith(RobolectricTestRunner::class)
class LoginSessionExample {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val session = LoginSessionManager(context)
        session.createLoginSession(42, "Anita Das", "anita@example.org", "9876500000")
        session.createLocationSession("91.7898", "26.1433", "Dispur, Guwahati")
        session.setRole("teacher")
        session.setMobileNumber("9876501234")
        session.setNotificationCounetr(3)
        LoginSessionManager.arrPackage = arrayListOf("science", "maths")
        session.packagesharedPreferences()

        // A fresh instance can only show what was persisted, not the first object's state.
        val later = LoginSessionManager(context)
        println("logged in: ${later.isLoggedIn}, user ${later.userID} ${later.userName} ${later.userEmail} ${later.userMobile}")
        println("location: ${later.getLongitude()}, ${later.getLatitude()}, ${later.getAddress()}")
        println("role: ${later.getRole()}, mobile number: ${later.getMobileNumber()}, notifications: ${later.getNotificationCounetr()}")
        // Emptied first because restoring appends the stored entries behind the list's current
        // items.
        LoginSessionManager.arrPackage = ArrayList()
        later.retriveSharedValue()
        println("packages: ${LoginSessionManager.arrPackage}")
    }
}
