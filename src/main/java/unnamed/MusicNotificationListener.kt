package unnamed

import android.service.notification.NotificationListenerService

// Declared in the manifest; its access is what lets MediaSessionManager list other apps' sessions.
class MusicNotificationListener : NotificationListenerService()
