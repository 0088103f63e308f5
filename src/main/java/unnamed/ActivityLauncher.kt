/*
 * Builds an explicit Intent for the given Activity class from key/value pairs and starts it from
 * the supplied context. The loop checks each value's type in order and calls the matching
 * Intent.putExtra overload, so each value keeps its type in the extras. A null value is stored as
 * a null Serializable extra. A value that matches none of the listed types, such as an object that
 * is neither Serializable nor Parcelable, raises IllegalAccessException. The exception leaves the
 * loop before context.startActivity runs, so one bad pair means no launch at all.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder
import java.io.Serializable

object ActivityLauncher {

    @JvmStatic
    fun startActivity(context: Context, activity: Class<out Activity>, vararg args: Pair<String, Any?>) {
        val intent = Intent(context, activity)
        if (args.isNotEmpty()) {
            args.forEach { (key, value) ->
                when (value) {
                    null -> {
                        // The cast picks the Serializable overload, so the key is still present
                        // with a null value. Without the cast the null literal would match several
                        // nullable putExtra overloads ambiguously.
                        intent.putExtra(key, value as java.io.Serializable?)
                    }
                    is Int -> {
                        intent.putExtra(key, value)
                    }
                    is Long -> {
                        intent.putExtra(key, value)
                    }
                    is CharSequence -> {
                        intent.putExtra(key, value)
                    }
                    is String -> {
                        intent.putExtra(key, value)
                    }
                    is Float -> {
                        intent.putExtra(key, value)
                    }
                    is Double -> {
                        intent.putExtra(key, value)
                    }
                    is Char -> {
                        intent.putExtra(key, value)
                    }
                    is Short -> {
                        intent.putExtra(key, value)
                    }
                    is Boolean -> {
                        intent.putExtra(key, value)
                    }
                    is Serializable -> {
                        intent.putExtra(key, value)
                    }
                    is Bundle -> {
                        intent.putExtra(key, value)
                    }
                    is Parcelable -> {
                        intent.putExtra(key, value)
                    }
                    is Array<*> -> {
                        // Only arrays of CharSequence, String or Parcelable are accepted
                        val componentType = value::class.java.componentType
                        if (CharSequence::class.java.isAssignableFrom(componentType)) {
                            @Suppress("UNCHECKED_CAST")
                            intent.putExtra(key, value as Serializable)
                        } else if (String::class.java.isAssignableFrom(componentType)) {
                            @Suppress("UNCHECKED_CAST")
                            intent.putExtra(key, value as Serializable)
                        } else if (Parcelable::class.java.isAssignableFrom(componentType)) {
                            @Suppress("UNCHECKED_CAST")
                            intent.putExtra(key, value as Serializable)
                        } else {
                            val valueType = value.javaClass.name
                            val e = IllegalAccessException(StringDecoder.decode("") + key + StringDecoder.decode("") + valueType)
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                println("code to eat roast chicken")
                            }
                            throw e
                        }
                    }
                    is IntArray -> {
                        intent.putExtra(key, value)
                    }
                    is LongArray -> {
                        intent.putExtra(key, value)
                    }
                    is FloatArray -> {
                        intent.putExtra(key, value)
                    }
                    is DoubleArray -> {
                        intent.putExtra(key, value)
                    }
                    is CharArray -> {
                        intent.putExtra(key, value)
                    }
                    is ShortArray -> {
                        intent.putExtra(key, value)
                    }
                    is BooleanArray -> {
                        intent.putExtra(key, value)
                    }
                    else -> {
                        val valueType = value.javaClass.name
                        // The message joins decoded text, the key and the value's runtime class
                        // name. For example, a plain object passed under "user" reports "user"
                        // followed by that object's class name.
                        val e = IllegalAccessException(StringDecoder.decode("") + key + StringDecoder.decode("") + valueType)
                        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
                        throw e
                    }
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // This runs only after every pair has been added.
        context.startActivity(intent)
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
    }

}
