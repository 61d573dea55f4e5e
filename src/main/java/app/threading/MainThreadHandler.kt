/*
 * Produces Handler instances for a given Looper, preferring asynchronous handlers. On class load
 * it builds one for the main looper inside runCatching, so a failure during that step is swallowed
 * rather than breaking class initialization.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

abstract class MainThreadHandler {

  companion object {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
      // Builds a wrapper around the main-thread handler; the result is not kept
      runCatching {
        HandlerWrapper(
          createHandler(Looper.getMainLooper())
        )
      }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
      // On API 28 and up, the public static createAsync is reached by reflection. Below that, the
      // hidden three-argument constructor with an async flag is tried, and if it is missing a
      // plain Handler on the same looper is returned.
      if (Build.VERSION.SDK_INT >= 28) {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
          .invoke(null, looper) as Handler
      }
      val declaredConstructor = try {
        Handler::class.java.getDeclaredConstructor(
          Looper::class.java, Handler.Callback::class.java, Boolean::class.java
        )
      } catch (e: NoSuchMethodException) {
        return Handler(looper)
      }
      return declaredConstructor.newInstance(looper, null, true)
    }

  }

}
