package cache

import repository.NotificationCache

/**
 * The in-memory caches that live as long as the app: the notification lists.
 */
class CacheModule {
    fun provideNotificationCache(): NotificationCache = NotificationCache()
}
