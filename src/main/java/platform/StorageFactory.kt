package platform

import factory.AbstractStorageFactory
import app.random.RandomBase
import app.random.ThreadLocalRandomSource
import randomsource.SecureRandomSource

open class StorageFactory : AbstractStorageFactory() {

    /**
     * Final, so subclasses cannot change how the source is picked from the SDK level.
     */
    final override fun createStorage(): RandomBase {
        val sdkVersion = BuildVersion.sdkVersion

        // An unknown SDK level is treated like 34 or newer
        return if (sdkVersion != null && sdkVersion < 34) {
            ThreadLocalRandomSource()
        } else {
            SecureRandomSource()
        }
    }

    object BuildVersion {
        // Android SDK level read by reflection; null off Android or when not positive
        val sdkVersion: Int? = try {
            // The $ is escaped so the string holds the nested class name android.os.Build$VERSION.
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        } catch (e: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }
}
