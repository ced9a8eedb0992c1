/*
 * Checks that values written through one LoginSessionManager persist and are read back by a
 * freshly built one on the same Robolectric application context. Each scalar field round-trips
 * through its getter, a later write keeps only the latest value, and writing one field leaves the
 * others unchanged. The static package list is saved as a string set and restored by appending it
 * to the list's current contents.
 */
package seba.assam.shiksha.library

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginSessionManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Every call builds a new instance, so a passing read proves the value came from storage
     * rather than from the writer's memory.
     */
    private fun manager() = LoginSessionManager(context)

    @Test
    fun loginSessionIsStoredAndReadByANewManager() {
        val before = manager()
        // Before any write, the reads fall back to false, 0 and an empty string.
        assertFalse(before.isLoggedIn)
        assertEquals(0, before.userID)
        assertEquals("", before.userName)

        before.createLoginSession(42, "Anita", "anita@example.org", "9876500000")

        val after = manager()
        assertTrue(after.isLoggedIn)
        assertEquals(42, after.userID)
        assertEquals("Anita", after.userName)
        assertEquals("anita@example.org", after.userEmail)
        assertEquals("9876500000", after.userMobile)
    }

    @Test
    fun storedFieldsReadBackThroughTheirGetters() {
        val writer = manager()
        assertEquals("", writer.getRole())
        writer.setRole("teacher")
        writer.setLati("26.14")
        writer.setLongi("91.78")
        writer.setUserName("Anita Das")
        writer.setUniqueusername("anita42")
        writer.setSetPersonalDetailsID("pd-7")
        writer.setProfileImage("pic.png")
        writer.setLogin("yes")
        writer.setTitle("Class X")
        writer.setMDescription("Science")

        val reader = manager()
        assertEquals("teacher", reader.getRole())
        assertEquals("26.14", reader.getLati())
        assertEquals("91.78", reader.getLongi())
        assertEquals("Anita Das", reader.getusrname())
        assertEquals("anita42", reader.getUniqueusername())
        assertEquals("pd-7", reader.getPersonalDetailsID())
        assertEquals("pic.png", reader.getProfileImage())
        assertEquals("yes", reader.getLogin())
        assertEquals("Class X", reader.getTitle())
        assertEquals("Science", reader.getDescription())
    }

    @Test
    fun notificationCounterKeepsTheLastValue() {
        assertEquals(0, manager().getNotificationCounetr())
        val writer = manager()
        writer.setNotificationCounetr(3)
        // The second write overwrites the first: 3 then 5 leaves 5.
        writer.setNotificationCounetr(5)
        assertEquals(5, manager().getNotificationCounetr())
    }

    @Test
    fun locationSessionIsStoredAndReplaced() {
        manager().createLocationSession("91.7898", "26.1433", "Dispur, Guwahati")
        val reader = manager()
        assertEquals("91.7898", reader.getLongitude())
        assertEquals("26.1433", reader.getLatitude())
        assertEquals("Dispur, Guwahati", reader.getAddress())

        // A second location call replaces all three values rather than keeping the old ones.
        manager().createLocationSession("94.2", "26.7", "Jorhat")
        assertEquals("94.2", manager().getLongitude())
        assertEquals("26.7", manager().getLatitude())
        assertEquals("Jorhat", manager().getAddress())
    }

    @Test
    fun roleAndMobileNumberKeepTheirOwnValues() {
        manager().setRole("headmaster")
        manager().setMobileNumber("9876501234")
        assertEquals("headmaster", manager().getRole())
        assertEquals("9876501234", manager().getMobileNumber())

        // Changing the role must not disturb the mobile number stored beside it.
        manager().setRole("teacher")
        assertEquals("teacher", manager().getRole())
        assertEquals("9876501234", manager().getMobileNumber())
    }

    @Test
    fun packageListIsStoredAsASetAndRestoredBehindTheCurrentItems() {
        // Reads the same store directly by file name and key to check exactly what was written.
        val prefs = context.getSharedPreferences("LivFit", Context.MODE_PRIVATE)

        LoginSessionManager.arrPackage = arrayListOf("x")
        // Nothing is stored yet, so restoring leaves the list as just x.
        manager().retriveSharedValue()
        assertEquals(listOf("x"), LoginSessionManager.arrPackage)

        LoginSessionManager.arrPackage = arrayListOf("a", "a", "b")
        manager().packagesharedPreferences()
        // A set drops duplicates: a, a, b is saved as a and b.
        assertEquals(setOf("a", "b"), prefs.getStringSet("DATE_LIST", null))

        // A null list still writes the key, as an empty set, so the read returns that set instead
        // of the null default.
        LoginSessionManager.arrPackage = null
        manager().packagesharedPreferences()
        assertEquals(emptySet<String>(), prefs.getStringSet("DATE_LIST", null))

        LoginSessionManager.arrPackage = arrayListOf("a", "b")
        manager().packagesharedPreferences()
        LoginSessionManager.arrPackage = arrayListOf("x")
        manager().retriveSharedValue()
        // Restored entries follow the existing x, but a set has no fixed order, so the tail is
        // sorted before comparing.
        val restored = LoginSessionManager.arrPackage!!
        assertEquals("x", restored[0])
        assertEquals(listOf("a", "b"), restored.drop(1).sorted())
    }
}
