package probe

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProbeTest {
    @Test fun starts() {
        val app = RuntimeEnvironment.getApplication()
        println("APP " + app.getString(com.awkwar.donat.R.string.app_name))
    }
}
